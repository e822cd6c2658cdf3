// Stand-in for the Pangle/CSJ ad SDK: a loaded rewarded video. showRewardVideoAd opens a full-screen placeholder (the first call only): onAdShow, a tap
// onAdVideoBarClick, and on its close the video "ends": onVideoComplete, onRewardArrived(true, 0, extra), onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.mingyou.adstandin.AdPlaceholder;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        // onSkippedVideo and onVideoError never come; Pangle reports a skip or play error.
        AdPlaceholder.fullScreen(activity, "CSJ rewarded video ad", () -> listener.onAdVideoBarClick(), () -> {
            listener.onVideoComplete();
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        });
        AdPlaceholder.post(() -> listener.onAdShow());
    }
}
