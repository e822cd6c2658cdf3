/*
 * View binding for the incentive-mode tip dialog. inflate creates the layout and passes it to
 * bind, which looks up each required child by id and either builds the holder or throws. The
 * holder keeps the root FrameLayout and four non-null child views that the dialog code can set
 * text and click handlers on.
 */
package com.sy.module_ad_switch_manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_ad_switch_manager.R;

/**
 * Holds the views of the dialog_incentive_mode_tip layout: title, ad and VIP buttons and the close icon.
 */
public final class DialogIncentiveModeTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final ImageView ivClose;

  private DialogIncentiveModeTipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull TextView tvAd,
      @NonNull TextView tvVip,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvAd = tvAd;
    this.tvVip = tvVip;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIncentiveModeTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIncentiveModeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand afterwards, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_incentive_mode_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncentiveModeTipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labelled block past the return, leaving id
    // set to the missing view's id. Lookups run in the order tvTitle, tvAd, tvVip, ivClose, so
    // only the first missing one is reported.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvAd;
      TextView tvAd = ViewBindings.findChildViewById(rootView, id);
      if (tvAd == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogIncentiveModeTipBinding((FrameLayout) rootView,
          tvTitle,
          tvAd,
          tvVip,
          ivClose);
    }
    // Turns the numeric id into its full resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
