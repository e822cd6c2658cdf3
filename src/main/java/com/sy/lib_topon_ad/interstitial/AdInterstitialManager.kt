/*
 * Loads and shows an interstitial ad through ATInterstitial for one activity and forwards SDK
 * callbacks to an optional IAdListener. A finished load is shown straight away. Lifecycle events
 * drive its state: ON_START and ON_STOP flip a foreground flag that gates every load, and
 * ON_DESTROY drops the ad, removes this manager's tag from interstitialManagerMap and stops
 * observing. The first accepted loadInterstitialAd call creates the ATInterstitial, and later
 * calls reuse it, either showing it or loading it again.
 */
package com.sy.lib_topon_ad.interstitial

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialExListener
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_topon_ad.log
import com.sy.lib_topon_ad.toast

class AdInterstitialManager(
    private val activity: ComponentActivity,
    private val interstitialId: String?,
    private val adListener: IAdListener?,
    private val tag: String
) : LifecycleEventObserver {

    /**
     * This stays null until a first load passes the id and foreground checks, and is cleared on
     * ON_DESTROY. A non-null value selects the reuse path in loadInterstitialAd.
     */
    var interstitialAd: ATInterstitial? = null
        private set

    /**
     * This is declared before the init block so its false default is set first. Otherwise the
     * catch-up ON_START that addObserver delivers for an already started activity would be
     * overwritten.
     */
    private var isInForeground = false

    private val logTag = "插屏广告"

    init {
        // Registering here means a manager created after onStart still gets ON_START replayed, so
        // loads are not refused for an activity that is already visible.
        activity.lifecycle.addObserver(this)
    }

    private val eventListener = object : ATInterstitialExListener {
        override fun onInterstitialAdLoaded() {
            log("lib_top-on_ad", "onInterstitialAdLoaded: ${logTag}加载完成")
            toast("${logTag} 加载完成")

            // Each completed load is shown at once on the owning activity, so callers only ever
            // ask for a load.
            interstitialAd?.show(activity)

        }

        override fun onInterstitialAdLoadFail(adError: AdError?) {
            log("lib_top-on_ad", "onInterstitialAdLoadFail: ${logTag}加载失败: ${adError?.fullErrorInfo}")
            toast("${logTag} 加载错误 ${adError?.code}  ${adError?.fullErrorInfo}")
            // Both onAdLoadError overloads get the same message, and the second is tagged
            // AD_ERROR.
            adListener?.onAdLoadError("${logTag}加载失败: ${adError?.fullErrorInfo}")
            adListener?.onAdLoadError(
                AdErrorEnum.AD_ERROR,
                "${logTag}加载失败: ${adError?.fullErrorInfo}"
            )
        }

        override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onInterstitialAdClicked: ${logTag}点击")
            adListener?.onAdVideoBarClick()
        }

        override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onInterstitialAdShow: ${logTag}展示 $adInfo")
            adListener?.onAdShow()
        }

        override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onInterstitialAdClose: ${logTag}关闭")
            adListener?.onAdClose()
        }

        override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onInterstitialAdVideoStart: ${logTag}视频开始")
        }

        override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onInterstitialAdVideoEnd: ${logTag}视频结束")
            adListener?.onVideoComplete()
        }

        override fun onInterstitialAdVideoError(adError: AdError?) {
            log("lib_top-on_ad", "onInterstitialAdVideoError: ${logTag}视频加载失败: ${adError?.fullErrorInfo}")
            adListener?.onVideoError()
        }

        override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
        }

        override fun onDownloadConfirm(
            context: Context?,
            adInfo: ATAdInfo?,
            confirmInfo: ATNetworkConfirmInfo?
        ) {
            log("lib_top-on_ad", "onDownloadConfirm: ${logTag}下载二次弹窗")
        }
    }

    fun loadInterstitialAd() {

        // Reuse path: like the first load, a call while the activity is stopped does nothing.
        if (interstitialAd != null) {
            if (!isInForeground) return
            log("lib_top-on_ad","loadInterstitialAd: 再次加载${logTag}")
            // The listener is set again on the reused object before it is shown or reloaded.
            interstitialAd?.setAdListener(eventListener)
            if (interstitialAd?.isAdReady == true) {
                interstitialAd?.show(activity)
            } else {
                interstitialAd?.load()
            }
        } else {
            // A null or empty id is rejected before the foreground check, so it is reported even
            // while the activity is stopped. The stopped case returns with only a log.
            if (interstitialId.isNullOrEmpty()) {
                log("lib_top-on_ad", "loadInterstitialAd: ${logTag}ID为空，不加载${logTag}")
                toast("${logTag}ID为空")
                adListener?.onAdLoadError("${logTag}ID为空，不加载${logTag}")
                adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "${logTag}ID为空，不加载${logTag}")
                return
            }

            if (!isInForeground) {
                log("lib_top-on_ad", "${activity.javaClass.simpleName}未进入前台，不加载${logTag}")
                return
            }

            log("lib_top-on_ad", "loadInterstitialAd: 首次加载${logTag}")

            val interstitial = ATInterstitial(activity, interstitialId)

            interstitial.setAdListener(eventListener)

            // If the new object already reports ready, it is shown directly. Otherwise load() ends
            // in onInterstitialAdLoaded, which shows it.
            if (interstitial.isAdReady) {
                interstitial.show(activity)
            } else {
                interstitial.load()
            }

            // The ad is stored only after a first attempt starts, so an empty id or a stopped
            // activity leaves the next call on the first-load path.
            interstitialAd = interstitial
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                isInForeground = true
                log("lib_top-on_ad", "${activity.javaClass.simpleName}处于前台")

            }

            Lifecycle.Event.ON_STOP -> {
                isInForeground = false
                log("lib_top-on_ad", "${activity.javaClass.simpleName}处于后台")
            }

            Lifecycle.Event.ON_DESTROY -> {
                log("lib_top-on_ad", "onStateChanged: ${logTag}ON_DESTROY")
                // This clears the ad and removes this manager's entry under tag from
                // interstitialManagerMap, then stops observing, since nothing after destroy needs
                // handling.
                interstitialAd = null
                interstitialManagerMap.remove(tag)
                activity.lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }
}
