// Stand-in for the TopOn/AnyThink ad SDK: the listener of ATRewardVideoAd: load results, then the show events.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoListener extends ATRewardVideoAutoEventListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailed(AdError error);
}
