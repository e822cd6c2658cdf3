/*
 * Binds activity_launcher: inflate builds the tree, attaches it only when asked and passes the
 * root to bind, which finds the single required child splash_ad_container among the root's
 * descendants. If it is absent, bind throws a NullPointerException carrying the id's resource
 * name; otherwise both views go to the private constructor.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.module_host.R;

/**
 * Holds the views of the activity_launcher layout: a FrameLayout root with the splash ad container.
 */
public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout splashAdContainer;

  private ActivityLauncherBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout splashAdContainer) {
    this.rootView = rootView;
    this.splashAdContainer = splashAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, not the parent; the parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // With one lookup no labelled block is needed; the id stays in a local so the error can name
    // it.
    int id = R.id.splash_ad_container;
    FrameLayout splashAdContainer = ViewBindings.findChildViewById(rootView, id);
    if (splashAdContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root itself has to be a FrameLayout for this cast.
    return new ActivityLauncherBinding((FrameLayout) rootView, splashAdContainer);
  }
}
