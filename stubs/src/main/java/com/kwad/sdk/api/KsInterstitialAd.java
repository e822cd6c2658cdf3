// Stand-in for the Kuaishou ad SDK: a loaded interstitial. showInterstitialAd opens a full-screen placeholder (the first call only): onAdShow, a tap
// onAdClicked, and on its close onAdClosed, onPageDismiss.
package com.kwad.sdk.api;

import android.app.Activity;

import com.mingyou.adstandin.AdPlaceholder;

public class KsInterstitialAd {
    private AdInteractionListener listener;
    private boolean shown;

    KsInterstitialAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (shown) {
            return;
        }
        shown = true;
        AdPlaceholder.fullScreen(activity, "Kuaishou interstitial ad", () -> listener.onAdClicked(), () -> {
            listener.onAdClosed();
            listener.onPageDismiss();
        });
        AdPlaceholder.post(() -> listener.onAdShow());
    }
}
