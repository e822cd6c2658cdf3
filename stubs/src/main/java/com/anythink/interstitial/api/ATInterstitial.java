// Stand-in for the TopOn/AnyThink ad SDK: an interstitial (also TopOn's full-screen format). load() fills a non-empty placement id (onInterstitialAdLoaded)
// or reports no fill; show() opens a full-screen placeholder once per load: onInterstitialAdShow, a tap
// onInterstitialAdClicked, its close control onInterstitialAdClose.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.mingyou.adstandin.AdPlaceholder;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            ready = !AdPlaceholder.noFill(placementId);
            if (ready) {
                listener.onInterstitialAdLoaded();
            } else {
                listener.onInterstitialAdLoadFail(AdError.noFill());
            }
        });
    }

    public void show(Activity activity) {
        if (ready) {
            ready = false;
            ATInterstitialAutoAd.showPlaceholder(activity, placementId, listener, null);
        }
    }
}
