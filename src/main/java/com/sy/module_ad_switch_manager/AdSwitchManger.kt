/*
 * Routes every ad request in the app to one of several ad backends chosen by a numeric type: 0 or
 * 1 go to CsjAdShowUtils, 2 to KsAdShowUtils, 3 to GdtAdShowUtils, 5 to the TopOn AdShowUtils, and
 * anything else fails. One of the init methods must run first; it stores the AdConfig, the type
 * and a mode flag ("v3" or "v4") in shared state that every later call reads. Each load method
 * checks that the config exists and, in v4 mode, replaces the stored type with a per-format type
 * from AdV4Type. It then forwards the request and adapts the backend's callbacks to the caller's
 * IAdListener or RewardAdListener. Preloading builds request infos for the CsjAdShowUtils backend,
 * or triggers the TopOn backend's own preload, one ad format at a time.
 */
package com.sy.module_ad_switch_manager

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo
import com.zaltabex.lib_ad.SplashCardManager
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.data.adv4.AdV4Config
import com.zaltabex.libbasecoreui.data.adv4.AdV4Type
import com.zaltabex.libbasecoreui.data.entity.ad.AdModeConfig
import com.sy.lib_base_ad.AdConfig
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.IncentiveMode
import com.sy.lib_base_ad.RewardAdListener
import com.sy.lib_base_ad.SplashAdListener
import com.sy.lib_base_ad.TopOnNetworkPlatform
import com.sy.lib_topon_ad.AdShowUtils
import com.zaltabex.lib_ad.AdShowUtils as CsjAdShowUtils
import com.zenvatro.lib_kuaishou_ad.AdShowUtils as KsAdShowUtils
import com.zenvatro.libgdtad.AdShowUtils as GdtAdShowUtils

/**
 * A process-wide singleton: all state lives in these fields and is shared by every caller, so a
 * type written by one load call is what the next call starts from.
 */
object AdSwitchManger {
    /**
     * Starts at -1, which matches no branch. In v3 mode it keeps the value given at init. In v4
     * mode every load and preload method overwrites it with that format's type, so it holds
     * whichever format was handled last.
     */
    @AdType
    private var adType = -1
    /**
     * Null until iniAdSdk runs, and only ever assigned a non-null value after that. Every load
     * entry point returns an error, or jumps to main for splash, while it is still null.
     */
    var adConfig: AdConfig? = null
        private set
    /**
     * Read only while iniAdSdk runs and by preloadAds, so it must be set before the init call to
     * have any effect on initialisation.
     */
    @JvmField
    var debugTest = false //外部传入是否开启debug测试
    /**
     * Passed to the backends only at init, and only for types 0, 1 and 5.
     */
    @JvmField
    var testToast = false // 是否展示测试toast
    /**
     * Only the value "v4" is ever compared, so "" (before init) and "v3" behave alike: the adType
     * from init is used as is.
     */
    private var mode = "" // 标记广告类型 v3 ： v4
    @JvmField
    var incentiveMode = IncentiveMode()
    /**
     * 广告初始化（v3）
     */
    @JvmStatic
    fun initAdSdkV3(
        context: Application,
        isDebug: Boolean,
        @AdType adType: Int,
        adConfig: AdConfig,
        adModeConfig: AdModeConfig?,
        initSdkState: ((status: Boolean) -> Unit)? = null
    ) {
        // The mode is set before iniAdSdk, so it stays "v3" even when the debug gate in iniAdSdk
        // returns early.
        mode = "v3"
        iniAdSdk(
            context = context,
            adConfig = adConfig,
            adType = adType,
            adModeConfig = adModeConfig,
            isDebug,
            initSdkState
        )
    }

    /**
     * Same as the v3 init except that the mode becomes "v4" and adModeConfig is required. From
     * then on each load method asks AdV4Type for the type of its ad format instead of using
     * adType.
     */
    @JvmStatic
    fun initAdSdkV4Ad(
        context: Application,
        isDebug: Boolean,
        @AdType adType: Int,
        adConfig: AdConfig,
        adModeConfig: AdModeConfig,
        initSdkState: ((status: Boolean) -> Unit)? = null
    ) {
        mode = "v4"
        // Positional arguments follow iniAdSdk's order: adConfig comes before adType here.
        iniAdSdk(context, adConfig, adType, adModeConfig, isDebug, initSdkState)
    }

