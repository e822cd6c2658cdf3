/*
 * Binds the article item layout: a RoundImageView cover, a ConstraintLayout named left and three
 * TextViews, tvDz, tvLl and tvTitle, under a ConstraintLayout root. inflate builds the view tree
 * without attaching it, optionally adds it to the parent, then calls bind, which looks the five
 * children up by id in a fixed order. The binding is built only when all five exist; otherwise
 * bind throws with the id of the first missing one, so callers can use the fields without null
 * checks.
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

public final class ModuleArticleVideoFourthstyleItemArticleBinding implements ViewBinding {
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

  private ModuleArticleVideoFourthstyleItemArticleBinding(@NonNull ConstraintLayout rootView,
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
  public static ModuleArticleVideoFourthstyleItemArticleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleArticleVideoFourthstyleItemArticleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the item's own ConstraintLayout,
    // which bind needs; inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.module_article_video_fourthstyle_item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleArticleVideoFourthstyleItemArticleBinding bind(@NonNull View rootView) {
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

      // Casting rootView assumes bind is given the layout's root; passing a child view or a layout
      // with another root type throws ClassCastException.
      return new ModuleArticleVideoFourthstyleItemArticleBinding((ConstraintLayout) rootView,
          ivCover, left, tvDz, tvLl, tvTitle);
    }
    // id holds the last id assigned before the break, e.g. R.id.tv_ll when the cover, left and
    // tvDz were found but tvLl was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
