/*
 * Loads and shows rewarded-video ads through the com.anythink SDK, using either its auto-load mode
 * or one AdRewardManager per tag. loadRewardAd checks SDK init and the load gate, then resolves
 * the placement ID. In auto mode it shows an ad that is already ready, or starts preloading and
 * parks a pending show for the auto-load listener to serve. In manual mode it delegates to a
 * cached manager. The three top-level variables are shared by every caller in the process.
 */
package com.sy.lib_topon_ad.reward

import androidx.activity.ComponentActivity

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.RewardAdListener
import com.sy.lib_base_ad.checkCanLoadAdByTag
import com.sy.lib_topon_ad.adConfig
import com.sy.lib_topon_ad.checkSDKInit
import com.sy.lib_topon_ad.log
import com.sy.lib_topon_ad.toast

// Set when a show was requested before the auto-loaded ad was ready
private var pendingRewardShow: Triple<ComponentActivity, String, RewardAdListener?>? = null
/**
 * Keyed by adTag; a manager is built only on the first call for a tag, so later calls with that
 * tag reuse its activity, reward ID and listener.
 */
val rewardManagerMap = mutableMapOf<String, AdRewardManager>()
/**
 * An empty list means ATRewardVideoAutoAd.init has not run yet; otherwise it holds every ID
 * already handed to the SDK.
 */
private val autoLoadRewardIdList by lazy {
    mutableListOf<String>()
}

fun ComponentActivity.loadRewardAd(
    isUseInsideJudge: Boolean,
    adSwitchStatus: Boolean,
    isVip: Boolean,
    rewardId: String? = null,
    tag: String? = null,
    userId: String? = null,
    userData: String? = null,
    adListener: RewardAdListener? = null,
    autoLoad: Boolean = true,
    ignoreIntervalTime: Boolean = false
) {
    // Untagged calls all share the "LoadReward" key, so they share one manager and one gate check.
    val adTag = tag ?: "LoadReward"
    val adName = "激励视频"
    if (!checkSDKInit(
            adName,
            adListener
        )
    ) return
    // The interval falls back to 180 when adConfig is null.
    checkCanLoadAdByTag(
        isUseInsideJudge, adSwitchStatus, isVip,
        adTag, adName, ignoreIntervalTime, adConfig?.intervalTime ?: 180
    ) { allowLoadAd, errorCode, errorMessage ->
        if (!allowLoadAd) {
            toast("后台配置参数不符合显示${adName} ，时间间隔改小点试试")
            // Both overloads are called, so a listener overriding either one is notified.
            adListener?.onAdLoadError(errorMessage)
            adListener?.onAdLoadError(errorCode, errorMessage)
            return@checkCanLoadAdByTag
        }

        // An explicit rewardId wins even when empty: rewardId "" stays "" and fails the check
        // below, even if the config has an ID.
        val currentRewardId = rewardId ?: adConfig?.rewardVideoId
        if (currentRewardId.isNullOrEmpty()) {
            toast("${adName} ID为空")
            adListener?.onAdLoadError("${adName}ID为空，不加载${adName}广告")
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "${adName}ID为空，不加载${adName}广告")
            return@checkCanLoadAdByTag
        }

        if (autoLoad) {
            if (ATRewardVideoAutoAd.isAdReady(currentRewardId)) {
                showAutoRewardAd(currentRewardId, adListener)
            } else {
                // Only one pending show is held, so a second request before the load callback
                // replaces the first and the first listener gets no callback.
                preLoadRewardAd(arrayOf(currentRewardId), userId, userData, adListener)
                // The load callback, which runs later, shows it for this caller.
                pendingRewardShow = Triple(this, currentRewardId, adListener)
            }
        } else {
            val rewardVideoId = rewardId ?: adConfig?.rewardVideoId
            // The manager is created once per tag.
            if (!rewardManagerMap.containsKey(adTag)) {
                rewardManagerMap[adTag] = AdRewardManager(
                    this,
                    rewardVideoId,
                    adListener,
                    adTag
                )
            }
            rewardManagerMap[adTag]?.loadRewardAd(userId, userData)
        }
    }
}

/**
 * Registers placement IDs with the auto-load SDK, optionally attaching user data to the first ID.
 */
