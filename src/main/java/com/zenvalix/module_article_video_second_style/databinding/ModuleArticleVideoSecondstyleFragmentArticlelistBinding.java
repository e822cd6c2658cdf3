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
 * Holds the views of module_article_video_secondstyle_fragment_articlelist: the title and the article list.
 */
public final class ModuleArticleVideoSecondstyleFragmentArticlelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView articleList;

  @NonNull
  public final TextView tvTitle;

  private ModuleArticleVideoSecondstyleFragmentArticlelistBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView articleList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.articleList = articleList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleArticleVideoSecondstyleFragmentArticlelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleArticleVideoSecondstyleFragmentArticlelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_article_video_secondstyle_fragment_articlelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleArticleVideoSecondstyleFragmentArticlelistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articleList;
      RecyclerView articleList = ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleArticleVideoSecondstyleFragmentArticlelistBinding((LinearLayout) rootView, articleList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
