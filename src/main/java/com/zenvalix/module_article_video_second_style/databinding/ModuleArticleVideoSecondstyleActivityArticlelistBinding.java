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
 * Holds the views of module_article_video_secondstyle_activity_articlelist: the title, the back control and the article list.
 */
public final class ModuleArticleVideoSecondstyleActivityArticlelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView articleList;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView tvTitle;

  private ModuleArticleVideoSecondstyleActivityArticlelistBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView articleList, @NonNull TextView back, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.articleList = articleList;
    this.back = back;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleArticleVideoSecondstyleActivityArticlelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleArticleVideoSecondstyleActivityArticlelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_article_video_secondstyle_activity_articlelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleArticleVideoSecondstyleActivityArticlelistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articleList;
      RecyclerView articleList = ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleArticleVideoSecondstyleActivityArticlelistBinding((LinearLayout) rootView, articleList, back, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
