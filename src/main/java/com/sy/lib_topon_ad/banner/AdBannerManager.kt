/*
 * Manages one banner slot. It registers on the activity's lifecycle when constructed and builds a
 * single ATBannerView on the first load, which later loads reuse. It keeps that view inside the
 * given container and maps SDK banner events onto the IAdListener. On destroy it releases the view
 * and removes itself from bannerManagerMap.
 */
package com.sy.lib_topon_ad.banner

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_topon_ad.dp
import com.sy.lib_topon_ad.log
import com.sy.lib_topon_ad.toast

/**
 * 一个 banner 位置的广告：把 ATBannerView 放进容器并加载，关闭时清空容器；页面销毁时释放并移出 bannerManagerMap。
 */
class AdBannerManager(
    private val activity: ComponentActivity,
    private val bannerContainer: FrameLayout,
    private val bannerId: String?,
    private val adListener: IAdListener?,
    private val bannerPositionTag: String,
    private val bannerDpWidth: Int?,
    private val bannerDpHeight: Int?
) : LifecycleEventObserver {

    private val logTag = "banner广告"
    private var bannerView: ATBannerView? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Failures reach the listener in both message and enum form; the toast and log appear only
     * under their debug flags.
     */
    private val bannerListener = object : ATBannerListener {
        override fun onBannerLoaded() {
            log("lib_top-on_ad", "onBannerLoaded: ${logTag}加载完成")
        }

        override fun onBannerFailed(error: AdError?) {
            log("lib_top-on_ad", "onBannerFailed: ${logTag}加载失败 ${error?.fullErrorInfo}")
            toast("${logTag} 加载错误 ${error?.code}")
            adListener?.onAdLoadError("${logTag}加载失败: ${error?.fullErrorInfo}")
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "${logTag}加载失败: ${error?.fullErrorInfo}")
        }

        override fun onBannerClicked(info: ATAdInfo?) {
            adListener?.onAdVideoBarClick()
        }

        override fun onBannerShow(info: ATAdInfo?) {
            log("lib_top-on_ad", "onBannerShow: ${logTag}展示 $info")
            adListener?.onAdShow()
        }

        // Closing empties the container but keeps bannerView. The next loadBannerAd then finds the
        // view without a parent and adds the same view back.
        override fun onBannerClose(info: ATAdInfo?) {
            bannerContainer.removeAllViews()
            adListener?.onAdClose()
        }
    }

    /** 是否就是这个页面、容器、广告位和监听的 banner */
    fun isFor(activity: ComponentActivity, container: FrameLayout, id: String?, listener: IAdListener?) =
        this.activity === activity && bannerContainer === container && bannerId == id && adListener === listener

    fun loadBannerAd() {
        // A null or empty id reports an error and returns before any view is created.
        if (bannerId.isNullOrEmpty()) {
            toast("${logTag}ID为空")
            adListener?.onAdLoadError("${logTag}ID为空，不加载${logTag}")
            adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "${logTag}ID为空，不加载${logTag}")
            return
        }
        val view = bannerView ?: ATBannerView(activity).also {
            it.setPlacementId(bannerId)
            it.setBannerAdListener(bannerListener)
            // A positive size is converted with dp, and null, zero or a negative value falls back.
            // For example, width 320 becomes 320.dp px while width 0 becomes MATCH_PARENT. The
            // same values go into the SDK extras and the layout params.
            val width = bannerDpWidth?.takeIf { w -> w > 0 }?.dp ?: ViewGroup.LayoutParams.MATCH_PARENT
            val height = bannerDpHeight?.takeIf { h -> h > 0 }?.dp ?: ViewGroup.LayoutParams.WRAP_CONTENT
            it.setLocalExtra(mapOf<String, Any>("key_width" to width, "key_height" to height))
            it.layoutParams = FrameLayout.LayoutParams(width, height)
            bannerView = it
        }
        // Android rejects adding a view that already has a parent, so the view is detached first;
        // if it already sits in this container, nothing moves.
        if (view.parent !== bannerContainer) {
            bannerContainer.removeAllViews()
            (view.parent as? ViewGroup)?.removeView(view)
            bannerContainer.addView(view)
        }
        view.loadAd()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            bannerView?.destroy()
            bannerView = null
            // The two-argument remove drops the entry only while it still points to this manager,
            // so a newer manager stored under the same tag stays.
            bannerManagerMap.remove(bannerPositionTag, this)
            activity.lifecycle.removeObserver(this)
        }
    }
}
