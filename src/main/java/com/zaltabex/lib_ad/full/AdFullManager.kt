/*
 * Loads a full-screen video ad for one activity and tag, and shows it as soon as the SDK reports
 * it cached. loadInterstitialAd builds the request from the screen size and config and hands it to
 * the SDK with a load listener. That listener stores the ad, and the cached callback calls
 * showInterstitialFullAd, which attaches the interaction listener that forwards show, click,
 * close, complete and skip events to the caller's IAdListener. The manager observes the activity
 * lifecycle, and on destroy it releases the ad's mediation resources and drops itself from the
 * shared map kept in FullExtension.
 */
package com.zaltabex.lib_ad.full

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.zaltabex.lib_ad.log
import com.zaltabex.lib_ad.printShowInfo
import com.zaltabex.lib_ad.toast
import com.sy.lib_base_ad.AdConfig
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.getPx2dp

class AdFullManager(
    private val activity: ComponentActivity,
    private val fullId: String?,
    private val adConfig: AdConfig,
    private val adListener: IAdListener?,
    private val tag: String,
) :
    LifecycleEventObserver {
    /**
     * Set by either load callback and read by showInterstitialFullAd and the destroy handler; it
     * stays null until the SDK delivers an ad.
     */
    private var mTTFullScreenVideoAd: TTFullScreenVideoAd? = null
    private val logTag = "全屏广告"

    init {
        activity.lifecycle.addObserver(this)
        activity.lifecycle.addObserver(this)
    }


    /**
     * Returns at once with both error callbacks when fullId is null or empty; otherwise the result
     * arrives later through mFullScreenVideoListener.
     */
    fun loadInterstitialAd() {
        if (fullId.isNullOrEmpty()) {
            log("lib_csj_ad", "loadInterstitialAd: ${logTag}ID为空，不加载${logTag}")
            toast("${logTag}ID为空")
            adListener?.onAdLoadError("${logTag}ID为空，不加载${logTag}")
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "${logTag}ID为空，不加载${logTag}")
            return
        }
        //step3:创建AdSlot对象,用于传递广告请求参数
        val displayMetrics = activity.resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels
        // The image size uses raw pixels, while the express view width goes through getPx2dp with
        // a height of 0f; the orientation comes from the config's interactionOrientation number.
        val adSlot = AdSlot.Builder()
            .setCodeId(fullId)
            .setOrientation(
                adConfig.interactionOrientation.num
            )
            .setImageAcceptedSize(widthPixels, heightPixels)
            .setExpressViewAcceptedSize(getPx2dp(widthPixels), 0f)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true) //某些广告平台支持关闭自带的静面
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .build()
            )
            .build()
        //step4:请求广告，调用插屏广告异步请求接口
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadFullScreenVideoAd(adSlot, mFullScreenVideoListener)
    }

    /**
     * 插屏广告加载监听器
     */
    private val mFullScreenVideoListener: TTAdNative.FullScreenVideoAdListener =
        object : TTAdNative.FullScreenVideoAdListener {
            // A load failure reports the SDK message to both onAdLoadError overloads; the numeric
            // code only reaches the log and the toast.
            override fun onError(code: Int, message: String) {
                log("lib_csj_ad", "InterstitialFull onError code = $code msg = $message")
                toast("${logTag} 加载错误 $code")
                adListener?.onAdLoadError(message)
                adListener?.onAdLoadError(
                    AdErrorEnum.AD_ERROR,
                    message
                )
            }

            @Deprecated("Deprecated in Java")
            override fun onFullScreenVideoCached() {

            }

            // The load callback only stores the ad; it is shown once, when it is cached.
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                log("lib_csj_ad", "${logTag}加载完成")
                toast("${logTag} 加载完成")
                mTTFullScreenVideoAd = ad
            }

            // Replaces any stored ad with the cached one and then shows it, so each cached
            // callback triggers one show.
            override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
                log("lib_csj_ad", "${logTag}使用缓存加载完成")
                toast("${logTag}使用缓存加载完成")
                mTTFullScreenVideoAd = ad
                showInterstitialFullAd()
            }
        }


    /**
     * 全屏广告与用户交互的监听器
     */
    private val mFullScreenVideoAdInteractionListener: TTFullScreenVideoAd.FullScreenVideoAdInteractionListener =
        object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() {
                log("lib_csj_ad", "${logTag}展示")
                adListener?.onAdShow()
            }

            override fun onAdVideoBarClick() {
                log("lib_csj_ad", "${logTag}点击")
                adListener?.onAdVideoBarClick()
            }


            override fun onAdClose() {
                log("lib_csj_ad", "${logTag}关闭")
                adListener?.onAdClose()
            }


            override fun onVideoComplete() {
                log("lib_csj_ad", "${logTag}完成")
                adListener?.onVideoComplete()
            }

            override fun onSkippedVideo() {
                log("lib_csj_ad", "${logTag}跳过")
                adListener?.onSkippedVideo()
            }


        }

    /**
     * 展示插屏广告
     */
    private fun showInterstitialFullAd() {
        // Nothing happens if no ad was stored. The interaction listener is set before
        // showFullScreenVideoAd so that the show event and later events reach adListener.
        mTTFullScreenVideoAd?.let {
            //step5:在获取到广告后展示
            it.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener)
            it.showFullScreenVideoAd(activity)
            it.mediationManager?.let { itManager ->
                itManager.printShowInfo()
            }
        }
    }

    /**
     * Only ON_DESTROY is handled. Removing the tag's entry lets a later loadFullAd with the same
     * tag build a new manager for the new activity instead of reusing this one.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            log("lib_csj_ad", "onStateChanged: ${logTag}ON_DESTROY")
            mTTFullScreenVideoAd?.mediationManager?.destroy() //释放Mediation SDK的FullScreenVideo资源
            getFullAdManagerMap().remove(tag)
            activity.lifecycle.removeObserver(this)
        }
    }
}
