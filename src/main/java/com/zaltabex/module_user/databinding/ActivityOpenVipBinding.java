/*
 * Binds the activity_open_vip layout to typed fields in one pass. Both inflate overloads build the
 * view tree and then call bind. bind looks up eleven children by id, checks each for null, and
 * passes them, with the root cast to LinearLayout, to the private constructor. If an id is not
 * found, a NullPointerException carrying the resource name is thrown and no binding is returned.
 */
package com.zaltabex.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.module_user.R;

/**
 * Holds the views of the activity_open_vip layout (the XML VIP screen) by their ids.
 */
public final class ActivityOpenVipBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView btnBack;
  @NonNull
  public final TextView btnBuyKnow;
  @NonNull
  public final ImageView checkView;
  @NonNull
  public final RadioButton btnAliPay;
  @NonNull
  public final RadioButton btnWechatPay;
  @NonNull
  public final TextView btnPay;
  @NonNull
  public final RecyclerView rclGoods;
  @NonNull
  public final RecyclerView rclFunctions;
  @NonNull
  public final TextView ivFunctionsTitle;
  @NonNull
  public final TextView tvPrivacy;
  @NonNull
  public final TextView tvSubscribe;
  /**
   * Only bind calls this, after every child has passed its null check, so no field can hold null.
   */
  private ActivityOpenVipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBack,
      @NonNull TextView btnBuyKnow,
      @NonNull ImageView checkView,
      @NonNull RadioButton btnAliPay,
      @NonNull RadioButton btnWechatPay,
      @NonNull TextView btnPay,
      @NonNull RecyclerView rclGoods,
      @NonNull RecyclerView rclFunctions,
      @NonNull TextView ivFunctionsTitle,
      @NonNull TextView tvPrivacy,
      @NonNull TextView tvSubscribe) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBuyKnow = btnBuyKnow;
    this.checkView = checkView;
    this.btnAliPay = btnAliPay;
    this.btnWechatPay = btnWechatPay;
    this.btnPay = btnPay;
    this.rclGoods = rclGoods;
    this.rclFunctions = rclFunctions;
    this.ivFunctionsTitle = ivFunctionsTitle;
    this.tvPrivacy = tvPrivacy;
    this.tvSubscribe = tvSubscribe;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind expects.
    View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenVipBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so after a break the code below knows which one failed. For
    // example, if btnBack through btnPay are found but rclGoods is not, the message names rclGoods
    // and the last three are never searched.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBuyKnow;
      TextView btnBuyKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyKnow == null) {
        break missingId;
      }

      id = R.id.checkView;
      // findChildViewById casts to the assigned type. A view with this id that is not an ImageView
      // raises ClassCastException rather than the missing-id error.
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.btnAliPay;
      RadioButton btnAliPay = ViewBindings.findChildViewById(rootView, id);
      if (btnAliPay == null) {
        break missingId;
      }

      id = R.id.btnWechatPay;
      RadioButton btnWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatPay == null) {
        break missingId;
      }

      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.rclGoods;
      RecyclerView rclGoods = ViewBindings.findChildViewById(rootView, id);
      if (rclGoods == null) {
        break missingId;
      }

      id = R.id.rclFunctions;
      RecyclerView rclFunctions = ViewBindings.findChildViewById(rootView, id);
      if (rclFunctions == null) {
        break missingId;
      }

      id = R.id.ivFunctionsTitle;
      TextView ivFunctionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionsTitle == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout, even after all
      // eleven children were found.
      return new ActivityOpenVipBinding((LinearLayout) rootView, btnBack, btnBuyKnow, checkView, btnAliPay, btnWechatPay, btnPay, rclGoods, rclFunctions, ivFunctionsTitle, tvPrivacy, tvSubscribe);
    }
    // getResourceName yields the id's full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
