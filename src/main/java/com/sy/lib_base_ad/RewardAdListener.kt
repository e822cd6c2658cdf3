/*
 * Adds two reward callbacks to IAdListener, both empty by default.
 */
package com.sy.lib_base_ad

import android.os.Bundle

/** 激励视频回调 */
interface RewardAdListener : IAdListener {
    fun onRewardVerify() {}
    fun onAdReward(rewardValue: String?, bundle: Bundle?) {}
}
