/*
 * Handles rewarded-video requests for one tag. It registers on the activity's lifecycle, creates
 * an ATRewardVideoAd on the first load and reuses it afterwards. It translates the SDK's callbacks
 * into RewardAdListener calls. On destroy it drops the ad and removes the tag from
 * rewardManagerMap.
 */
package com.sy.lib_topon_ad.reward

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.RewardAdListener
import com.sy.lib_topon_ad.log
import com.sy.lib_topon_ad.toast

/**
 * 激励视频手动模式：加载完成即展示；页面销毁时移出 rewardManagerMap。
 */
class AdRewardManager(
    private val activity: ComponentActivity,
    private val rewardId: String?,
    private val adListener: RewardAdListener?,
    private val tag: String
) : LifecycleEventObserver {

    private val logTag = "激励视频广告"
    private var rewardVideoAd: ATRewardVideoAd? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    private val rewardListener = object : ATRewardVideoListener {
        override fun onRewardedVideoAdLoaded() {
            log("lib_top-on_ad", "onRewardedVideoAdLoaded: ${logTag}加载完成")
            // The ad is read through the field, so a load that finishes after destruction has
            // cleared rewardVideoAd shows nothing.
            rewardVideoAd?.show(activity)
        }

        override fun onRewardedVideoAdFailed(error: AdError?) {
            toast("${logTag} 加载错误 ${error?.code}")
            adListener?.onAdLoadError("${logTag}加载失败: ${error?.fullErrorInfo}")
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "${logTag}加载失败: ${error?.fullErrorInfo}")
        }

        override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) {
            adListener?.onAdShow()
        }

        override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) {
            adListener?.onVideoComplete()
        }

        override fun onRewardedVideoAdPlayFailed(error: AdError?, info: ATAdInfo?) {
            adListener?.onVideoError()
        }

        override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
            adListener?.onAdClose()
        }

        override fun onRewardedVideoAdPlayClicked(info: ATAdInfo?) {
            adListener?.onAdVideoBarClick()
        }

        // onRewardVerify comes first, then onAdReward with the info's text. A null info becomes
        // the string null, and the bundle is always null.
        override fun onReward(info: ATAdInfo?) {
            log("lib_top-on_ad", "onReward: ${logTag}获得奖励$info")
            adListener?.onRewardVerify()
            adListener?.onAdReward(info.toString(), null)
        }
    }

    fun loadRewardAd(userId: String?, userData: String?) {
        if (rewardId.isNullOrEmpty()) {
            toast("${logTag}ID为空")
            adListener?.onAdLoadError("${logTag}ID为空，不加载${logTag}")
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "${logTag}ID为空，不加载${logTag}")
            return
        }
        // A null or empty id reports both error forms and returns before any ad is created.
        val ad = rewardVideoAd ?: ATRewardVideoAd(activity, rewardId).also {
            it.setAdListener(rewardListener)
            rewardVideoAd = it
        }
        // The extras are set on every call, before load or show; a null userId or userData is sent
        // as an empty string.
        ad.setLocalExtra(mapOf<String, Any>("user_id" to (userId ?: ""), "user_custom_data" to (userData ?: "")))
        // A ready ad shows at once; otherwise load runs and the loaded callback shows it.
        if (ad.isAdReady) ad.show(activity) else ad.load()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            rewardVideoAd = null
            // Unlike the banner manager, this removes the tag unconditionally, whatever manager it
            // currently maps to.
            rewardManagerMap.remove(tag)
            activity.lifecycle.removeObserver(this)
        }
    }
}
