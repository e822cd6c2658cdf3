// Stand-in for the TopOn/AnyThink ad SDK: a loaded native ad (self-rendered: isNativeExpress() is false). prepare() wires the click views to onAdClicked and
// the close view to the dislike listener, then reports onAdImpressed.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.mingyou.adstandin.AdPlaceholder;

public class NativeAd {
    private final ATAdInfo info;
    private final ATNativeMaterial material;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView adView;

    NativeAd(Context context, String placementId) {
        info = new ATAdInfo(placementId);
        material = new ATNativeMaterial(context, this::clicked);
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    /** Puts the app's rendered view (or, for none, a placeholder with a close control) into the ad view. */
    public void renderAdContainer(ATNativeAdView view, View content) {
        adView = view;
        view.removeAllViews();
        if (content == null) {
            content = AdPlaceholder.view(view.getContext(), "TopOn native ad", 150, this::clicked, this::closed);
        } else if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        view.addView(content);
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        adView = view;
        if (prepareInfo != null) {
            for (View v : prepareInfo.getClickViewList()) {
                v.setOnClickListener(x -> clicked());
            }
            if (prepareInfo.getCloseView() != null) {
                prepareInfo.getCloseView().setOnClickListener(x -> closed());
            }
        }
        // The impression is reported right after prepare(); TopOn reports it when the ad view is
        // shown on screen.
        AdPlaceholder.post(() -> {
            if (eventListener != null) {
                eventListener.onAdImpressed(adView, info);
            }
        });
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }

    private void clicked() {
        if (eventListener != null) {
            eventListener.onAdClicked(adView, info);
        }
    }

    private void closed() {
        if (dislikeListener != null) {
            dislikeListener.onAdCloseButtonClick(adView, info);
        }
    }
}
