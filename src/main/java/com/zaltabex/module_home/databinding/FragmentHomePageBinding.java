/*
 * Binds the views of the fragment_home_page layout to typed final fields so a fragment can reach
 * them without looking each one up again. The inflate overloads build the view tree from the
 * layout and pass its root to bind. bind looks up every child by id in a fixed order and hands all
 * of them to the private constructor. If an id is absent, bind stops at the first missing one and
 * throws a NullPointerException that names it, so no half-filled binding ever exists.
 */
package com.zaltabex.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltabex.module_home.R;

/**
 * Instances can only come from bind, because the constructor is private, and no field can be
 * reassigned afterwards.
 */
public final class FragmentHomePageBinding implements ViewBinding {
  /**
   * Must hold the top-level element of the layout; bind casts the root to LinearLayout, so
   * changing the layout's outer element to another type makes that cast throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById returns an unchecked generic type, so a widget in the layout that does not
   * match the declared FrameLayout fails with ClassCastException at the assignment in bind, not at
   * compile time.
   */
  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final FrameLayout flowLayout;

  /**
   * Each TextView field from here down matches the layout id with the same name, so renaming an id
   * means changing the field, the constructor parameter and the lookup in bind together.
   */
  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvChannelInfo;

  @NonNull
  public final TextView tvCombo;

  @NonNull
  public final TextView tvFilex;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvGetVideoList;

  @NonNull
  public final TextView tvGetVideoUrl;

  @NonNull
  public final TextView tvGoCollection;

  @NonNull
  public final TextView tvGoPlayHistory;

  @NonNull
  public final TextView tvGoPlayVideo;

  @NonNull
  public final TextView tvGoPlayVideoList;

  @NonNull
  public final TextView tvGoPlayVideoUrl;

  @NonNull
  public final TextView tvGoUserinfo;

  @NonNull
  public final TextView tvGoVideoList;

  @NonNull
  public final TextView tvIncentiveModeClickAd;

  @NonNull
  public final TextView tvIncentiveModeClickPay;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPayFunction;

  @NonNull
  public final TextView tvPayVip;

  @NonNull
  public final TextView tvPerMore;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvSelectPhoto;

  @NonNull
  public final TextView tvSelectVideo;

  @NonNull
  public final TextView tvSpecialInfo;

  @NonNull
  public final TextView tvStorageManager;

  @NonNull
  public final TextView tvV3Ad;

