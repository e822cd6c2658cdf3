/*
 * Concrete open listener that overrides every callback with an empty body, so callers subclass it
 * and override only what they need.
 */
package com.sy.lib_base_ad

import android.os.Bundle

/** 空实现的广告回调，供调用方只覆写需要的方法。 */
open class SimpleAdListener : RewardAdListener {
    override fun onAdShow() {}
    override fun onAdClose() {}
    override fun onAdVideoBarClick() {}
    override fun onVideoComplete() {}
    override fun onVideoError() {}
    override fun onSkippedVideo() {}
    override fun onAdLoadError() {}
    override fun onAdLoadError(errorMessage: String?) {}
    /**
     * errorMessage keeps the interface's default of null, because an override inherits default
     * values.
     */
    override fun onAdLoadError(errorCode: AdErrorEnum, errorMessage: String?) {}
    override fun onRewardVerify() {}
    override fun onAdReward(rewardValue: String?, bundle: Bundle?) {}
}
