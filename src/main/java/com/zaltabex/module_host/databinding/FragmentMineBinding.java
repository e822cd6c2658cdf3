/*
 * Binds the fragment_mine layout. Either inflate overload leads to bind, which resolves six
 * TextViews by id in a fixed order. It builds the binding only when all six are present and the
 * root is a ScrollView. Callers then read the public final fields directly, and the view tree is
 * not queried again afterwards.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.module_host.R;

/**
 * Holds the views of the fragment_mine layout: the login entry and the rows of the mine tab.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ScrollView rather than plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvYs;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvKf;

  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull TextView tvLogin, @NonNull TextView tvYs, @NonNull TextView tvAbout, @NonNull TextView tvClean, @NonNull TextView tvFeedback, @NonNull TextView tvKf) {
    this.rootView = rootView;
    this.tvLogin = tvLogin;
    this.tvYs = tvYs;
    this.tvAbout = tvAbout;
    this.tvClean = tvClean;
    this.tvFeedback = tvFeedback;
    this.tvKf = tvKf;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes without layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, not the parent. This is why
    // bind receives the right view, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order (tvLogin, tvYs, tvAbout, tvClean, tvFeedback, tvKf) and stop at
    // the first null. A layout lacking both tvClean and tvKf therefore reports only tvClean.
    missingId: {
      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvYs;
      TextView tvYs = ViewBindings.findChildViewById(rootView, id);
      if (tvYs == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvKf;
      TextView tvKf = ViewBindings.findChildViewById(rootView, id);
      if (tvKf == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView, even when every child
      // id was found.
      return new FragmentMineBinding((ScrollView) rootView, tvLogin, tvYs, tvAbout, tvClean, tvFeedback, tvKf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

