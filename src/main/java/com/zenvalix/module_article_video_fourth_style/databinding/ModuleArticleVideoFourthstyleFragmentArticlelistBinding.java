/*
 * Binds the article-list fragment layout to typed fields. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind looks up the list, the top bar and the title by id
 * and stores them with the ConstraintLayout root in a binding whose fields are set once. A missing
 * child makes bind throw instead of returning a partial binding.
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

public final class ModuleArticleVideoFourthstyleFragmentArticlelistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView articleList;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView tvTitle;

  private ModuleArticleVideoFourthstyleFragmentArticlelistBinding(
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView articleList,
      @NonNull LinearLayout top, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.articleList = articleList;
    this.top = top;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleArticleVideoFourthstyleFragmentArticlelistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleArticleVideoFourthstyleFragmentArticlelistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself and parent
    // only supplies layout params. Attaching happens below, and a true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.module_article_video_fourthstyle_fragment_articlelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleArticleVideoFourthstyleFragmentArticlelistBinding bind(@NonNull View rootView) {
    // Look up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.articleList;
      RecyclerView articleList = ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }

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

      return new ModuleArticleVideoFourthstyleFragmentArticlelistBinding((ConstraintLayout) rootView,
          articleList, top, tvTitle);
    }
    // Reached only by a break, with id holding the last id tried. For example, if articleList is
    // found but top is not, id is R.id.top and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
