/*
 * Binds the activity_v3ad_test layout to typed fields: inflate builds the tree detached, adds it
 * to a parent only on request and passes the root to bind. bind looks up each of the seventeen
 * required children by id in field order and builds the binding only when all are found; the first
 * missing one ends it with a NullPointerException that names that id, so a built binding never
 * holds a null view.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.module_home.R;

/**
 * Holds the views of the activity_v3ad_test layout: the test buttons (pay event, click positions 1 to 5, each ad kind) and the banner, information-flow and splash containers.
 */
public final class ActivityV3adTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAdBannerContainer;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final FrameLayout flAdSplashContainer;

  @NonNull
  public final TextView tvNeedPay;

  @NonNull
  public final TextView tvP1;

  @NonNull
  public final TextView tvP2;

  @NonNull
  public final TextView tvP3;

  @NonNull
  public final TextView tvP4;

  @NonNull
  public final TextView tvP5;

  @NonNull
  public final TextView tvShowBannerAd;

  @NonNull
  public final TextView tvShowInfoAd;

  @NonNull
  public final TextView tvShowSplashAd;

  @NonNull
  public final TextView tvShowInsertAd;

  @NonNull
  public final TextView tvShowRewardAd;

  @NonNull
  public final TextView tvShowFullAd;

  @NonNull
  public final TextView tvShowFullAd1;

  @NonNull
  public final TextView tvShowInsertAd1;

  /**
   * Private, so every instance comes from bind after each view has been found.
   */
  private ActivityV3adTestBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flAdBannerContainer,
      @NonNull FrameLayout flAdContainer,
      @NonNull FrameLayout flAdSplashContainer,
      @NonNull TextView tvNeedPay,
      @NonNull TextView tvP1,
      @NonNull TextView tvP2,
      @NonNull TextView tvP3,
      @NonNull TextView tvP4,
      @NonNull TextView tvP5,
      @NonNull TextView tvShowBannerAd,
      @NonNull TextView tvShowInfoAd,
      @NonNull TextView tvShowSplashAd,
      @NonNull TextView tvShowInsertAd,
      @NonNull TextView tvShowRewardAd,
      @NonNull TextView tvShowFullAd,
      @NonNull TextView tvShowFullAd1,
      @NonNull TextView tvShowInsertAd1) {
    this.rootView = rootView;
    this.flAdBannerContainer = flAdBannerContainer;
    this.flAdContainer = flAdContainer;
    this.flAdSplashContainer = flAdSplashContainer;
    this.tvNeedPay = tvNeedPay;
    this.tvP1 = tvP1;
    this.tvP2 = tvP2;
    this.tvP3 = tvP3;
    this.tvP4 = tvP4;
    this.tvP5 = tvP5;
    this.tvShowBannerAd = tvShowBannerAd;
    this.tvShowInfoAd = tvShowInfoAd;
    this.tvShowSplashAd = tvShowSplashAd;
    this.tvShowInsertAd = tvShowInsertAd;
    this.tvShowRewardAd = tvShowRewardAd;
    this.tvShowFullAd = tvShowFullAd;
    this.tvShowFullAd1 = tvShowFullAd1;
    this.tvShowInsertAd1 = tvShowInsertAd1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout given to bind, to use as the activity's content view.
    return rootView;
  }

  @NonNull
  public static ActivityV3adTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV3adTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and addView is done below, so inflate returns the layout's
    // own root rather than the parent, which bind casts to FrameLayout; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_v3ad_test, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV3adTestBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the missing view.
    int id;
    // A labelled block used as a jump: a failed lookup breaks out past the return to the error
    // code below, while reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.flAdBannerContainer;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches.
      FrameLayout flAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.flAdContainer;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.flAdSplashContainer;
      FrameLayout flAdSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdSplashContainer == null) {
        break missingId;
      }

      id = R.id.tvNeedPay;
      TextView tvNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedPay == null) {
        break missingId;
      }

      // tvP1 to tvP5 are looked up in order; if tvP2 and tvP4 were both absent, only tvP2 is
      // reported because the chain stops at the first failure.
      id = R.id.tvP1;
      TextView tvP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvP1 == null) {
        break missingId;
      }

      id = R.id.tvP2;
      TextView tvP2 = ViewBindings.findChildViewById(rootView, id);
      if (tvP2 == null) {
        break missingId;
      }

      id = R.id.tvP3;
      TextView tvP3 = ViewBindings.findChildViewById(rootView, id);
      if (tvP3 == null) {
        break missingId;
      }

      id = R.id.tvP4;
      TextView tvP4 = ViewBindings.findChildViewById(rootView, id);
      if (tvP4 == null) {
        break missingId;
      }

      id = R.id.tvP5;
      TextView tvP5 = ViewBindings.findChildViewById(rootView, id);
      if (tvP5 == null) {
        break missingId;
      }

      id = R.id.tvShowBannerAd;
      TextView tvShowBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (tvShowBannerAd == null) {
        break missingId;
      }

      id = R.id.tvShowInfoAd;
      TextView tvShowInfoAd = ViewBindings.findChildViewById(rootView, id);
      if (tvShowInfoAd == null) {
        break missingId;
      }

      id = R.id.tvShowSplashAd;
      TextView tvShowSplashAd = ViewBindings.findChildViewById(rootView, id);
      if (tvShowSplashAd == null) {
        break missingId;
      }

      id = R.id.tvShowInsertAd;
      TextView tvShowInsertAd = ViewBindings.findChildViewById(rootView, id);
      if (tvShowInsertAd == null) {
        break missingId;
      }

      id = R.id.tvShowRewardAd;
      TextView tvShowRewardAd = ViewBindings.findChildViewById(rootView, id);
      if (tvShowRewardAd == null) {
        break missingId;
      }

      id = R.id.tvShowFullAd;
      TextView tvShowFullAd = ViewBindings.findChildViewById(rootView, id);
      if (tvShowFullAd == null) {
        break missingId;
      }

      id = R.id.tvShowFullAd1;
      TextView tvShowFullAd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShowFullAd1 == null) {
        break missingId;
      }

      id = R.id.tvShowInsertAd1;
      TextView tvShowInsertAd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShowInsertAd1 == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityV3adTestBinding((FrameLayout) rootView,
          flAdBannerContainer,
          flAdContainer,
          flAdSplashContainer,
          tvNeedPay,
          tvP1,
          tvP2,
          tvP3,
          tvP4,
          tvP5,
          tvShowBannerAd,
          tvShowInfoAd,
          tvShowSplashAd,
          tvShowInsertAd,
          tvShowRewardAd,
          tvShowFullAd,
          tvShowFullAd1,
          tvShowInsertAd1);
    }
    // Converts the numeric id to its resource name, in the form package:id/entry, for example
    // ending in id/tvP3 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of these ids, such as an alternative resource variant missing a
    // view, fails here on first bind rather than later at use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
