/*
 * Loads one express feed ad for a page and ties its lifetime to the activity. The constructor
 * registers the manager as a lifecycle observer. loadFlowAd requests a single ad sized from
 * AdConfig's flow width and height and passes it to AdShowUtils for display. ON_DESTROY destroys
 * the held ad, empties flowContainer, removes the tag from getFlowManagerMap() and unregisters the
 * observer.
 */
package com.zaltabex.lib_ad.flow

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.sy.lib_base_ad.AdConfig
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.zaltabex.lib_ad.AdShowUtils
import com.zaltabex.lib_ad.log
import com.zaltabex.lib_ad.toast

/**
 * 一个信息流位置的模板广告：按 AdConfig 的信息流宽高请求，渲染后放进容器；页面销毁时释放并移出缓存。
 */
class AdFlowManager(
    private val activity: ComponentActivity,
    private val flowContainer: FrameLayout,
    private val flowId: String?,
    private val adConfig: AdConfig,
    private val tag: String,
    private val adListener: IAdListener?
) : LifecycleEventObserver {
    private val logTag = "信息流广告"
    private var expressAd: TTNativeExpressAd? = null

    init {
        // Registering here means the cleanup in onStateChanged runs without callers forwarding
        // lifecycle events.
        activity.lifecycle.addObserver(this)
    }

    fun loadFlowAd(container: FrameLayout) {
        // A null or empty id is reported through both error callbacks, and the SDK is never
        // called.
        if (flowId.isNullOrEmpty()) {
            toast("${logTag}ID为空")
            adListener?.onAdLoadError("${logTag}ID为空，不加载${logTag}")
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "${logTag}ID为空，不加载${logTag}")
            return
        }
        val slot = AdSlot.Builder().setCodeId(flowId).setAdCount(1)
            .setExpressViewAcceptedSize(adConfig.flowAdDpWidth.toFloat(), adConfig.flowAdDpHeight.toFloat()).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                log("lib_csj_ad", "${logTag}加载失败 $code $message")
                adListener?.onAdLoadError(message)
                adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, message)
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // Only the first ad is used; a null or empty result returns without any listener
                // callback.
                val ad = ads?.firstOrNull() ?: return
                // The previous ad is destroyed before it is replaced, so repeated loads hold at
                // most one ad.
                expressAd?.destroy()
                expressAd = ad
                // The ad is shown in the container passed to loadFlowAd, while ON_DESTROY clears
                // flowContainer; the two are separate parameters.
                AdShowUtils.showExpressAd(activity, ad, container, adListener)
            }
        })
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            expressAd?.destroy()
            expressAd = null
            flowContainer.removeAllViews()
            // Drops this manager's entry so the shared map holds nothing for a destroyed activity.
            getFlowManagerMap().remove(tag)
            activity.lifecycle.removeObserver(this)
        }
    }
}
