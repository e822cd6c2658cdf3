/*
 * Binds the feedback entry layout to typed fields. inflate loads activity_feedback_prev and hands
 * the root to bind, which finds three child views by id and builds the binding only when all three
 * exist. The root is cast to LinearLayout, so the layout's root view must be one.
 */
package com.zaltabex.libbasecoreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.libbasecoreui.R;

/**
 * Holds the views of the activity_feedback_prev layout: back (imageback), customer service (tvLxkf) and the
 * feedback type list (rvFeedbackType).
 */
public final class ActivityFeedbackPrevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageback;

  @NonNull
  public final RecyclerView rvFeedbackType;

  @NonNull
  public final TextView tvLxkf;

  private ActivityFeedbackPrevBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageback,
      @NonNull RecyclerView rvFeedbackType, @NonNull TextView tvLxkf) {
    this.rootView = rootView;
    this.imageback = imageback;
    this.rvFeedbackType = rvFeedbackType;
    this.tvLxkf = tvLxkf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackPrevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackPrevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind receives the new root itself. The root is then added
    // by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback_prev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackPrevBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a lookup fails, the break leaves id
    // naming the missing view for the error message.
    missingId: {
      id = R.id.imageback;
      ImageView imageback = ViewBindings.findChildViewById(rootView, id);
      if (imageback == null) {
        break missingId;
      }

      id = R.id.rvFeedbackType;
      RecyclerView rvFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackType == null) {
        break missingId;
      }

      id = R.id.tvLxkf;
      TextView tvLxkf = ViewBindings.findChildViewById(rootView, id);
      if (tvLxkf == null) {
        break missingId;
      }

      return new ActivityFeedbackPrevBinding((LinearLayout) rootView, imageback, rvFeedbackType, tvLxkf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of the three ids fails here with that view's resource name; for
    // example, a missing tvLxkf reports its full id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