    /**
     * Shared by both init entry points. It stores the config, passes adModeConfig on, applies the
     * debug gate, then initialises exactly one backend chosen by adType. The result reaches the
     * caller through initSdkState, which is optional.
     */
    private fun iniAdSdk(
        context: Application,
        adConfig: AdConfig,
        @AdType adType: Int,
        adModeConfig: AdModeConfig?,
        isDebug: Boolean,
        initSdkState: ((status: Boolean) -> Unit)?
    ) {
        // The config and type are stored before the debug gate, so they are set even when the gate
        // returns without initialising any backend.
        this.adConfig = adConfig
        this.adType = adType
        // adModeConfig may be null here, since the v3 entry passes it through unchecked.
        AdShowHelper.setModeConfig(adModeConfig)
        var isDebugMode = isDebug
        // Debug gate. For isDebug=true and debugTest=false, it reports false and skips backend
        // init. For isDebug=false, it continues with debug off. For isDebug=true and
        // debugTest=true, it continues with debug on.
        if (isDebugMode && !debugTest) {
            initSdkState?.invoke(false)
            return
        }
        // Past the gate, isDebug=true implies debugTest=true, so this always yields the same value
        // as isDebug.
        isDebugMode = if (!isDebugMode) false else debugTest
        // 0、1 穿山甲，2 快手，3 广点通，5 TopOn
        when (adType) {
            0, 1 -> {
                // The CsjAdShowUtils backend takes the whole AdConfig plus the testToast flag and
                // reports through initSdkState itself.
                CsjAdShowUtils.initCsjSdk(context, isDebugMode, testToast, adConfig, initSdkState)
            }

            2 -> {
                // The Ks backend needs its IDs copied into its own builder. This is the only
                // builder here that includes fullScreenVideoId.
                KsAdShowUtils.AdConfigBuilder()
                    .setAdAppId(adConfig.adAppId)
                    .setSplashId(adConfig.splashId)
                    .setInteractionExpressId(adConfig.interactionId)
                    .setBannerId(adConfig.bannerId)
                    .setFullScreenVideoId(adConfig.fullScreenVideoId)
                    .setRewardVideoId(adConfig.rewardVideoId)
                    .setInformationFlowId(adConfig.informationFlowId)
                    .builder().let {
                        // isDebug is passed here rather than isDebugMode; after the gate the two
                        // hold the same value.
                        KsAdShowUtils.getInstance()
                            .initAdConfig(context, isDebug, it) { result ->
                                initSdkState?.invoke(result)
                            }
                    }
            }

            3 -> {
                // The Gdt builder gets no full-screen video ID, which matches the load path for
                // type 3 that reports full-screen video as unsupported.
                GdtAdShowUtils.AdConfigBuilder()
                    .setAdAppId(adConfig.adAppId)
                    .setSplashId(adConfig.splashId)
                    .setInteractionExpressId(adConfig.interactionId)
                    .setBannerId(adConfig.bannerId)
                    .setFlowrId(adConfig.informationFlowId)
                    .setRewardVideoId(adConfig.rewardVideoId)
                    .builder().let {
                        // The backend's Boolean result is forwarded unchanged to the optional
                        // initSdkState callback.
                        GdtAdShowUtils.getInstance()
                            .initAdConfig(context, isDebugMode, it) { result ->
                                initSdkState?.invoke(result)
                            }
                    }
            }
            5 -> {
                // The TopOn backend takes the whole AdConfig, like the type 0/1 path, and reports
                // through initSdkState itself.
                AdShowUtils.initTopOnSdk(context, adConfig, isDebugMode, testToast, initSdkState)
            }
            else -> {
                // An unknown type still answers the callback, with false, so a caller waiting on
                // init is not left without a result.
                initSdkState?.invoke(false)
            }
        }
    }

    /**
     * Forwards straight to the TopOn backend regardless of adType or mode.
     */
    @JvmStatic
    fun setTopOnDebuggerPlatform(platform: TopOnNetworkPlatform) {
        AdShowUtils.setDebuggerPlatform(platform)
    }

    /**
     * 展示开屏广告
     */
    @JvmStatic
    fun loadSplashAd(
        activity: ComponentActivity,
        mSplashContainer: FrameLayout,//声明开屏广告
        listener: SplashAdListener
    ) {
        // Reads the shared config once into a local so its splashId can be taken without a null
        // assertion.
        val config = adConfig
        if (config == null){
            LogUtils.e("加载开屏广告失败:adConfig未初始化")
            listener.jumpToMain()
            return
        }
        // Delegates with the configured splash ID; the overload below checks adConfig again
        // because callers can also reach it directly with their own ID.
        loadSplashAd(activity, mSplashContainer, config.splashId, listener)
    }

    /**
     * 展示开屏广告
     */
    @JvmStatic
    fun loadSplashAd(
        activity: ComponentActivity,
        mSplashContainer: FrameLayout,//声明开屏广告
        splashId: String,
        listener: SplashAdListener
    ) {
        // Without a config there is no ad to show, so the listener is sent straight to the main
        // screen.
        if (adConfig == null){
            LogUtils.e("加载开屏广告失败:adConfig未初始化")
            listener.jumpToMain()
            return
        }
        if (mode == "v4") {
            // In v4 mode the splash format's own type replaces the stored one before dispatch.
            adType = AdV4Type.getAdOpenScreenIdType()
        }
        when (adType) {
            0, 1 -> {
                CsjAdShowUtils.loadSplashAd(
                    activity,
                    mSplashContainer,
                    splashId,
                    listener
                )
            }

            2 -> {
                // The Ks path only accepts a FragmentActivity. For any other activity only a toast
                // is shown and the method returns without calling the listener.
                if (activity !is FragmentActivity) {
                    ToastUtils.showShort("快手广告请传入FragmentActivity")
                    return
                }
                // The Ks backend takes a single completion lambda, so SplashAdListener is used
                // here only for jumpToMain.
                KsAdShowUtils.getInstance()
                    .loadSplashAd(activity, mSplashContainer, splashId) { listener.jumpToMain() }
            }

            3 -> {
                // Same FragmentActivity rule as the Ks path: only a toast is shown and the
                // listener is not called.
                if (activity !is FragmentActivity) {
                    ToastUtils.showShort("广点通广告请传入FragmentActivity")
                    return
                }
                GdtAdShowUtils.getInstance().loadSplashAd(
                    activity,
                    mSplashContainer,
                    splashId
                ) { listener.jumpToMain() }
            }
            5->{
                // The TopOn backend receives the listener but not splashId.
                AdShowUtils.loadSplashAd(activity,mSplashContainer,listener)
            }
            else -> {
                // An unmatched type moves on to the main screen first, then logs the type so the
                // mismatch can be found.
                listener.jumpToMain()
                LogUtils.e("加载开屏广告失败: 广告平台不匹配" + adType + "  请核对AdType")
            }
        }
    }

