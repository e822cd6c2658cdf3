/*
 * Binds the video-list fragment layout to typed fields: the top bar, the title and the video
 * RecyclerView, under a ConstraintLayout root. Both inflate overloads end in bind, which checks
 * the children in the order top, tvTitle, videoList. It builds the binding only when all three are
 * present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zenvalix.module_article_video_fourth_style.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.module_article_video_fourth_style.R;

public final class ModuleArticleVideoFourthstyleFragmentVideolistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView videoList;

  private ModuleArticleVideoFourthstyleFragmentVideolistBinding(
      @NonNull ConstraintLayout rootView, @NonNull LinearLayout top, @NonNull TextView tvTitle,
      @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.top = top;
    this.tvTitle = tvTitle;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleArticleVideoFourthstyleFragmentVideolistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and the
    // view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleArticleVideoFourthstyleFragmentVideolistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_article_video_fourthstyle_fragment_videolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleArticleVideoFourthstyleFragmentVideolistBinding bind(@NonNull View rootView) {
    // Look up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a ConstraintLayout; bind on any other root
      // throws ClassCastException here.
      return new ModuleArticleVideoFourthstyleFragmentVideolistBinding((ConstraintLayout) rootView,
          top, tvTitle, videoList);
    }
    // For example, if top and tvTitle resolve but videoList does not, id still holds
    // R.id.videoList and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
