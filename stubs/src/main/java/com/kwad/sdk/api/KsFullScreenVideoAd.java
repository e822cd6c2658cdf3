// Stand-in for the Kuaishou ad SDK: a loaded full-screen video. showFullScreenVideoAd opens a full-screen placeholder (the first call only):
// onVideoPlayStart, a tap onAdClicked, and on its close the video "ends": onVideoPlayEnd, onPageDismiss.
package com.kwad.sdk.api;

import android.app.Activity;

import com.mingyou.adstandin.AdPlaceholder;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayEnd();

        void onVideoPlayStart();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown) {
            return;
        }
        shown = true;
        AdPlaceholder.fullScreen(activity, "Kuaishou full-screen video ad", () -> listener.onAdClicked(), () -> {
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
        AdPlaceholder.post(() -> listener.onVideoPlayStart());
    }
}
