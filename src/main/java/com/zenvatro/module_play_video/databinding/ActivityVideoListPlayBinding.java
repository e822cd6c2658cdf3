/*
 * Binds the four views of activity_video_list_play, whose root must be a LinearLayout: a
 * ComposeView for the player, the episode RecyclerView and two TextViews. inflate builds the
 * layout and hands it to bind, which looks up each child by id and fails on the first missing one;
 * the constructor is private, so bind is the only way to get an instance.
 */
package com.zenvatro.module_play_video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvatro.module_play_video.R;

/**
 * Holds the views of activity_video_list_play: the player (a ComposeView), the video's name and views, the episode list.
 */
public final class ActivityVideoListPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView playerViewContainer;

  @NonNull
  public final RecyclerView rvSelectView;

  @NonNull
  public final TextView tvSeeCount;

  @NonNull
  public final TextView tvVideoName;

  private ActivityVideoListPlayBinding(@NonNull LinearLayout rootView, @NonNull ComposeView playerViewContainer, @NonNull RecyclerView rvSelectView, @NonNull TextView tvSeeCount, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.playerViewContainer = playerViewContainer;
    this.rvSelectView = rvSelectView;
    this.tvSeeCount = tvSeeCount;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params from it;
    // attaching happens only below, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_video_list_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListPlayBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null; reaching the return means every view
    // was found.
    missingId: {
      id = R.id.playerViewContainer;
      ComposeView playerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerViewContainer == null) {
        break missingId;
      }

      id = R.id.rvSelectView;
      RecyclerView rvSelectView = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectView == null) {
        break missingId;
      }

      id = R.id.tvSeeCount;
      TextView tvSeeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeCount == null) {
        break missingId;
      }

      id = R.id.tvVideoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityVideoListPlayBinding((LinearLayout) rootView, playerViewContainer, rvSelectView, tvSeeCount, tvVideoName);
    }
    // getResourceName gives package:id/name, so a missing rvSelectView yields a message ending in
    // id/rvSelectView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
