/*
 * Loads and shows interstitial ads for an activity in one of two modes, after the SDK check and
 * the shared gating check in checkCanLoadAdByTag pass. Auto mode goes through
 * ATInterstitialAutoAd: it shows at once when a placement is ready, or preloads it and parks one
 * pending request. The auto-load callback later shows that pending request. Manual mode keeps one
 * AdInterstitialManager per tag in interstitialManagerMap. The first preLoadInsertAd call
 * initialises the auto SDK and binds its load listener, and later calls only register new
 * placement ids.
 */
package com.sy.lib_topon_ad.interstitial

import androidx.activity.ComponentActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.checkCanLoadAdByTag
import com.sy.lib_topon_ad.checkSDKInit
import com.sy.lib_topon_ad.getAdConfig
import com.sy.lib_topon_ad.log
import com.sy.lib_topon_ad.toast

/**
 * 此文件用于插屏广告的拓展方法
 */

val interstitialManagerMap: MutableMap<String, AdInterstitialManager> = LinkedHashMap()

/*
    插屏未就绪时开始预加载，预加载成功后直接展示
 */
private var pendingInsertShow: Triple<ComponentActivity, String, IAdListener?>? = null
/*
    用于标记当前在应用中是否是第一次加载插屏广告
 */
var isLauncherLoadChaPinAd = true
    /**
     * Only this file can clear the flag, and it does so in the first gating callback, so callers
     * can read it but cannot reset it.
     */
    private set

/**
 * Holds the placement ids already given to the auto SDK; while it is empty, init has not run yet.
 */
private val autoLoadInsertIdList by lazy { ArrayList<String>() }

/**
 * 创建插屏广告管理类，这里先用一个map进行存储，防止在实例中重新lazy实例化，避免出现一些问题
 * 加载插屏广告 一般我会在activity中就执行加载操作，因为插屏一般都会在OnBackPress方法中执行
 * 而且如果使用类似预加载的方式，也需要在activity中获取实例。
 * @param isUseInsideJudge 是否使用内部方法 判断广告是否符合加载条件
 * @param adSwitchStatus 广告开关状态，该值用于在外部进行灵活控制开关，仅当isUseInsideJudge=true时生效
 * @param isVip VIP状态，该值用于在外部进行灵活控制开关，仅当isUseInsideJudge=true时生效
 * @param interactionId: 优先使用传入id，如果传入为空，则从广告配置中获取
 * @param tag 用于创建不同的插屏广告实例
 * @param autoLoad 是否自动加载
 * @param adListener 广告监听
 */
fun ComponentActivity.loadInterstitialAd(
    isUseInsideJudge: Boolean,
    adSwitchStatus: Boolean,
    isVip: Boolean,
    interactionId: String?,
    tag: String?,
    adListener: IAdListener?,
    autoLoad: Boolean = true
) {

    // Calls made without a tag share this key, so they share one gating record and one manager
    // entry.
    val newTag = tag ?: "LoadChaPin"
    // 判断SDK 是否已经初始化好
    if (!checkSDKInit("插屏", adListener)) {
        // Returning here skips the gating callback, so isLauncherLoadChaPinAd stays true for the
        // next attempt.
        return
    }

    val adName = "插屏"

    // 检测广告 是否达到显示条件
    checkCanLoadAdByTag(
        this,
        isUseInsideJudge,
        adSwitchStatus,
        isVip,
        newTag, adName,
        isLauncherLoadChaPinAd,
        getAdConfig()?.intervalTime ?: 180
    ) { canLoad, errorCode, errorMessage ->

        // 后续不再是初次加载插屏
        isLauncherLoadChaPinAd = false

        // The launch flag is cleared before this check, so even a refused first attempt uses up
        // the launch load.
        if (!canLoad) {
            toast("后台配置参数不符合显示$adName ，时间间隔改小点试试")
            adListener?.onAdLoadError(errorMessage)
            // Both onAdLoadError overloads are called, so a listener gets the failure whichever
            // one it handles.
            adListener?.onAdLoadError(errorCode, errorMessage)
            return@checkCanLoadAdByTag
        }

        // A non-null id passed in always wins over the config value.
        val tempInsertId = interactionId ?: getAdConfig()?.interactionId

        // 广告id都没，加载失败
        if (tempInsertId.isNullOrEmpty()) {
            toast("$adName ID为空")
            adListener?.onAdLoadError("${adName}ID为空，不加载${adName}广告")
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "${adName}ID为空，不加载${adName}广告")
            return@checkCanLoadAdByTag
        }

        if (autoLoad) {
            // Only one request can be pending: a newer one replaces an older one, and the older
            // listener then gets no callback from the load.
            if (ATInterstitialAutoAd.isAdReady(tempInsertId)) {
                showAutoInsertAd(tempInsertId, adListener)
            } else {
                // 插屏广告 预加载
                preLoadInsertAd(arrayOf(tempInsertId), adListener)
                // The load callback, which runs later, shows it for this caller.
                pendingInsertShow = Triple(this, tempInsertId, adListener)
            }
        } else {
            // 创建插屏广告实例
            if (!interstitialManagerMap.containsKey(newTag)) {
                // The manager is built only once per tag, so a later call with the same tag reuses
                // the first activity, id and listener.
                interstitialManagerMap[newTag] =
                    AdInterstitialManager(this, tempInsertId, adListener, newTag)
            }

            // 加载插屏广告 手动模式
            interstitialManagerMap[newTag]?.loadInterstitialAd()
        }
    }

}


