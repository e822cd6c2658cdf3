/*
 * Wraps the CSJ ad SDK. initCsjSdk stores the AdConfig and debug flags in object state and starts
 * the SDK. The splash loader checks initialization through checkSDKInit, and the banner and reward
 * loaders go through checkCanLoad, which checks init, the tag rules and the placement id before
 * any request is made. Banner ads are rendered and placed by showExpressAd, reward videos are
 * shown as soon as they are cached, and interstitial, feed and full-screen calls are forwarded to
 * loadFullAd and loadFlowAd. The preload helpers build mediation request infos, which preloadAds
 * submits in one batch.
 */
package com.zaltabex.lib_ad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo
import com.sy.lib_base_ad.AdConfig
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.RewardAdListener
import com.sy.lib_base_ad.SplashAdListener
import com.sy.lib_base_ad.checkCanLoadAdByTag
import com.zaltabex.lib_ad.flow.loadFlowAd
import com.zaltabex.lib_ad.full.loadFullAd

/**
 * 穿山甲（CSJ）广告的入口：AdSwitchManger 对类型 0、1 的调用都经过这里。
 * 插屏用穿山甲的新插屏（全屏视频广告位），信息流和全屏视频交给 flow、full 的扩展函数。
 */
object AdShowUtils {
    private const val TAG = "lib_csj_ad"
    /**
     * Timeout handed to the SDK's loadSplashAd call.
     */
    private const val SPLASH_TIMEOUT = 3500

    fun initCsjSdk(
        application: Application,
        isDebug: Boolean,
        testToast: Boolean,
        config: AdConfig,
        initSdkState: ((Boolean) -> Unit)?
    ) {
        // Config and flags are stored before the SDK starts, so adConfig is set even if start
        // fails; csjSdkInit is only set in the start callbacks.
        adConfig = config
        csjDebug = isDebug
        csjTestToast = testToast
        TTAdSdk.init(
            application, TTAdConfig.Builder()
                .appId(config.adAppId)
                .debug(isDebug)
                .useMediation(config.csjUseMediation)
                // 不允许 SDK 采集设备信息
                .customController(object : TTCustomController() {
                    // Every permission query answers false: Wi-Fi state, external storage writes,
                    // location, phone state and Android ID.
                    override fun isCanUseWifiState() = false
                    override fun isCanUseWriteExternal() = false
                    override fun isCanUseLocation() = false
                    override fun isCanUsePhoneState() = false
                    override fun isCanUseAndroidId() = false
                })
                .build()
        )
        // start reports its outcome through a callback. csjSdkInit records the result and
        // initSdkState receives the same boolean.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                csjSdkInit = true
                log(TAG, "initCsjSdk: 穿山甲SDK初始化成功")
                initSdkState?.invoke(true)
            }

