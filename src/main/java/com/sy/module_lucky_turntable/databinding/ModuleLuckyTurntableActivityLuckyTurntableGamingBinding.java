/*
 * View binding for the lucky turntable gaming layout. It gives typed access to the root
 * ConstraintLayout, back and start image buttons, a title image, the turntable view and a result
 * text. Both inflate overloads lead to bind, which resolves the five required children in a fixed
 * order. If one is not found, bind throws a NullPointerException naming the first missing view.
 * The binding only keeps references and adds no listeners or state of its own.
 */
package com.sy.module_lucky_turntable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_lucky_turntable.LuckyTurntableView3;
import com.sy.module_lucky_turntable.PressedImageView;
import com.sy.module_lucky_turntable.R;

public final class ModuleLuckyTurntableActivityLuckyTurntableGamingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final PressedImageView btnBack;

  /**
   * In the start screen's binding, btnStartGame is a PressedTextView; here it is a
   * PressedImageView, so the two fields are not interchangeable.
   */
  public final PressedImageView btnStartGame;

  public final ImageView ivTitle;

  public final LuckyTurntableView3 luckyTurntableView;

  public final TextView tvResult;

  private ModuleLuckyTurntableActivityLuckyTurntableGamingBinding(
      @NonNull ConstraintLayout rootView, @NonNull PressedImageView btnBack,
      @NonNull PressedImageView btnStartGame, @NonNull ImageView ivTitle,
      @NonNull LuckyTurntableView3 luckyTurntableView, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStartGame = btnStartGame;
    this.ivTitle = ivTitle;
    this.luckyTurntableView = luckyTurntableView;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLuckyTurntableActivityLuckyTurntableGamingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLuckyTurntableActivityLuckyTurntableGamingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand only when asked. The parent must be
    // non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.module_lucky_turntable_activity_lucky_turntable_gaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLuckyTurntableActivityLuckyTurntableGamingBinding bind(
      @NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the ID just searched. For
    // example, a layout lacking tvResult passes four checks and leaves id equal to R.id.tvResult.
    missingId: {
      id = R.id.btnBack;
      PressedImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStartGame;
      PressedImageView btnStartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnStartGame == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.luckyTurntableView;
      LuckyTurntableView3 luckyTurntableView = ViewBindings.findChildViewById(rootView, id);
      if (luckyTurntableView == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ModuleLuckyTurntableActivityLuckyTurntableGamingBinding((ConstraintLayout) rootView,
          btnBack, btnStartGame, ivTitle, luckyTurntableView, tvResult);
    }
    // Turns the numeric ID into its resource name so the exception message identifies which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
