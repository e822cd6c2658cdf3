// Stand-in for the TopOn/AnyThink ad SDK: a splash ad. loadAd() fills a non-empty placement id (onAdLoaded(false)) or reports no fill (onNoAdError); it never
// times out. show() puts a full-size placeholder into the container: onAdShow, a tap onAdClick, and onAdDismiss when
// its close (skip) control is tapped or after AdPlaceholder.SPLASH_MILLIS.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.mingyou.adstandin.AdPlaceholder;

import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashExListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int timeoutMillis,
                      String defaultConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            ready = !AdPlaceholder.noFill(placementId);
            if (ready) {
                listener.onAdLoaded(false);
            } else {
                listener.onNoAdError(AdError.noFill());
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        Runnable dismiss = () -> listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        container.removeAllViews();
        container.addView(AdPlaceholder.splash(activity, "TopOn splash ad", () -> listener.onAdClick(info), dismiss, dismiss));
        AdPlaceholder.post(() -> listener.onAdShow(info));
    }
}