  /**
   * All arguments arrive already checked for null by bind; because 27 parameters share the
   * TextView type, swapping two of them in the call would still compile and silently bind the
   * wrong views.
   */
  private FragmentHomePageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerLayout, @NonNull FrameLayout flowLayout,
      @NonNull TextView tvArticle, @NonNull TextView tvCamera, @NonNull TextView tvChannelInfo,
      @NonNull TextView tvCombo, @NonNull TextView tvFilex, @NonNull TextView tvGallery,
      @NonNull TextView tvGetVideoList, @NonNull TextView tvGetVideoUrl,
      @NonNull TextView tvGoCollection, @NonNull TextView tvGoPlayHistory,
      @NonNull TextView tvGoPlayVideo, @NonNull TextView tvGoPlayVideoList,
      @NonNull TextView tvGoPlayVideoUrl, @NonNull TextView tvGoUserinfo,
      @NonNull TextView tvGoVideoList, @NonNull TextView tvIncentiveModeClickAd,
      @NonNull TextView tvIncentiveModeClickPay, @NonNull TextView tvLocation,
      @NonNull TextView tvPayFunction, @NonNull TextView tvPayVip, @NonNull TextView tvPerMore,
      @NonNull TextView tvPermission, @NonNull TextView tvSelectPhoto,
      @NonNull TextView tvSelectVideo, @NonNull TextView tvSpecialInfo,
      @NonNull TextView tvStorageManager, @NonNull TextView tvV3Ad) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.flowLayout = flowLayout;
    this.tvArticle = tvArticle;
    this.tvCamera = tvCamera;
    this.tvChannelInfo = tvChannelInfo;
    this.tvCombo = tvCombo;
    this.tvFilex = tvFilex;
    this.tvGallery = tvGallery;
    this.tvGetVideoList = tvGetVideoList;
    this.tvGetVideoUrl = tvGetVideoUrl;
    this.tvGoCollection = tvGoCollection;
    this.tvGoPlayHistory = tvGoPlayHistory;
    this.tvGoPlayVideo = tvGoPlayVideo;
    this.tvGoPlayVideoList = tvGoPlayVideoList;
    this.tvGoPlayVideoUrl = tvGoPlayVideoUrl;
    this.tvGoUserinfo = tvGoUserinfo;
    this.tvGoVideoList = tvGoVideoList;
    this.tvIncentiveModeClickAd = tvIncentiveModeClickAd;
    this.tvIncentiveModeClickPay = tvIncentiveModeClickPay;
    this.tvLocation = tvLocation;
    this.tvPayFunction = tvPayFunction;
    this.tvPayVip = tvPayVip;
    this.tvPerMore = tvPerMore;
    this.tvPermission = tvPermission;
    this.tvSelectPhoto = tvSelectPhoto;
    this.tvSelectVideo = tvSelectVideo;
    this.tvSpecialInfo = tvSpecialInfo;
    this.tvStorageManager = tvStorageManager;
    this.tvV3Ad = tvV3Ad;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent-based layout params; the
    // caller must add getRoot() to a container itself, for example by returning it from
    // onCreateView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the call returns the layout's own root rather than
    // the parent; bind then searches the correct tree, and the parent is used only to build layout
    // params.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so this
    // combination requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, such as a fragment's existing view, provided that
   * view is the root of this layout.
   */
  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // The lookup order decides which id is reported; if tvCamera and tvV3Ad were both absent, only
    // tvCamera would appear in the message, because the block exits at the earlier check.
    missingId: {
      id = R.id.bannerLayout;
      // Searches rootView's descendants for the id; a null result means no view in that tree
      // carries it.
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FrameLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.tvArticle;
      TextView tvArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticle == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvChannelInfo;
      TextView tvChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelInfo == null) {
        break missingId;
      }

      id = R.id.tvCombo;
      TextView tvCombo = ViewBindings.findChildViewById(rootView, id);
      if (tvCombo == null) {
        break missingId;
      }

      id = R.id.tvFilex;
      TextView tvFilex = ViewBindings.findChildViewById(rootView, id);
      if (tvFilex == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tvGetVideoList;
      TextView tvGetVideoList = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVideoList == null) {
        break missingId;
      }

      id = R.id.tvGetVideoUrl;
      TextView tvGetVideoUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVideoUrl == null) {
        break missingId;
      }

      id = R.id.tvGoCollection;
      TextView tvGoCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCollection == null) {
        break missingId;
      }

      id = R.id.tvGoPlayHistory;
      TextView tvGoPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPlayHistory == null) {
        break missingId;
      }

      id = R.id.tvGoPlayVideo;
      TextView tvGoPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPlayVideo == null) {
        break missingId;
      }

      id = R.id.tvGoPlayVideoList;
      TextView tvGoPlayVideoList = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPlayVideoList == null) {
        break missingId;
      }

      id = R.id.tvGoPlayVideoUrl;
      TextView tvGoPlayVideoUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPlayVideoUrl == null) {
        break missingId;
      }

      id = R.id.tvGoUserinfo;
      TextView tvGoUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoUserinfo == null) {
        break missingId;
      }

      id = R.id.tvGoVideoList;
      TextView tvGoVideoList = ViewBindings.findChildViewById(rootView, id);
      if (tvGoVideoList == null) {
        break missingId;
      }

      id = R.id.tvIncentiveModeClickAd;
      TextView tvIncentiveModeClickAd = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentiveModeClickAd == null) {
        break missingId;
      }

      id = R.id.tvIncentiveModeClickPay;
      TextView tvIncentiveModeClickPay = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentiveModeClickPay == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPayFunction;
      TextView tvPayFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFunction == null) {
        break missingId;
      }

      id = R.id.tvPayVip;
      TextView tvPayVip = ViewBindings.findChildViewById(rootView, id);
      if (tvPayVip == null) {
        break missingId;
      }

      id = R.id.tvPerMore;
      TextView tvPerMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPerMore == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tvSelectPhoto;
      TextView tvSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPhoto == null) {
        break missingId;
      }

      id = R.id.tvSelectVideo;
      TextView tvSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVideo == null) {
        break missingId;
      }

      id = R.id.tvSpecialInfo;
      TextView tvSpecialInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialInfo == null) {
        break missingId;
      }

      id = R.id.tvStorageManager;
      TextView tvStorageManager = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageManager == null) {
        break missingId;
      }

      // This is the last of the 29 lookups (2 FrameLayouts and 27 TextViews); passing it means
      // every required view exists.
      id = R.id.tvV3Ad;
      TextView tvV3Ad = ViewBindings.findChildViewById(rootView, id);
      if (tvV3Ad == null) {
        break missingId;
      }

      // Reached only when no break ran, and the LinearLayout cast of the root happens only at this
      // point, after all lookups have succeeded.
      return new FragmentHomePageBinding((LinearLayout) rootView, bannerLayout, flowLayout,
          tvArticle, tvCamera, tvChannelInfo, tvCombo, tvFilex, tvGallery, tvGetVideoList,
          tvGetVideoUrl, tvGoCollection, tvGoPlayHistory, tvGoPlayVideo, tvGoPlayVideoList,
          tvGoPlayVideoUrl, tvGoUserinfo, tvGoVideoList, tvIncentiveModeClickAd,
          tvIncentiveModeClickPay, tvLocation, tvPayFunction, tvPayVip, tvPerMore, tvPermission,
          tvSelectPhoto, tvSelectVideo, tvSpecialInfo, tvStorageManager, tvV3Ad);
    }
    // Reached only after a break, with id still set to the failing lookup; getResourceName returns
    // the full form, for example "<package>:id/tvCamera" for a missing tvCamera.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches the caller of bind or inflate with no binding built, so callers see
    // either a complete object or this error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