fun ComponentActivity.preLoadRewardAd(
    rewardIds: Array<String>,
    userId: String?,
    userData: String?,
    adListener: RewardAdListener? = null,
) {
    // Only the first ID gets user data: for ["a","b"] only "a" receives user_id. An empty array
    // makes first() throw.
    if (userId != null) {
        setRewardData(rewardIds.first(), userId, userData)
    }
    // The auto-load SDK is initialised only once, with the first batch of IDs and the listener
    // built here; later calls only add new non-empty IDs, so the userId and userData of later
    // calls never reach these callbacks (a pending show carries its own activity, id and listener).
    if (autoLoadRewardIdList.isEmpty()) {
        autoLoadRewardIdList.addAll(rewardIds)
        ATRewardVideoAutoAd.init(
            this, rewardIds,
            object : ATRewardVideoAutoLoadListener {
                override fun onRewardVideoAutoLoaded(placementId: String?) {
                    log("lib_top-on_ad", "onRewardVideoAutoLoaded: 激励视频广告预加载成功")
                    // Extras are re-applied after each load, using the userId captured by this
                    // first call.
                    userId?.let {
                        setRewardData(rewardIds.first(), it, userData)
                    }
                    // A show requested while its placement was not ready is served when that
                    // placement loads, then cleared so later loads do not pop an ad on their own.
                    pendingRewardShow?.takeIf { it.second == placementId }?.let { (activity, id, listener) ->
                        pendingRewardShow = null
                        activity.showAutoRewardAd(id, listener)
                    }
                }

                override fun onRewardVideoAutoLoadFail(
                    placementId: String?,
                    aderror: AdError?
                ) {
                    log(
                        "lib_top-on_ad",
                        "onRewardVideoAutoLoadFail: 激励视频广告预加载失败 $aderror"
                    )
                    pendingRewardShow?.takeIf { it.second == placementId }?.let {
                        pendingRewardShow = null
                        it.third?.onAdLoadError("激励视频广告预加载失败")
                        it.third?.onAdLoadError(AdErrorEnum.AD_ERROR, "激励视频广告预加载失败")
                    }
                }
            })
    } else {
        rewardIds.filterIndexed { _, s ->
            !autoLoadRewardIdList.contains(s) && s.isNotEmpty()
        }.forEach {
            autoLoadRewardIdList.add(it)
            // Each new ID is added to the list before it goes to the SDK, so a repeat of the same
            // ID in a later call is filtered out.
            ATRewardVideoAutoAd.addPlacementId(arrayOf(it))
        }
    }
}

/**
 * Shows a ready ad and maps SDK events onto RewardAdListener. Play start maps to onAdShow, play
 * failure to both onAdLoadError overloads, close to onAdClose, and reward to onAdReward. Play end
 * and click are only logged.
 */
private fun ComponentActivity.showAutoRewardAd(placementId: String, adListener: RewardAdListener?) {
    ATRewardVideoAutoAd.show(this, placementId, object : ATRewardVideoAutoEventListener {
        override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onRewardedVideoAdPlayStart: 激励视频广告播放开始")
            adListener?.onAdShow()
            log("lib_top-on_ad", "onRewardedVideoAdPlayStart: 激励视频广告展示 $adInfo")
            toast("激励视频广告 自动模式加载完成")
        }

        override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onRewardedVideoAdPlayEnd: 激励视频广告播放结束")
        }

        override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onRewardedVideoAdPlayFailed: 激励视频广告播放失败")
            toast("激励视频广告 自动模式加载失败 ${adError?.code}")
            adListener?.onAdLoadError("激励视频广告播放失败")
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "激励视频广告播放失败")
        }

        override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onRewardedVideoAdClosed: 激励视频广告关闭")
            adListener?.onAdClose()
        }

        override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onRewardedVideoAdPlayClicked: 激励视频广告点击")
        }

        override fun onReward(adInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onReward: 激励视频广告获得奖励$adInfo")
            // A null adInfo is passed on as the string "null".
            adListener?.onAdReward(adInfo.toString(), null)
        }
    })
}

private fun setRewardData(
    rewardId: String,
    userId: String,
    userData: String?
) {
    // Builds the local-extra map. user_custom_data is left out when userData is null.
    val map = HashMap<String, Any>()
    map["user_id"] = userId
    userData?.let {
        map["user_custom_data"] = it
    }
    // Attaches the extras to this one placement ID only.
    ATRewardVideoAutoAd.setLocalExtra(rewardId, map)
}
