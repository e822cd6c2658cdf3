/*
 * Binds the test layout to typed fields: a RoundImageView cover, a ConstraintLayout named left and
 * the TextViews tvDz, tvLl and tvTitle, under a ConstraintLayout root. inflate produces the view
 * tree and delegates to bind. bind resolves each child by id, stopping at the first one missing,
 * and then either throws naming that id or returns a binding whose final fields all hold views.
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

public final class TestBinding implements ViewBinding {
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

  private TestBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView ivCover,
      @NonNull ConstraintLayout left, @NonNull TextView tvDz, @NonNull TextView tvLl,
      @NonNull TextView tvTitle) {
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
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated layout root rather than the parent;
    // attaching, when asked, is done separately just after.
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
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

      // Reached only when all five lookups succeeded; the cast fails with ClassCastException if
      // rootView is not a ConstraintLayout.
      return new TestBinding((ConstraintLayout) rootView, ivCover, left, tvDz, tvLl, tvTitle);
    }
    // id is the one whose lookup just failed; e.g. if only tvTitle is absent, id is R.id.tv_title
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
