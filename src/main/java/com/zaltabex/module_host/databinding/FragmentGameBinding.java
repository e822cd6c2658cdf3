/*
 * Binds fragment_game: inflate inflates the layout detached, attaches it when asked and calls
 * bind, which resolves the five ImageViews one after another under the root. The first id not
 * found stops the chain and is reported by name in a NullPointerException; if all five resolve,
 * the private constructor stores them with the LinearLayout root that getRoot returns.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.module_host.R;

/**
 * Holds the views of the fragment_game layout: a LinearLayout root with ImageViews iv_game1 to iv_game5.
 */
public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGame1;

  @NonNull
  public final ImageView ivGame2;

  @NonNull
  public final ImageView ivGame3;

  @NonNull
  public final ImageView ivGame4;

  @NonNull
  public final ImageView ivGame5;

  private FragmentGameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGame1,
      @NonNull ImageView ivGame2,
      @NonNull ImageView ivGame3,
      @NonNull ImageView ivGame4,
      @NonNull ImageView ivGame5) {
    this.rootView = rootView;
    this.ivGame1 = ivGame1;
    this.ivGame2 = ivGame2;
    this.ivGame3 = ivGame3;
    this.ivGame4 = ivGame4;
    this.ivGame5 = ivGame5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to inflate, so this returns the fragment_game root, which
    // bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block before the return; for example, with iv_game4 missing, iv_game1
    // to iv_game3 are found, id is R.id.iv_game4 and that name is thrown.
    missingId: {
      id = R.id.iv_game1;
      ImageView ivGame1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame1 == null) {
        break missingId;
      }

      id = R.id.iv_game2;
      ImageView ivGame2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame2 == null) {
        break missingId;
      }

      id = R.id.iv_game3;
      ImageView ivGame3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame3 == null) {
        break missingId;
      }

      id = R.id.iv_game4;
      ImageView ivGame4 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame4 == null) {
        break missingId;
      }

      id = R.id.iv_game5;
      ImageView ivGame5 = ViewBindings.findChildViewById(rootView, id);
      if (ivGame5 == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views, so no field is null.
      return new FragmentGameBinding((LinearLayout) rootView, ivGame1,
          ivGame2,
          ivGame3,
          ivGame4,
          ivGame5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
