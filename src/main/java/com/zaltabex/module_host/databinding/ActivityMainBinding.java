/*
 * Binds activity_main, whose root is a LinearLayout, to vpMain, flBanner and tabBar, which
 * MainActivity uses as its pager, banner host and tab bar. bind tries the ids in that order and
 * stops at the first absent one with a NullPointerException naming it; only when all three are
 * found does it call the private constructor. inflate creates the tree detached and adds it to the
 * parent only when asked.
 */
package com.zaltabex.module_host.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zaltabex.module_host.R;

/**
 * Holds the views of the activity_main layout: the tab pages, the banner container and the bottom tab bar.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 vpMain;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final TabLayout tabBar;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 vpMain,
      @NonNull FrameLayout flBanner, @NonNull TabLayout tabBar) {
    this.rootView = rootView;
    this.vpMain = vpMain;
    this.flBanner = flBanner;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated LinearLayout, which bind casts; addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return, so reaching the lines after this block means a lookup failed;
    // if vp_main exists but fl_banner does not, id is R.id.fl_banner there.
    missingId: {
      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TabLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, vpMain, flBanner, tabBar);
    }
    // The resource name makes the message show which id is missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