            override fun fail(code: Int, message: String?) {
                csjSdkInit = false
                log(TAG, "initCsjSdk: 穿山甲SDK初始化失败 $code $message")
                initSdkState?.invoke(false)
            }
        })
    }

    /** 开屏广告：展示结束、跳过、加载或渲染失败都只调用一次 jumpToMain */
    fun loadSplashAd(activity: ComponentActivity, container: FrameLayout, splashId: String, listener: SplashAdListener) {
        // jumped lives in this call's closure, so each loadSplashAd call has its own guard, and a
        // later callback after a failure cannot jump again.
        var jumped = false
        val jump = {
            if (!jumped) {
                jumped = true
                listener.jumpToMain()
            }
        }
        // With no initialized SDK or an empty splash id, no request is made and the caller moves
        // on at once; null is passed because splash has no IAdListener.
        if (!checkSDKInit("开屏", null) || splashId.isEmpty()) {
            jump()
            return
        }
        val slot = AdSlot.Builder().setCodeId(splashId)
            .setImageAcceptedSize(container.width, container.height).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot, object : TTAdNative.CSJSplashAdListener {
            // Load success does nothing on its own; display waits for the render callback.
            override fun onSplashLoadSuccess(ad: CSJSplashAd) {}

            override fun onSplashLoadFail(error: CSJAdError) {
                log(TAG, "开屏广告加载失败 ${error.code} ${error.msg}")
                jump()
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                // If the activity is already finishing, the ad is not shown and the caller is
                // released instead.
                if (activity.isFinishing) {
                    jump()
                    return
                }
                // Only the close callback is handled; show and click are ignored. The listener is
                // set before showSplashView so that closing is reported through it.
                ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                    override fun onSplashAdShow(ad: CSJSplashAd) {}
                    override fun onSplashAdClick(ad: CSJSplashAd) {}
                    override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) = jump()
                })
                ad.showSplashView(container)
            }

            override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
                log(TAG, "开屏广告渲染失败 ${error.code} ${error.msg}")
                jump()
            }
        }, SPLASH_TIMEOUT)
    }

    /** 插屏广告（新插屏，即全屏视频广告位） */
    fun loadInteractionAd(
        isUseInsideJudge: Boolean, adSwitchStatus: Boolean, isVip: Boolean, activity: ComponentActivity,
        interactionId: String?, tag: String?, adListener: IAdListener?
    ) = activity.loadFullAd(isUseInsideJudge, adSwitchStatus, isVip, interactionId ?: adConfig?.interactionId, tag ?: "LoadChaPin", adListener)

    /**
     * Passes flowId and tag through unchanged, without the adConfig fallback that the interstitial
     * loader applies.
     */
    fun loadInformationFlowAd(
        isUseInsideJudge: Boolean, adSwitchStatus: Boolean, isVip: Boolean, activity: ComponentActivity,
        tag: String?, flowId: String?, container: FrameLayout, adListener: IAdListener?
    ) = activity.loadFlowAd(isUseInsideJudge, adSwitchStatus, isVip, flowId, container, tag, adListener)

    /**
     * Uses the same loader as interstitials, but fullId and tag are passed as given, with no
     * fallback to adConfig.
     */
    fun loadFullScreenVideoAd(
        isUseInsideJudge: Boolean, adSwitchStatus: Boolean, isVip: Boolean, activity: ComponentActivity,
        fullId: String?, tag: String, adListener: IAdListener?
    ) = activity.loadFullAd(isUseInsideJudge, adSwitchStatus, isVip, fullId, tag, adListener)

    /** banner 广告：模板渲染后放进容器，关闭时清空容器 */
    fun loadBannerAd(
        isUseInsideJudge: Boolean, adSwitchStatus: Boolean, isVip: Boolean, activity: ComponentActivity,
        container: FrameLayout, bannerId: String?, tag: String?, adListener: IAdListener?
    ) {
        // Passes false for ignoreInterval. The placement id falls back to config.bannerId only
        // when bannerId is null; an empty string is kept and fails the id check.
        checkCanLoad(activity, isUseInsideJudge, adSwitchStatus, isVip, "banner", tag ?: "LoadBanner", false, adListener,
            { bannerId ?: it.bannerId }) { id, config ->
            val slot = AdSlot.Builder().setCodeId(id)
                .setExpressViewAcceptedSize(config.bannerDpWidth.toFloat(), config.bannerDpHeight.toFloat()).build()
            // The express slot is sized from the config's bannerDpWidth and bannerDpHeight.
            TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
                // Both error overloads are called, as checkCanLoad does, so a listener
                // implementing either one hears the failure.
                override fun onError(code: Int, message: String?) {
                    log(TAG, "banner加载失败 $code $message")
                    adListener?.onAdLoadError(message)
                    adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, message)
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    // Only the first returned ad is used; a null or empty list ends here with no
                    // callback to adListener.
                    ads?.firstOrNull()?.let { showExpressAd(activity, it, container, adListener) }
                }
            })
        }
    }

    /** 模板广告渲染成功后放进容器；关闭（不喜欢）时移除并通知 onAdClose */
    internal fun showExpressAd(activity: Activity, ad: TTNativeExpressAd, container: FrameLayout, adListener: IAdListener?) {
        // The listeners are attached before render() at the end, and the view is added only when
        // onRenderSuccess reports back.
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                adListener?.onAdVideoBarClick()
            }

            override fun onAdShow(view: View?, type: Int) {
                adListener?.onAdShow()
            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                adListener?.onAdLoadError(message)
                adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, message)
            }

            // The container is cleared first, so a repeated render or reload into the same
            // container leaves a single ad view.
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                container.removeAllViews()
                container.addView(ad.expressAdView)
            }
        })
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {}
            // Picking a dislike reason also destroys the ad after removing its view; showing or
            // cancelling the dislike panel does nothing.
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                container.removeAllViews()
                ad.destroy()
                adListener?.onAdClose()
            }

            override fun onCancel() {}
        })
        ad.render()
    }

    /** 激励视频：缓存完成后展示，奖励到账时通知 onRewardVerify 和 onAdReward */
    fun loadRewardVideoAd(
        isUseInsideJudge: Boolean, adSwitchStatus: Boolean, isVip: Boolean, activity: ComponentActivity,
        rewardId: String?, tag: String?, userId: String?, adListener: RewardAdListener?, ignoreIntervalTime: Boolean
    ) {
        // ignoreIntervalTime is forwarded to the tag check. The id falls back to
        // config.rewardVideoId when rewardId is null, and the orientation comes from
        // config.interactionOrientation.num.
        checkCanLoad(activity, isUseInsideJudge, adSwitchStatus, isVip, "激励视频", tag ?: "LoadReward", ignoreIntervalTime, adListener,
            { rewardId ?: it.rewardVideoId }) { id, config ->
            val slot = AdSlot.Builder().setCodeId(id).setOrientation(config.interactionOrientation.num).build()
            TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
                // Both error overloads are reported, the same as for banners.
                override fun onError(code: Int, message: String?) {
                    log(TAG, "激励视频加载失败 $code $message")
                    adListener?.onAdLoadError(message)
                    adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, message)
                }

                // Loading alone shows nothing; the ad is shown from the cached callback below, and
                // the deprecated no-argument variant is ignored.
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {}

                @Deprecated("Deprecated in Java")
                override fun onRewardVideoCached() {}

                override fun onRewardVideoCached(ad: TTRewardVideoAd) {
                    // Every interaction is forwarded one-to-one, except reward arrival, which is
                    // filtered by validity.
                    ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() { adListener?.onAdShow() }
                        override fun onAdVideoBarClick() { adListener?.onAdVideoBarClick() }
                        override fun onAdClose() { adListener?.onAdClose() }
                        override fun onVideoComplete() { adListener?.onVideoComplete() }
                        override fun onVideoError() { adListener?.onVideoError() }
                        override fun onSkippedVideo() { adListener?.onSkippedVideo() }
                        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                            // An invalid reward produces no callback. A valid one calls
                            // onRewardVerify and then onAdReward, with userId as the reward value
                            // and the SDK's extra bundle. Through wrapRewardAdListener, both calls
                            // reset the incentive state.
                            if (isRewardValid) {
                                adListener?.onRewardVerify()
                                adListener?.onAdReward(userId, extraInfo)
                            }
                        }
                    })
                    // Shown on the requesting activity as soon as it is cached.
                    ad.showRewardVideoAd(activity)
                }
            })
        }
    }

    /**
     * SDK 已初始化、按 tag 的判断通过且广告位 id 不为空时执行 load(id, 配置)；否则两种 onAdLoadError 都通知。
     */
    private fun checkCanLoad(
        activity: ComponentActivity, isUseInsideJudge: Boolean, adSwitchStatus: Boolean, isVip: Boolean, adName: String,
        tag: String, ignoreInterval: Boolean, adListener: IAdListener?, placementId: (AdConfig) -> String,
        load: (id: String, config: AdConfig) -> Unit
    ) {
        // If checkSDKInit returns false, the listener has been handed to it and nothing more runs
        // here.
        if (!checkSDKInit(adName, adListener)) return
        // Non-null assertion: a null adConfig at this point throws NullPointerException, so
        // initCsjSdk must have run first.
        val config = adConfig!!
        checkCanLoadAdByTag(activity, isUseInsideJudge, adSwitchStatus, isVip, tag, adName, ignoreInterval, config.intervalTime) { canLoad, errorCode, errorMessage ->
            val id = placementId(config)
            // The id is resolved inside the tag-check callback, and the request goes out only when
            // both the check and the id pass.
            if (canLoad && id.isNotEmpty()) {
                load(id, config)
                return@checkCanLoadAdByTag
            }
            // A non-empty message from the tag check is kept; otherwise the text blames the empty
            // id, for example bannerID为空，不加载banner广告 for banners.
            val message = errorMessage.ifEmpty { "${adName}ID为空，不加载${adName}广告" }
            toast(message)
            adListener?.onAdLoadError(message)
            // If the tag check passed, the failure can only be the empty id, so the generic
            // AD_ERROR is used; otherwise the tag check's own errorCode is passed on.
            adListener?.onAdLoadError(if (canLoad) AdErrorEnum.AD_ERROR else errorCode, message)
        }
    }

    /** 聚合预加载：requests 为下面各 preload*RequestInfo 的结果 */
    fun preloadAds(activity: Activity, parallelNum: Int, requestIntervalS: Int, requests: ArrayList<IMediationPreloadRequestInfo>) =
        TTAdSdk.getMediationManager().requestPreload(activity, requests, parallelNum, requestIntervalS)

    /**
     * Builds the same TYPE_FULL_SCREEN_VIDEO request as preloadFullAdIdsRequestInfo, because
     * interstitials here use the full-screen video slot.
     */
    fun preloadInterstitialAdsRequestInfo(ids: List<String>) = preloadRequest(AdSlot.TYPE_FULL_SCREEN_VIDEO, ids)

    fun preloadRewardAdIdsRequestInfo(ids: List<String>) = preloadRequest(AdSlot.TYPE_REWARD_VIDEO, ids)

    fun preloadFeedAdIdsRequestInfo(ids: List<String>) = preloadRequest(AdSlot.TYPE_FEED, ids)

    fun preloadBannerAdIdsRequestInfo(ids: List<String>) = preloadRequest(AdSlot.TYPE_BANNER, ids)

    fun preloadFullAdIdsRequestInfo(ids: List<String>) = preloadRequest(AdSlot.TYPE_FULL_SCREEN_VIDEO, ids)

    /** 没有非空 id 时返回 null */
    private fun preloadRequest(adType: Int, ids: List<String>): IMediationPreloadRequestInfo? {
        // Empty ids are dropped first. For example, ["", "a", "b"] gives placementIds [a, b]: "a"
        // becomes the slot's code id and both ids are requested.
        val placementIds = ids.filter { it.isNotEmpty() }
        if (placementIds.isEmpty()) return null
        return MediationPreloadRequestInfo(adType, AdSlot.Builder().setCodeId(placementIds.first()).build(), placementIds)
    }
}
