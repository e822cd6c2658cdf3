/*
 * Binds item_video_select_position_layout_one, a LinearLayout row with a cover ImageView and two
 * TextViews. bind checks ivVideoFace, tvTitle and tvView in that order and throws for the first
 * one missing; layoutTop is the root itself, so it needs no lookup. Both inflate variants route
 * through bind, and the private constructor leaves bind as the single entry.
 */
package com.zenvatro.module_play_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvatro.module_play_video.R;

/**
 * Holds the views of item_video_select_position_layout_one: the row itself (layoutTop), its cover and title.
 */
public final class ItemVideoSelectPositionLayoutOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ImageView ivVideoFace;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvView;

  /**
   * rootView and layoutTop receive the same object from bind.
   */
  private ItemVideoSelectPositionLayoutOneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutTop, @NonNull ImageView ivVideoFace, @NonNull TextView tvTitle, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.ivVideoFace = ivVideoFace;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSelectPositionLayoutOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSelectPositionLayoutOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_select_position_layout_one, parent, false);
    // parent is required only when attachToParent is true; with attach false it still supplies
    // layout params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSelectPositionLayoutOneBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out here with id still set to that view's id.
    missingId: {
      id = R.id.ivVideoFace;
      ImageView ivVideoFace = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFace == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The row's root doubles as layoutTop; this cast, like the one below, throws if the root is
      // not a LinearLayout.
      LinearLayout layoutTop = (LinearLayout) rootView;

      return new ItemVideoSelectPositionLayoutOneBinding((LinearLayout) rootView, layoutTop, ivVideoFace, tvTitle, tvView);
    }
    // For example a missing tvView produces a message naming package:id/tvView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