    /**
     * 展示开屏广告(新玩法)
     */
    @JvmStatic
    fun showSplashEye(activity: Activity) {
        // Unlike the load methods, this does not check adConfig. In v4 it uses the splash type,
        // and it acts only for types 0 and 1; any other type does nothing.
        if (mode == "v4") {
            adType = AdV4Type.getAdOpenScreenIdType()
        }
        try {
            when (adType) {
                0, 1 -> {
                    // Both callbacks are left empty, so the caller is not told when the card
                    // starts or closes.
                    SplashCardManager.getInstance().showBetweenActivityCard(activity,
                        object : SplashCardManager.Callback {
                            override fun onStart() {
                            }

                            override fun onClose() {
                            }

                        })
                }
            }
        } catch (e: Exception) {
            // Any exception from showing the card is printed and swallowed, so the caller's flow
            // continues.
            e.printStackTrace()
        }
    }

    /**
     * 展示插屏广告
     */
    @JvmStatic
    fun loadInteractionAd(
        activity: ComponentActivity,
        tag: String?
    ) {
        // The simplest form: all three judge flags are false and there is no listener. It passes
        // through the five-argument overload, which adds the configured interaction ID.
        loadInteractionAd(false, false, false, activity, tag)
    }

    /**
     * 展示插屏广告
     */
    @JvmStatic
    fun loadInteractionAd(
        activity: ComponentActivity,
        tag: String?,
        adListener: IAdListener?
    ) {
        // Calls the full overload directly with the configured interaction ID, which is null if
        // init has not run. The full overload then fails on the null config anyway.
        loadInteractionAd(false, false, false, adConfig?.interactionId, activity, tag, adListener)
    }

