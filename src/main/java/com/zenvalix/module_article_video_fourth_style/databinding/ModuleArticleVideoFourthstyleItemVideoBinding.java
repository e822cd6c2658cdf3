/*
 * Binds the video item layout, whose children match the article item: a RoundImageView cover, a
 * ConstraintLayout named left and the TextViews tvDz, tvLl and tvTitle, under a ConstraintLayout
 * root. Both inflate overloads inflate detached, optionally add the view to the parent, then pass
 * it to bind. bind checks the five ids in order and either builds the binding or throws with the
 * first missing id, so a binding never holds a null child.
 */
package com.zenvalix.module_article_video_fourth_style.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.libbasecoreui.widget.RoundImageView;
import com.zenvalix.module_article_video_fourth_style.R;

public final class ModuleArticleVideoFourthstyleItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final ConstraintLayout left;

  @NonNull
  public final TextView tvDz;

  @NonNull
  public final TextView tvLl;

  @NonNull
  public final TextView tvTitle;

  private ModuleArticleVideoFourthstyleItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivCover, @NonNull ConstraintLayout left, @NonNull TextView tvDz,
      @NonNull TextView tvLl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.left = left;
    this.tvDz = tvDz;
    this.tvLl = tvLl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleArticleVideoFourthstyleItemVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleArticleVideoFourthstyleItemVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params because attachToRoot is false; the addView
    // below is the sole place the view gets attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.module_article_video_fourthstyle_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleArticleVideoFourthstyleItemVideoBinding bind(@NonNull View rootView) {
    // Look up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_cover;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.left;
      ConstraintLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.tv_dz;
      TextView tvDz = ViewBindings.findChildViewById(rootView, id);
      if (tvDz == null) {
        break missingId;
      }

      id = R.id.tv_ll;
      TextView tvLl = ViewBindings.findChildViewById(rootView, id);
      if (tvLl == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child has been found at this point; the cast requires the view passed to bind to be
      // the ConstraintLayout that roots this layout.
      return new ModuleArticleVideoFourthstyleItemVideoBinding((ConstraintLayout) rootView,
          ivCover, left, tvDz, tvLl, tvTitle);
    }
    // If the very first lookup fails, id is R.id.iv_cover; getResourceName turns whichever id is
    // left into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
