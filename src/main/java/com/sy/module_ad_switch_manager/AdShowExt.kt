/*
 * Logs test messages and shows them as toasts when testing is on. Also wraps a reward-video
 * listener. The wrapper forwards every callback to the caller, and when a video completes or a
 * reward is granted it also resets the incentive state in AdShowHelper.
 */
package com.sy.module_ad_switch_manager

import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.RewardAdListener

/** 测试提示，只在 AdSwitchManger.testToast 打开时显示 */
internal fun toast(msg: String) {
    // Every call is logged; only the toast depends on the switch.
    LogUtils.d(msg)
    if (AdSwitchManger.testToast) {
        ToastUtils.showShort(msg)
    }
}

/**
 * 激励模式下的激励视频回调：原样转发每个回调；看完（奖励或播放完成）后重新给满免费次数，
 * 并结束首点解锁，兑现 IncentiveModeTipDialog 提示的“获取N次免费体验次数”。
 */
internal fun wrapRewardAdListener(listener: RewardAdListener?): RewardAdListener = object : RewardAdListener {
    // Assigns constants, so running it two or three times for one view (complete, verify and
    // reward can all fire) leaves the same state.
    private fun restoreFreeUses() {
        AdShowHelper.incentiveCount = 0
        AdShowHelper.incentiveModeFirstClick = false
    }

    // With a null listener every callback is dropped, but the three reset hooks still update
    // AdShowHelper.
    override fun onAdShow() { listener?.onAdShow() }
    override fun onAdClose() { listener?.onAdClose() }
    override fun onAdVideoBarClick() { listener?.onAdVideoBarClick() }
    override fun onVideoComplete() {
        restoreFreeUses()
        listener?.onVideoComplete()
    }
    override fun onVideoError() { listener?.onVideoError() }
    override fun onSkippedVideo() { listener?.onSkippedVideo() }
    override fun onAdLoadError() { listener?.onAdLoadError() }
    override fun onAdLoadError(errorMessage: String?) { listener?.onAdLoadError(errorMessage) }
    override fun onAdLoadError(errorCode: AdErrorEnum, errorMessage: String?) { listener?.onAdLoadError(errorCode, errorMessage) }
    override fun onRewardVerify() {
        restoreFreeUses()
        listener?.onRewardVerify()
    }
    override fun onAdReward(rewardValue: String?, bundle: Bundle?) {
        restoreFreeUses()
        listener?.onAdReward(rewardValue, bundle)
    }
}
