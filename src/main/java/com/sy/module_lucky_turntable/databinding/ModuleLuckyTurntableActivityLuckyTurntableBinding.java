/*
 * View binding for the lucky turntable start screen layout. It holds typed references to the root
 * ConstraintLayout, a back image button, a start-game text button and a title image. Callers
 * either inflate the layout, optionally attaching it to a parent, or bind a view that is already
 * inflated. Both routes end in bind, which looks up each required child by ID and fails at once if
 * any is absent.
 */
package com.sy.module_lucky_turntable.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.module_lucky_turntable.PressedImageView;
import com.sy.module_lucky_turntable.PressedTextView;
import com.sy.module_lucky_turntable.R;

public final class ModuleLuckyTurntableActivityLuckyTurntableBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final PressedImageView btnBack;

  public final PressedTextView btnStartGame;

  public final ImageView ivTitle;

  private ModuleLuckyTurntableActivityLuckyTurntableBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull PressedImageView btnBack,
      @NonNull PressedTextView btnStartGame,
      @NonNull ImageView ivTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStartGame = btnStartGame;
    this.ivTitle = ivTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLuckyTurntableActivityLuckyTurntableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLuckyTurntableActivityLuckyTurntableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand only when asked. The parent must be
    // non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.module_lucky_turntable_activity_lucky_turntable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLuckyTurntableActivityLuckyTurntableBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id naming the first
    // missing view. For example, if btnBack is found but btnStartGame is not, id holds
    // R.id.btnStartGame.
    missingId: {
      id = R.id.btnBack;
      PressedImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStartGame;
      PressedTextView btnStartGame = ViewBindings.findChildViewById(rootView, id);
      if (btnStartGame == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ModuleLuckyTurntableActivityLuckyTurntableBinding((ConstraintLayout) rootView,
          btnBack, btnStartGame, ivTitle);
    }
    // Turns the numeric ID into its resource name so the exception message identifies which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
