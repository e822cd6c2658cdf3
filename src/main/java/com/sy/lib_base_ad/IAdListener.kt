/*
 * Ad callbacks with empty defaults. On one failure, the shown managers call both the message form
 * and the AdErrorEnum form of onAdLoadError.
 */
package com.sy.lib_base_ad

/**
 * 广告回调；每个方法都有空实现，按需覆写。
 */
interface IAdListener {
    fun onAdShow() {}
    fun onAdClose() {}
    fun onAdVideoBarClick() {}
    fun onVideoComplete() {}
    fun onVideoError() {}
    fun onSkippedVideo() {}
    fun onAdLoadError() {}
    fun onAdLoadError(errorMessage: String?) {}
    fun onAdLoadError(errorCode: AdErrorEnum, errorMessage: String? = null) {}
}
