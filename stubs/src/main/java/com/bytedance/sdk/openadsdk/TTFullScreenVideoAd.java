// Stand-in for the Pangle/CSJ ad SDK: a loaded full-screen video ad (the SDK's new interstitial too). showFullScreenVideoAd opens a full-screen
// placeholder (the first call only): onAdShow, a tap onAdVideoBarClick, and on its close the video "ends":
// onVideoComplete, onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.mingyou.adstandin.AdPlaceholder;

public class TTFullScreenVideoAd {
    private final MediationFullScreenManager mediationManager = new MediationFullScreenManager();
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationFullScreenManager getMediationManager() {
        return mediationManager;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        // onSkippedVideo is never called here; Pangle calls it when the user skips the video.
        AdPlaceholder.fullScreen(activity, "CSJ full-screen video ad", () -> listener.onAdVideoBarClick(), () -> {
            listener.onVideoComplete();
            listener.onAdClose();
        });
        AdPlaceholder.post(() -> listener.onAdShow());
    }
}
