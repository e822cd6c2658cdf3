/*
 * Front for the TopOn ad module. Top-level helpers show logs only when buildDebug is set and
 * toasts only when testToast is set. The AdShowUtils object forwards each ad call to a per-format
 * extension function, along with the caller's activity and flags. Interstitial, feed and banner
 * calls pass null for the ad id, while reward and full-screen calls pass the caller's id. Splash
 * takes splashId from adConfig, or null when no config is set. The preload methods read their ids
 * from the same config.
 */
package com.sy.lib_topon_ad

import android.app.Application
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.blankj.utilcode.util.ToastUtils
import com.sy.lib_base_ad.AdConfig
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.RewardAdListener
import com.sy.lib_base_ad.SplashAdListener
import com.sy.lib_base_ad.TopOnNetworkPlatform
import com.sy.lib_topon_ad.splash.AdSplashManager
import com.sy.lib_topon_ad.banner.loadBannerAd as loadTopOnBannerAd
import com.sy.lib_topon_ad.flow.loadFlowAd as loadTopOnFlowAd
import com.sy.lib_topon_ad.full.loadFullAd as loadTopOnFullAd
import com.sy.lib_topon_ad.interstitial.loadInterstitialAd as loadTopOnInterstitialAd
import com.sy.lib_topon_ad.interstitial.preLoadInsertAd as preLoadTopOnInsertAd
import com.sy.lib_topon_ad.reward.loadRewardAd as loadTopOnRewardAd
import com.sy.lib_topon_ad.reward.preLoadRewardAd as preLoadTopOnRewardAd

/** 广告参数配置（initTopOnSdk 传入的） */
fun getAdConfig(): AdConfig? = adConfig

/** debug 时打印 Log */
internal fun log(tag: String, message: String) {
    if (buildDebug) Log.d(tag, message)
}

/** SDK 已初始化且有广告配置时返回 true，否则通知 adListener 加载失败 */
internal fun checkSDKInit(adName: String, adListener: IAdListener?): Boolean = adName.checkSDKInit(adListener)

/** 打开测试 Toast 时提示 */
internal fun toast(message: String) {
    if (testToast) ToastUtils.showShort(message)
}

/**
 * TopOn 广告的入口：AdSwitchManger 对类型 5 的调用都经过这里，交给各广告形式的扩展函数。
 * 广告位 id 未传时用 initTopOnSdk 的 AdConfig 里的。
 */
object AdShowUtils {

    /**
     * Only forwards; the Application extension of the same name does the setup and reports through
     * initSdkState.
     */
    fun initTopOnSdk(
        application: Application,
        adConfig: AdConfig,
        buildDebug: Boolean,
        testToast: Boolean,
        initSdkState: ((isInit: Boolean) -> Unit)?
    ) = application.initTopOnSdk(adConfig, buildDebug, testToast, initSdkState)

    /**
     * Only assigns topOnNetworkPlatform; this object does not read it back.
     */
    fun setDebuggerPlatform(platform: TopOnNetworkPlatform) {
        topOnNetworkPlatform = platform
    }

    /**
     * Each call builds a new AdSplashManager; a missing config or splash id reaches it as null.
     */
    fun loadSplashAd(activity: ComponentActivity, container: FrameLayout, listener: SplashAdListener) =
        AdSplashManager(activity, container, adConfig?.splashId, listener, null).loadSplashAd()

    fun loadInterstitialAd(
        activity: ComponentActivity, isUseInsideJudge: Boolean, adSwitchStatus: Boolean, isVip: Boolean,
        tag: String?, adListener: IAdListener?
    ) = activity.loadTopOnInterstitialAd(isUseInsideJudge, adSwitchStatus, isVip, null, tag, adListener)

    fun loadFlowAd(
        activity: ComponentActivity, isUseInsideJudge: Boolean, adSwitchStatus: Boolean, isVip: Boolean,
        container: FrameLayout, tag: String?, adListener: IAdListener?
    ) = activity.loadTopOnFlowAd(isUseInsideJudge, adSwitchStatus, isVip, null, container, tag, adListener)

    fun loadBannerAd(
        activity: ComponentActivity, isUseInsideJudge: Boolean, adSwitchStatus: Boolean, isVip: Boolean,
        container: FrameLayout, tag: String?, adListener: IAdListener?
    ) = activity.loadTopOnBannerAd(isUseInsideJudge, adSwitchStatus, isVip, null, container, tag, adListener)

    /**
     * ignoreIntervalTime is passed by name, so it reaches the parameter of that name wherever it
     * sits in the extension's list.
     */
    fun loadRewardAd(
        activity: ComponentActivity, isUseInsideJudge: Boolean, adSwitchStatus: Boolean, isVip: Boolean,
        rewardId: String?, tag: String?, userId: String?, userData: String?, adListener: RewardAdListener?,
        ignoreIntervalTime: Boolean
    ) = activity.loadTopOnRewardAd(
        isUseInsideJudge, adSwitchStatus, isVip, rewardId, tag, userId, userData, adListener,
        ignoreIntervalTime = ignoreIntervalTime
    )

    /**
     * Unlike the other formats, tag is non-null here.
     */
    fun loadFullAd(
        activity: ComponentActivity, isUseInsideJudge: Boolean, adSwitchStatus: Boolean, isVip: Boolean,
        fullId: String?, tag: String, adListener: IAdListener?
    ) = activity.loadTopOnFullAd(isUseInsideJudge, adSwitchStatus, isVip, fullId, tag, adListener)

    /** 预加载配置里的插屏广告 */
    fun preLoadInsertAd(activity: ComponentActivity) {
        // With no config it returns silently, and an empty id skips the preload, so an unset
        // interaction id never reaches the SDK.
        val id = adConfig?.interactionId ?: return
        if (id.isNotEmpty()) activity.preLoadTopOnInsertAd(arrayOf(id))
    }

    /** 预加载配置里的激励视频广告 */
    fun preLoadRewardAd(activity: ComponentActivity) {
        val id = adConfig?.rewardVideoId ?: return
        // Same guards as preLoadInsertAd: no config or an empty rewardVideoId means nothing is
        // preloaded.
        if (id.isNotEmpty()) activity.preLoadTopOnRewardAd(arrayOf(id), null, null)
    }
}