/**
 * 插屏广告 预加载 自动模式使用
 * @param interactionIds 插屏id 参数
 * @param adListener 广告回调
 */
fun ComponentActivity.preLoadInsertAd(
    interactionIds: Array<String>,
    adListener: IAdListener? = null
) {
    // When the list is non-empty, init has already run, so this branch only adds ids and keeps the
    // listener bound at init. For example, with [a] stored and [a, b, ""] passed, only b is added.
    if (autoLoadInsertIdList.isNotEmpty()) {
        // 当前已有插屏id
        ArrayList<String>().apply {
            interactionIds.forEach {
                if (!autoLoadInsertIdList.contains(it) && it.isNotEmpty()) {
                    add(it)
                }
            }
        }.forEach {
            val ids = arrayOf(it)
            autoLoadInsertIdList.add(it)
            // Each new id is registered with its own call.
            ATInterstitialAutoAd.addPlacementId(ids)
        }
    } else {
        // The listener below is bound on this first init; a pending show carries its own
        // activity, id and listener.
        autoLoadInsertIdList.addAll(interactionIds)
        // This first call stores and registers every given id without filtering. Its listener
        // reads the file-level pendingInsertShow, so it serves whichever request is pending when
        // the callback fires.
        ATInterstitialAutoAd.init(
            this,
            interactionIds,
            object : ATInterstitialAutoLoadListener {
                // A load for some other placement leaves the pending request untouched.
                override fun onInterstitialAutoLoaded(placementId: String) {
                    log("lib_top-on_ad", "onInterstitialAutoLoaded: 插屏广告预加载成功")
                    // 预加载前已请求过展示，加载成功后直接展示
                    pendingInsertShow?.takeIf { it.second == placementId }?.let { (activity, id, listener) ->
                        pendingInsertShow = null
                        // Clearing the request before showing means a second load callback for the
                        // same id cannot show the ad again.
                        activity.showAutoInsertAd(id, listener)
                    }
                }

                // A failed load is reported only to the pending request for that placement, and no
                // request is kept afterwards.
                override fun onInterstitialAutoLoadFail(placementId: String, error: AdError?) {
                    log("lib_top-on_ad", "onInterstitialAutoLoadFail: 插屏广告预加载失败 $error")
                    pendingInsertShow?.takeIf { it.second == placementId }?.let {
                        pendingInsertShow = null
                        it.third?.onAdLoadError("插屏广告预加载失败")
                        it.third?.onAdLoadError(AdErrorEnum.AD_ERROR, "插屏广告预加载失败")
                    }
                }

            })
    }
}


/**
 * Only show, close and video errors reach the listener; clicks and video start and end are just
 * logged.
 */
private fun ComponentActivity.showAutoInsertAd(
    placementId: String,
    adListener: IAdListener?
) {

    ATInterstitialAutoAd.show(this, placementId, object : ATInterstitialAutoEventListener {
        override fun onInterstitialAdClicked(adInfo: ATAdInfo) {
            log("lib_top-on_ad", "onInterstitialAdClicked: 插屏广告点击")
        }

        override fun onInterstitialAdShow(adInfo: ATAdInfo) {
            log("lib_top-on_ad", "onInterstitialAdShow: 插屏广告展示")
            toast("插屏广告 自动模式加载完成")
            adListener?.onAdShow()
        }

        override fun onInterstitialAdClose(adInfo: ATAdInfo) {
            log("lib_top-on_ad", "onInterstitialAdClose: 插屏广告关闭")
            adListener?.onAdClose()
        }

        override fun onInterstitialAdVideoStart(adInfo: ATAdInfo) {
            log("lib_top-on_ad", "onInterstitialAdVideoStart: 插屏广告播放开始")
        }

        override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo) {
            log("lib_top-on_ad", "onInterstitialAdVideoEnd: 插屏广告播放结束")

        }

        // A playback error is passed to the listener as a load error through both overloads.
        override fun onInterstitialAdVideoError(error: AdError?) {
            log("lib_top-on_ad", "onInterstitialAdVideoError: 插屏广告播放失败")
            toast("插屏广告 自动模式加载错误 ${error?.code}")
            adListener?.onAdLoadError("插屏广告播放失败")
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "插屏广告播放失败")
        }
    })
}
