/*
 * Binds the views of the flow_render_view layout to typed fields. Both inflate methods pass the
 * inflated root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when all eight are found. Otherwise it throws a NullPointerException naming the
 * first missing id. The constructor is private, so every instance comes from bind with every field
 * non-null.
 */
package com.sy.lib_topon_ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.anythink.nativead.api.ATNativeImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy.lib_topon_ad.R;

/**
 * Holds the views of the flow_render_view layout: the self-rendered native ad's title, description, call to action, source, icon and image areas, ad logo and close icon.
 */
public final class FlowRenderViewBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final TextView nativeAdDesc;

  @NonNull
  public final TextView nativeAdInstallBtn;

  @NonNull
  public final TextView nativeAdFrom;

  @NonNull
  public final FrameLayout nativeAdImage;

  @NonNull
  public final FrameLayout nativeAdContentImageArea;

  @NonNull
  public final ATNativeImageView nativeAdLogo;

  @NonNull
  public final ImageView nativeAdClose;

  /**
   * Only bind calls this, after every view has been found.
   */
  private FlowRenderViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView nativeAdTitle,
      @NonNull TextView nativeAdDesc,
      @NonNull TextView nativeAdInstallBtn,
      @NonNull TextView nativeAdFrom,
      @NonNull FrameLayout nativeAdImage,
      @NonNull FrameLayout nativeAdContentImageArea,
      @NonNull ATNativeImageView nativeAdLogo,
      @NonNull ImageView nativeAdClose) {
    this.rootView = rootView;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeAdDesc = nativeAdDesc;
    this.nativeAdInstallBtn = nativeAdInstallBtn;
    this.nativeAdFrom = nativeAdFrom;
    this.nativeAdImage = nativeAdImage;
    this.nativeAdContentImageArea = nativeAdContentImageArea;
    this.nativeAdLogo = nativeAdLogo;
    this.nativeAdClose = nativeAdClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowRenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowRenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only layout params, and the root is
    // added by hand below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.flow_render_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowRenderViewBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a break out of missingId it names the
    // view that was not found.
    int id;
    // The labeled block gives every failed lookup one exit: break missingId skips the constructor
    // call and falls through to the throw.
    missingId: {
      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.native_ad_desc;
      TextView nativeAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDesc == null) {
        break missingId;
      }

      id = R.id.native_ad_install_btn;
      TextView nativeAdInstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdInstallBtn == null) {
        break missingId;
      }

      id = R.id.native_ad_from;
      TextView nativeAdFrom = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdFrom == null) {
        break missingId;
      }

      id = R.id.native_ad_image;
      FrameLayout nativeAdImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdImage == null) {
        break missingId;
      }

      id = R.id.native_ad_content_image_area;
      FrameLayout nativeAdContentImageArea = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContentImageArea == null) {
        break missingId;
      }

      id = R.id.native_ad_logo;
      ATNativeImageView nativeAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLogo == null) {
        break missingId;
      }

      id = R.id.native_ad_close;
      ImageView nativeAdClose = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdClose == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FlowRenderViewBinding((FrameLayout) rootView,
          nativeAdTitle,
          nativeAdDesc,
          nativeAdInstallBtn,
          nativeAdFrom,
          nativeAdImage,
          nativeAdContentImageArea,
          nativeAdLogo,
          nativeAdClose);
    }
    // getResourceName gives the full package:type/entry name. If native_ad_from is absent after
    // title, description and button were found, the message ends in id/native_ad_from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
