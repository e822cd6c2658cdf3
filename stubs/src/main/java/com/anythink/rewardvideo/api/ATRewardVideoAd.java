// Stand-in for the TopOn/AnyThink ad SDK: a rewarded video. load() fills a non-empty placement id (onRewardedVideoAdLoaded) or reports no fill
// (onRewardedVideoAdFailed); show() opens a full-screen placeholder once per load: onRewardedVideoAdPlayStart, a tap
// onRewardedVideoAdPlayClicked, and on its close the video "ends": onRewardedVideoAdPlayEnd, onReward,
// onRewardedVideoAdClosed.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;
import com.mingyou.adstandin.AdPlaceholder;

import java.util.Map;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            ready = !AdPlaceholder.noFill(placementId);
            if (ready) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailed(AdError.noFill());
            }
        });
    }

    public void show(Activity activity) {
        if (ready) {
            ready = false;
            ATRewardVideoAutoAd.showPlaceholder(activity, placementId, listener, null);
        }
    }
}
