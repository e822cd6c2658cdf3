package com.zenvalix.module_article_video_second_style.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvalix.module_article_video_second_style.R;

/**
 * Holds the views of module_article_video_secondstyle_fragment_videolist: the title and the video list.
 */
public final class ModuleArticleVideoSecondstyleFragmentVideolistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView videoList;

  /**
   * Private: instances come only from bind(), after every required child has been found.
   */
  private ModuleArticleVideoSecondstyleFragmentVideolistBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleArticleVideoSecondstyleFragmentVideolistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleArticleVideoSecondstyleFragmentVideolistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent still supplies layout params; attaching is
    // done by hand below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_article_video_secondstyle_fragment_videolist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleArticleVideoSecondstyleFragmentVideolistBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in order; the first one missing ends the block and is named in the
    // exception.
    missingId: {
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

      // The layout's root must be a LinearLayout, or this cast throws.
      return new ModuleArticleVideoSecondstyleFragmentVideolistBinding((LinearLayout) rootView, tvTitle, videoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