    /**
     * 展示插屏广告
     */
    @JvmStatic
    fun loadInteractionAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity,
        tag: String?
    ) {
        // Fills in the configured interaction ID and a null listener.
        loadInteractionAd(
            isUseInsideJudge,
            adSwitchStatus,
            isVip,
            adConfig?.interactionId,
            activity,
            tag,
            null
        )
    }

    /**
     * 展示插屏广告
     */
    @JvmStatic
    fun loadInteractionAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity,
        tag: String?,
        adListener: IAdListener?
    ) {
        // Same as the overload above but keeps the caller's listener.
        loadInteractionAd(
            isUseInsideJudge,
            adSwitchStatus,
            isVip,
            adConfig?.interactionId,
            activity,
            tag,
            adListener
        )
    }

    /**
     * 展示插屏广告
     */
    @JvmStatic
    fun loadInteractionAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        interactionId: String?,
        activity: ComponentActivity,
        tag: String?,
        adListener: IAdListener?
    ) {
        // Every failure path in this file calls both onAdLoadError overloads, so a listener
        // reacting to either form is notified.
        if (adConfig == null){
            LogUtils.e("加载插屏广告 失败:adConfig未初始化")
            adListener?.onAdLoadError()
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
            return
        }
        if (mode == "v4") {
            // In v4 the half-screen insert type decides the backend for interstitials.
            adType = AdV4Type.getAdNewInsertHalfScreenIdType()
        }
        when (adType) {
            0, 1 -> {
                // interactionId may still be null here when init had none; it is passed on
                // unchanged.
                CsjAdShowUtils.loadInteractionAd(
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    activity,
                    interactionId,
                    tag,
                    adListener
                )
            }

            2 -> {
                // Ks needs a FragmentActivity. Otherwise only a toast is shown and the listener is
                // not called.
                if (activity !is FragmentActivity) {
                    ToastUtils.showShort("快手广告请传入FragmentActivity")
                    return
                }
                // Adapts the Ks callbacks one to one onto IAdListener. The click maps to
                // onAdVideoBarClick, and a load error fires both error overloads.
                KsAdShowUtils.getInstance().loadInteractionAd(
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    activity,
                    interactionId,
                    tag,
                    object : KsAdShowUtils.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {
                            adListener?.onAdShow()
                        }

                        override fun onAdVideoClick() {
                            adListener?.onAdVideoBarClick()
                        }

                        override fun onAdClose() {
                            adListener?.onAdClose()
                        }

                        override fun onVideoComplete() {
                            adListener?.onVideoComplete()
                        }

                        override fun onVideoError() {
                            adListener?.onVideoError()
                        }

                        override fun onSkippedVideo() {
                            adListener?.onSkippedVideo()
                        }

                        override fun onAdLoadError() {
                            adListener?.onAdLoadError()
                            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
                        }
                    }
                )
            }

            3 -> {
                // Same FragmentActivity rule as the Ks path.
                if (activity !is FragmentActivity) {
                    ToastUtils.showShort("广点通广告请传入FragmentActivity")
                    return
                }
                // Same callback mapping as the Ks branch, using the Gdt listener type.
                GdtAdShowUtils.getInstance().loadInteractionAd(
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    activity,
                    interactionId,
                    tag,
                    object : GdtAdShowUtils.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {
                            adListener?.onAdShow()
                        }

                        override fun onAdVideoClick() {
                            adListener?.onAdVideoBarClick()
                        }

                        override fun onAdClose() {
                            adListener?.onAdClose()
                        }

                        override fun onVideoComplete() {
                            adListener?.onVideoComplete()
                        }

                        override fun onVideoError() {
                            adListener?.onVideoError()
                        }

                        override fun onSkippedVideo() {
                            adListener?.onSkippedVideo()
                        }

                        override fun onAdLoadError() {
                            adListener?.onAdLoadError()
                            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
                        }
                    }
                )

            }
            5->{
                // The TopOn backend receives the judge flags, tag and listener but not
                // interactionId.
                AdShowUtils.loadInterstitialAd(activity,isUseInsideJudge,adSwitchStatus,isVip,tag,adListener)

            }
            else -> {
                // An unknown type logs, then reports failure through both error overloads.
                LogUtils.e("加载插屏广告失败: 广告平台不匹配" + adType + "  请核对AdType")
                adListener?.onAdLoadError()
                adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
            }
        }
    }

    /**
     * 展示信息流广告
     */
    @JvmStatic
    fun loadInformationFlowAd(
        activity: ComponentActivity,
        informationTag: String?,
        mExpressContainer: FrameLayout
    ) {
        // The default size is the screen width converted from px to dp, with height 0. For a 1080
        // px wide screen at density 3, widthDp is 360f. SizeUtils.px2dp returns an Int, which is
        // why the result is turned back into a Float.
        loadInformationFlowAd(
            false,
            false,
            false,
            activity,
            informationTag,
            mExpressContainer,
            adConfig?.informationFlowId,
            SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat()).toFloat(), 0f,
            null
        )
    }

    /**
     * 展示信息流广告
     */
    @JvmStatic
    fun loadInformationFlowAd(
        activity: ComponentActivity,
        informationTag: String?,
        mExpressContainer: FrameLayout,
        adStatusListener: IAdListener?
    ) {

        // Same defaults as above, with the caller's listener kept.
        loadInformationFlowAd(
            false,
            false,
            false,
            activity,
            informationTag,
            mExpressContainer,
            adConfig?.informationFlowId,
            SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat()).toFloat(), 0f,
            adStatusListener
        )
    }


    /**
     * 展示信息流广告
     */
    @JvmStatic
    fun loadInformationFlowAd(
        activity: ComponentActivity,
        informationTag: String?,
        mExpressContainer: FrameLayout,
        widthDp: Float,
        heightDp: Float,
        adStatusListener: IAdListener?
    ) {
        // The caller chooses the size; the judge flags stay false and the configured flow ID is
        // used.
        loadInformationFlowAd(
            false,
            false,
            false,
            activity,
            informationTag,
            mExpressContainer,
            adConfig?.informationFlowId,
            widthDp,
            heightDp,
            adStatusListener
        )
    }

    /**
     * 展示信息流广告
     */
    @JvmStatic
    fun loadInformationFlowAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity,
        informationTag: String?,
        mExpressContainer: FrameLayout
    ) {
        // Screen-width default with height 0 and no listener, but with the caller's judge flags.
        loadInformationFlowAd(
            isUseInsideJudge,
            adSwitchStatus,
            isVip,
            activity,
            informationTag,
            mExpressContainer,
            adConfig?.informationFlowId,
            SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat()).toFloat(), 0f,
            null
        )
    }

    /**
     * 展示信息流广告
     */
    @JvmStatic
    fun loadInformationFlowAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity,
        informationTag: String?,
        mExpressContainer: FrameLayout,
        adStatusListener: IAdListener?
    ) {
        // Screen-width default with height 0, keeping both the judge flags and the listener.
        loadInformationFlowAd(
            isUseInsideJudge,
            adSwitchStatus,
            isVip,
            activity,
            informationTag,
            mExpressContainer,
            adConfig?.informationFlowId,
            SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat()).toFloat(), 0f,
            adStatusListener
        )
    }

    /**
     * 展示信息流广告
     */
    @JvmStatic
    fun loadInformationFlowAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity,
        informationTag: String?,
        mExpressContainer: FrameLayout,
        informationFlowId: String?,
        adStatusListener: IAdListener?
    ) {
        // The caller supplies the flow ID; the size still defaults to screen width and height 0.
        loadInformationFlowAd(
            isUseInsideJudge,
            adSwitchStatus,
            isVip,
            activity,
            informationTag,
            mExpressContainer,
            informationFlowId,
            SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat()).toFloat(), 0f,
            adStatusListener
        )
    }

    /**
     * 展示信息流广告
     */
    @JvmStatic
    fun loadInformationFlowAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity,
        informationTag: String?,
        mExpressContainer: FrameLayout,
        informationFlowId: String?,
        widthDp: Float,
        heightDp: Float,
        adStatusListener: IAdListener?
    ) {
        // The config must exist because the requested size is written into it below.
        if (adConfig == null){
            LogUtils.e("加载信息流广告 失败:adConfig未初始化")
            adStatusListener?.onAdLoadError()
            adStatusListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
            return
        }
        // The size is stored on the shared config, truncated to whole dp (360.9f becomes 360), and
        // stays there for later calls until overwritten. None of the backend calls below takes the
        // size as an argument.
        this.adConfig?.flowAdDpWidth = widthDp.toInt()
        this.adConfig?.flowAdDpHeight = heightDp.toInt()
        if (mode == "v4") {
            // In v4 the information-flow type decides the backend.
            adType = AdV4Type.getAdImformationIDType()
        }
        when (adType) {
            0, 1 -> {
                CsjAdShowUtils.loadInformationFlowAd(
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    activity,
                    informationTag,
                    informationFlowId,
                    mExpressContainer,
                    adStatusListener
                )
            }

            2 -> {
                if (activity !is FragmentActivity) {
                    ToastUtils.showShort("快手广告请传入FragmentActivity")
                    return
                }
                // The Ks feed listener has only close and error callbacks, so the caller's
                // listener hears nothing about shows or clicks on this path.
                KsAdShowUtils.getInstance().loadFeedAd(
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    activity,
                    informationTag,
                    informationFlowId,
                    mExpressContainer,
                    object : KsAdShowUtils.AdCloseListener {
                        override fun onAdClose() {
                            adStatusListener?.onAdClose()
                        }

                        override fun onAdError() {
                            adStatusListener?.onAdLoadError()
                            adStatusListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
                        }
                    }
                )
            }

            3 -> {
                if (activity !is FragmentActivity) {
                    ToastUtils.showShort("广点通广告请传入FragmentActivity")
                    return
                }
                // Same FragmentActivity rule and the same close/error-only mapping as the Ks
                // branch.
                GdtAdShowUtils.getInstance().loadFeedAd(
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    activity,
                    informationTag,
                    informationFlowId,
                    mExpressContainer,
                    object : GdtAdShowUtils.AdCloseListener {
                        override fun onAdClose() {
                            adStatusListener?.onAdClose()
                        }

                        override fun onAdError() {
                            adStatusListener?.onAdLoadError()
                            adStatusListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
                        }
                    }
                )
            }
            5->{
                // Named arguments map informationTag to the backend's tag. informationFlowId is
                // not passed on this path.
                AdShowUtils.loadFlowAd(activity,isUseInsideJudge,adSwitchStatus,isVip,mExpressContainer, tag = informationTag, adListener = adStatusListener)
            }

            else -> {
                // An unknown type logs, then reports failure through both error overloads.
                LogUtils.e("加载信息流广告失败: 广告平台不匹配" + adType + "  请核对AdType")
                adStatusListener?.onAdLoadError()
                adStatusListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
            }
        }
    }

    /**
     * 展示banner广告
     */
    @JvmStatic
    fun loadBannerAd(
        activity: ComponentActivity,
        bannerTag: String?,
        bannerContainer: FrameLayout
    ) {
        // The default banner is full screen width with a 4:1 aspect ratio. On a 1080 px screen at
        // density 3, the height is 1080*75/300 = 270 px, which becomes 90 dp, and the width is 360
        // dp. No listener is attached.
        loadBannerAd(
            false,
            false,
            false,
            activity,
            bannerTag,
            bannerContainer,
            adConfig?.bannerId,
            SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat()).toFloat(),
            SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels * 75 / 300f)
                .toFloat(), null
        )
    }

    /**
     * 展示banner广告
     */
    @JvmStatic
    fun loadBannerAd(
        activity: ComponentActivity,
        bannerTag: String?,
        bannerContainer: FrameLayout,
        widthDp: Float,
        heightDp: Float
    ) {
        // The caller chooses the size; the judge flags stay false, the configured banner ID is
        // used and there is no listener.
        loadBannerAd(
            false,
            false,
            false,
            activity,
            bannerTag,
            bannerContainer,
            adConfig?.bannerId,
            widthDp,
            heightDp,
            null
        )
    }

    /**
     * 展示banner广告
     */
    @JvmStatic
    fun loadBannerAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity,
        bannerTag: String?,
        bannerContainer: FrameLayout
    ) {
        // Same 4:1 screen-width default as the first overload, with the caller's judge flags.
        loadBannerAd(
            isUseInsideJudge,
            adSwitchStatus,
            isVip,
            activity,
            bannerTag,
            bannerContainer,
            adConfig?.bannerId,
            SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat()).toFloat(),
            SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels * 75 / 300f)
                .toFloat(), null
        )
    }


    /**
     * 展示banner广告
     */
    @JvmStatic
    fun loadBannerAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity,
        bannerTag: String?,
        bannerContainer: FrameLayout,
        bannerId: String?,
        widthDp: Float,
        heightDp: Float,
        adListener: IAdListener?
    ) {
        // The config must exist because the banner size is written into it below.
        if (adConfig == null){
            LogUtils.e("加载Banner广告 失败:adConfig未初始化")
            adListener?.onAdLoadError()
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
            return
        }
        // Like the feed size, the banner size is kept only on the shared config, truncated to
        // whole dp.
        this.adConfig?.bannerDpWidth = widthDp.toInt()
        this.adConfig?.bannerDpHeight = heightDp.toInt()
        if (mode == "v4") {
            adType = AdV4Type.getAdBannerIdType()
        }
        when (adType) {
            0, 1 -> {
                // The CsjAdShowUtils backend takes the container before the ID and the tag last;
                // the Gdt call below uses a different order.
                CsjAdShowUtils.loadBannerAd(
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    activity,
                    bannerContainer,
                    bannerId,
                    bannerTag,
                    adListener
                )
            }

            2 -> {
                // Type 2 has no banner support here, so the request fails at once through both
                // error overloads.
                LogUtils.d("加载banner广告失败: 快手工具类没有banner")
                adListener?.onAdLoadError()
                adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
            }

            3 -> {
                // Unlike the other Gdt branches, this one does not require a FragmentActivity. The
                // tag comes before the ID, followed by the container.
                GdtAdShowUtils.getInstance()
                    .loadBannerAd(
                        isUseInsideJudge,
                        adSwitchStatus,
                        isVip,
                        activity,
                        bannerTag,
                        bannerId,
                        bannerContainer,
                        object : GdtAdShowUtils.AdCloseListener {
                            override fun onAdClose() {
                                adListener?.onAdClose()
                            }

                            override fun onAdError() {
                                adListener?.onAdLoadError()
                                adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
                            }
                        }
                    )
            }
            5->{
                // The TopOn backend gets no banner ID.
                AdShowUtils.loadBannerAd(activity,isUseInsideJudge,adSwitchStatus,isVip,bannerContainer,bannerTag,adListener)
            }
            else -> {
                // An unknown type logs, then reports failure through both error overloads.
                LogUtils.e("加载banner广告失败: 广告平台不匹配" + adType + "  请核对AdType")
                adListener?.onAdLoadError()
                adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
            }
        }
    }

    /**
     * 展示激励视频广告
     * @param adListener 广告监听
     */
    @JvmStatic
    fun loadRewardVideoAd(activity: ComponentActivity,adListener: RewardAdListener?) {
        // The configured reward ID is used with all judge flags false, then passed through the
        // six-argument overload.
        loadRewardVideoAd(false, false, false, activity, adConfig?.rewardVideoId, adListener)
    }

    /**
     * 展示激励视频广告
     */
    @JvmStatic
    fun loadRewardVideoAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity,
        adListener: RewardAdListener?
    ) {
        // Fills in the configured reward ID, which is null before init.
        loadRewardVideoAd(
            isUseInsideJudge,
            adSwitchStatus,
            isVip,
            activity,
            adConfig?.rewardVideoId,
            adListener
        )
    }


    /**
     * 展示激励视频广告
     */
    @JvmStatic
    fun loadRewardVideoAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity,
        rewardId: String?,
        adListener: RewardAdListener?
    ) {
        // Adds a null tag and ignoreIntervalTime=false before reaching the full overload.
        loadRewardVideoAd(
            isUseInsideJudge,
            adSwitchStatus,
            isVip,
            activity,
            rewardId,
            null,
            adListener,
            false
        )
    }

    /**
     * 展示激励视频广告
     * rewardId 为空则使用配置中的激励广告id
     */
    @JvmStatic
    fun loadRewardVideoAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity,
        rewardId: String?,
        tag: String?,
        adListener: RewardAdListener?,
        ignoreIntervalTime: Boolean
    ) {
        // The reward paths fail through both error overloads of RewardAdListener when there is no
        // config.
        if (adConfig == null){
            LogUtils.e("加载激励视频广告 失败:adConfig未初始化")
            adListener?.onAdLoadError()
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
            return
        }
        if (mode == "v4") {
            // In v4 the incentive-video type decides the backend.
            adType = AdV4Type.getAdIncentiveVideoIdType()
        }
        when (adType) {
            0, 1 -> {
                // rewardId may be null here; this backend gets it unchanged along with
                // ignoreIntervalTime. The argument after tag is always null from this file.
                CsjAdShowUtils.loadRewardVideoAd(
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    activity,
                    rewardId,
                    tag,
                    null,
                    adListener,
                    ignoreIntervalTime
                )
            }

            2 -> {
                if (activity !is FragmentActivity) {
                    ToastUtils.showShort("快手广告请传入FragmentActivity")
                    return
                }
                // A null rewardId falls back to the configured one. adConfig is only ever assigned
                // non-null values and was checked above, so the assertion holds.
                loadKsRewardAd(
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    activity,
                    rewardId ?: adConfig!!.rewardVideoId,
                    adListener
                )
            }

            3 -> {
                if (activity !is FragmentActivity) {
                    ToastUtils.showShort("广点通广告请传入FragmentActivity")
                    return
                }
                // Same fallback as the Ks branch, so the Gdt helper always receives a non-null ID.
                loadGdtRewardAd(
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    activity,
                    rewardId ?: adConfig!!.rewardVideoId,
                    adListener
                )
            }

            5 -> {
                // The TopOn backend receives rewardId, which may be null, and ignoreIntervalTime.
                // The two arguments after tag are always null from this file.
                AdShowUtils.loadRewardAd(
                    activity,
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    rewardId,
                    tag,
                    null,
                    null,
                    adListener,
                    ignoreIntervalTime
                )
            }

            else -> {
                // Here the error callbacks fire before the log line; the outcome for the listener
                // is the same as in the other methods.
                adListener?.onAdLoadError()
                adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
                LogUtils.e("加载激励视频广告失败: 广告平台不匹配" + adType + "  请核对AdType")
            }
        }
    }

    /**
     * Adapts the Gdt reward callbacks onto RewardAdListener. It is only reached with a
     * FragmentActivity and a non-null ID.
     */
    private fun loadGdtRewardAd(
        isUseInsideJudge: Boolean,
        adSwitchStatus: Boolean,
        isVip: Boolean,
        activity: FragmentActivity,
        rewardId: String,
        adListener: RewardAdListener?,
    ) {
        GdtAdShowUtils.getInstance().loadRewardVideoAd(
            isUseInsideJudge,
            adSwitchStatus,
            isVip,
            activity,
            rewardId,
            object : GdtAdShowUtils.RewardAdInteractionListener {
                override fun onADShow() {
                    adListener?.onAdShow()
                }

                override fun onADClick() {
                    adListener?.onAdVideoBarClick()
                }

                override fun onADClose() {
                    adListener?.onAdClose()
                }

                override fun onVideoComplete() {
                    adListener?.onVideoComplete()
                }

                // The reward map is not forwarded. The caller first gets onRewardVerify, then
                // onAdReward with both arguments null.
                override fun onReward(map: Map<String, Any>) {
                    adListener?.onRewardVerify()
                    adListener?.onAdReward(null, null)
                }

                // The error code and message are dropped; the caller sees only the generic
                // AD_ERROR.
                override fun onError(code: Int, message: String) {
                    adListener?.onAdLoadError()
                    adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
                }

                // The load, cache and expose events have no counterpart on RewardAdListener, so
                // they are ignored.
                override fun onADLoad() {}

                override fun onVideoCached() {}

                override fun onADExpose() {}
            }
        )
    }

    /**
     * Adapts the Ks reward callbacks onto RewardAdListener. Unlike the Gdt adapter, it signals a
     * reward only through onRewardVerify and never calls onAdReward.
     */
    private fun loadKsRewardAd(
        isUseInsideJudge: Boolean,
        adSwitchStatus: Boolean,
        isVip: Boolean,
        activity: FragmentActivity,
        rewardId: String,
        adListener: RewardAdListener?,
    ) {
        KsAdShowUtils.getInstance().loadRewardVideoAd(
            isUseInsideJudge,
            adSwitchStatus,
            isVip,
            activity,
            rewardId,
            object : KsAdShowUtils.RewardAdInteractionListener {
                override fun onAdShow() {
                    adListener?.onAdShow()
                }

                override fun onAdVideoClick() {
                    adListener?.onAdVideoBarClick()
                }

                override fun onAdClose() {
                    adListener?.onAdClose()
                }

                override fun onVideoComplete() {
                    adListener?.onVideoComplete()
                }

                override fun onVideoError() {
                    adListener?.onVideoError()
                }

                override fun onSkippedVideo() {
                    adListener?.onSkippedVideo()
                }

                override fun onRewardVerify() {
                    adListener?.onRewardVerify()
                }

                override fun onAdLoadError() {
                    adListener?.onAdLoadError()
                    adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
                }
            }
        )
    }

    /**
     * 展示全屏视频广告
     */
    @JvmStatic
    fun loadFullScreenVideoAd(activity: ComponentActivity, onVideoAdListener: IAdListener?) {
        // The configured full-screen ID is used with all judge flags false, then passed through
        // the six-argument overload.
        loadFullScreenVideoAd(false, false, false, activity, adConfig?.fullScreenVideoId, onVideoAdListener)
    }

    /**
     * 展示全屏视频广告
     */
    @JvmStatic
    fun loadFullScreenVideoAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity, onVideoAdListener: IAdListener?
    ) {
        // Fills in the configured full-screen ID, which is null before init.
        loadFullScreenVideoAd(
            isUseInsideJudge,
            adSwitchStatus,
            isVip,
            activity,
            adConfig?.fullScreenVideoId,
            onVideoAdListener
        )
    }

    /**
     * 展示全屏视频广告
     * fullVideoId 不传则使用配置中的全屏视频广告id
     */
    @JvmStatic
    fun loadFullScreenVideoAd(
        isUseInsideJudge: Boolean,//是否使用内部判定方案
        adSwitchStatus: Boolean,//具体界面业务开关状态（广告是否开启）
        isVip: Boolean,//是否会员 状态
        activity: ComponentActivity,
        fullVideoId: String?,
        adListener: IAdListener?
    ) {
        // Fails through both error overloads when init has not run.
        if (adConfig == null){
            LogUtils.e("加载全屏视频广告 失败:adConfig未初始化")
            adListener?.onAdLoadError()
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
            return
        }
        if (mode == "v4") {
            // In v4 the full-screen insert type decides the backend.
            adType = AdV4Type.getAdNewInsertFullScreenIdType()
        }
        when (adType) {
            0, 1 -> {
                // A fixed tag string identifies this path to the backend; fullVideoId may be null.
                CsjAdShowUtils.loadFullScreenVideoAd(
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    activity,
                    fullVideoId,
                    "full_video_csj",
                    adListener
                )
            }

            2 -> {
                if (activity !is FragmentActivity) {
                    ToastUtils.showShort("快手广告请传入FragmentActivity")
                    return
                }
                // A null fullVideoId falls back to the configured ID. As in the reward path,
                // adConfig cannot be null after the check above.
                loadKsFullScreenAd(
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    activity,
                    fullVideoId ?: adConfig!!.fullScreenVideoId,
                    adListener
                )
            }

            3 -> {
                // Type 3 has no full-screen video here, so the request fails at once.
                LogUtils.e("加载全屏视频广告失败: 广点通工具类没有全屏视频广告")
                adListener?.onAdLoadError()
                adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
            }

            5 -> {
                // The TopOn backend gets fullVideoId unchanged, which may be null, plus its own
                // fixed tag.
                AdShowUtils.loadFullAd(
                    activity,
                    isUseInsideJudge,
                    adSwitchStatus,
                    isVip,
                    fullVideoId,
                    "full_video_topon",
                    adListener
                )
            }

            else -> {
                // An unknown type reports failure through both error overloads, then logs the
                // type.
                adListener?.onAdLoadError()
                adListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
                LogUtils.e("加载全屏视频广告失败: 广告平台不匹配" + adType + "  请核对AdType")
            }
        }
    }

    /**
     * Adapts the Ks full-screen callbacks onto IAdListener, using the same mapping as the Ks
     * interstitial adapter.
     */
    private fun loadKsFullScreenAd(
        isUseInsideJudge: Boolean,
        adSwitchStatus: Boolean,
        isVip: Boolean,
        activity: FragmentActivity,
        fullVideoId: String,
        onVideoAdListener: IAdListener?
    ) {
        KsAdShowUtils.getInstance().loadFullScreenVideoAd(
            isUseInsideJudge,
            adSwitchStatus,
            isVip,
            activity,
            fullVideoId,
            object : KsAdShowUtils.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    onVideoAdListener?.onAdShow()
                }

                override fun onAdVideoClick() {
                    onVideoAdListener?.onAdVideoBarClick()
                }

                override fun onAdClose() {
                    onVideoAdListener?.onAdClose()
                }

                override fun onVideoComplete() {
                    onVideoAdListener?.onVideoComplete()
                }

                override fun onVideoError() {
                    onVideoAdListener?.onVideoError()
                }

                override fun onSkippedVideo() {
                    onVideoAdListener?.onSkippedVideo()
                }

                override fun onAdLoadError() {
                    onVideoAdListener?.onAdLoadError()
                    onVideoAdListener?.onAdLoadError(AdErrorEnum.AD_ERROR)
                }
            }
        )
    }

    /**
     * 获取当前配置的激励广告id
     */
    fun getIncentiveId(): String {
        // In v4 the ID comes from AdV4Config rather than adConfig. Otherwise it falls back to an
        // empty string before init. Unlike most members, this method is not @JvmStatic.
        return if (mode == "v4"){
            AdV4Config.getAdIncentiveVideoIdConfig()
        }else{
            adConfig?.rewardVideoId ?: ""
        }
    }

    /**
     * Runs when the SDKs were initialised: in release, or in debug with debugTest on. Any exception
     * is logged, not thrown.
     */
    @JvmStatic
    fun preloadAds(activity: ComponentActivity) {
        try {
            // The same debug rule as the init gate, but read from AppConfigInfo.APP_DEBUG rather
            // than the isDebug flag given to init.
            if (!AppConfigInfo.APP_DEBUG || debugTest) {
                // With no config there is nothing to preload, so the method returns quietly.
                val config = adConfig ?: return
                // Each format contributes exactly one configured ID, wrapped in a one-element list
                // for the backend.
                val interstitialAdIds = listOf(config.interactionId)
                val rewardAdIds = listOf(config.rewardVideoId)
                val feedAdIds = listOf(config.informationFlowId)
                val fullAdIds = listOf(config.fullScreenVideoId)
                val preloadRequests: ArrayList<IMediationPreloadRequestInfo> = arrayListOf()
                // The order matters in v4: each helper overwrites adType with its own format's
                // type, so after this block adType holds the full-screen type. Formats can land on
                // different backends. For example, an interstitial of type 5 triggers the TopOn
                // preload while a reward of type 0 adds a request to the list.
                preloadInterstitialAds(activity, interstitialAdIds)?.let { preloadRequests.add(it) }
                preloadRewardAdIds(activity, rewardAdIds)?.let { preloadRequests.add(it) }
                preloadFeedAdIds(activity, feedAdIds)?.let { preloadRequests.add(it) }
                preloadFullAdIds(activity, fullAdIds)?.let { preloadRequests.add(it) }
                // Only the CsjAdShowUtils backend builds request infos. If no format mapped to
                // type 0 or 1, nothing more is sent.
                if (preloadRequests.isEmpty()) return
                // The count passed is the number of collected requests, from 1 to 4.
                CsjAdShowUtils.preloadAds(
                    activity,
                    preloadRequests.size,
                    2,
                    preloadRequests
                )
            }
        } catch (e: Exception) {
            // Failures are logged at debug level only, so preloading never interrupts the caller.
            LogUtils.d("preloadAds: $e")
        }
    }


    /**
     * Returns a request info for the CsjAdShowUtils backend for types 0 and 1. For type 5 it
     * starts the TopOn interstitial preload immediately and returns null; any other type returns
     * null.
     */
    private fun preloadInterstitialAds(
        activity: ComponentActivity,
        interstitialAdIds: List<String> = emptyList(),
    ): IMediationPreloadRequestInfo? {
        if (mode == "v4") {
            adType = AdV4Type.getAdNewInsertHalfScreenIdType()
        }
        return when (adType) {
            0, 1 -> {
                CsjAdShowUtils.preloadInterstitialAdsRequestInfo(interstitialAdIds)

            }

            5 -> {
                // The TopOn backend preloads by itself from the activity, so no request info is
                // returned for it.
                AdShowUtils.preLoadInsertAd(activity)
                null
            }

            else -> {
                null
            }
        }
    }


    /**
     * Same pattern as the interstitial helper, using the incentive-video type and the TopOn reward
     * preload.
     */
    private fun preloadRewardAdIds(
        activity: ComponentActivity,
        rewardAdIds: List<String> = emptyList(),
    ): IMediationPreloadRequestInfo? {
        if (mode == "v4") {
            adType = AdV4Type.getAdIncentiveVideoIdType()
        }
        return when (adType) {
            0, 1 -> {
                CsjAdShowUtils.preloadRewardAdIdsRequestInfo(rewardAdIds)
            }

            5 -> {
                AdShowUtils.preLoadRewardAd(activity)
                null
            }

            else -> {
                null
            }
        }
    }

    /**
     * Feed ads are preloaded only for types 0 and 1. Type 5 and every other type return null
     * without preloading anything.
     */
    private fun preloadFeedAdIds(
        activity: ComponentActivity,
        feedAdIds: List<String> = emptyList(),
    ): IMediationPreloadRequestInfo? {
        if (mode == "v4") {
            adType = AdV4Type.getAdImformationIDType()
        }
        return when (adType) {
            0, 1 -> {
                CsjAdShowUtils.preloadFeedAdIdsRequestInfo(feedAdIds)
            }

            else -> {
                null
            }
        }
    }


    private fun preloadBannerAdIds(
        activity: ComponentActivity,
        bannerAdIds: List<String> = emptyList(),
    ): IMediationPreloadRequestInfo? {
        if (mode == "v4") {
            adType = AdV4Type.getAdBannerIdType()
        }
        return when (adType) {
            0, 1 -> {
                CsjAdShowUtils.preloadBannerAdIdsRequestInfo(bannerAdIds)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Builds a full-screen request only for types 0 and 1. Type 5 returns null and, unlike the
     * interstitial and reward helpers, starts no TopOn preload.
     */
    private fun preloadFullAdIds(
        activity: ComponentActivity,
        fullAdIds: List<String> = emptyList(),
    ): IMediationPreloadRequestInfo? {
        if (mode == "v4") {
            adType = AdV4Type.getAdNewInsertFullScreenIdType()
        }
        return when (adType) {
            0, 1 -> {
                CsjAdShowUtils.preloadFullAdIdsRequestInfo(fullAdIds)
            }

            5 -> {
                null
            }

            else -> {
                null
            }
        }
    }
}
