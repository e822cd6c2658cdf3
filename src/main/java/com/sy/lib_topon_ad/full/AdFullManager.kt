/*
 * Wraps an AdInterstitialManager built from the same activity, id, listener and tag, and forwards
 * loadInterstitialAd to it. It observes the activity's lifecycle and, on destroy, removes whatever
 * fullAdManagerMap holds under its tag.
 */
package com.sy.lib_topon_ad.full

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_topon_ad.interstitial.AdInterstitialManager

/**
 * TopOn 的全屏视频广告是全屏插屏广告位：加载和展示交给 AdInterstitialManager（加载完成即展示）；
 * 页面销毁时移出 fullAdManagerMap。
 */
class AdFullManager(
    activity: ComponentActivity,
    fullId: String?,
    adListener: IAdListener?,
    private val tag: String
) : LifecycleEventObserver {

    private val interstitialManager = AdInterstitialManager(activity, fullId, adListener, tag)

    init {
        activity.lifecycle.addObserver(this)
    }

    fun loadInterstitialAd() = interstitialManager.loadInterstitialAd()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            fullAdManagerMap.remove(tag)
            // source is the observed activity; it is used because the constructor's activity is
            // not kept as a property.
            source.lifecycle.removeObserver(this)
        }
    }
}
