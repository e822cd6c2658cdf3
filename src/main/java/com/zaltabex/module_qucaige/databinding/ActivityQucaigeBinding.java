/*
 * Wraps the activity_qucaige layout, whose root view is itself a FragmentContainerView; inflate
 * builds it and bind casts the root, so getRoot and container return the same object.
 */
package com.zaltabex.module_qucaige.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zaltabex.module_qucaige.R;

public final class ActivityQucaigeBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private ActivityQucaigeBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQucaigeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQucaigeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qucaige, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQucaigeBinding bind(@NonNull View rootView) {
    // No lookup runs on rootView here, so this explicit check is what stops a null root from
    // yielding a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container has no separate ID lookup: it is the root, cast once for each field, so a root
    // of any other class throws ClassCastException.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new ActivityQucaigeBinding((FragmentContainerView) rootView, container);
  }
}
