// Stand-in for the Kuaishou ad SDK: a loaded rewarded video. showRewardVideoAd opens a full-screen placeholder (the first call only):
// onVideoPlayStart, a tap onAdClicked, and on its close the video "ends": onVideoPlayEnd, onRewardVerify, onPageDismiss.
package com.kwad.sdk.api;

import android.app.Activity;

import com.mingyou.adstandin.AdPlaceholder;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int currentTaskStatus, int completedTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    public void setInnerAdInteractionListener(KsInnerAd.KsInnerAdInteractionListener listener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (shown) {
            return;
        }
        shown = true;
        // Any close grants the reward here; the Kuaishou SDK grants it only after enough of the
        // video has played.
        AdPlaceholder.fullScreen(activity, "Kuaishou rewarded video ad", () -> listener.onAdClicked(), () -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        });
        AdPlaceholder.post(() -> listener.onVideoPlayStart());
    }
}
