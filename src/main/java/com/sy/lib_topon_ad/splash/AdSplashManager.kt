/*
 * Runs one splash ad for an activity. loadSplashAd builds an ATSplashAd for the chosen slot ID and
 * either shows a cached ad at once or starts a load. The SDK callbacks in aTSplashAdListener then
 * show the ad in adContainer or leave the splash. Timeout, no-fill and dismissal all leave through
 * jumpToMainActivity, whose hasHandleJump flag lets those paths call jumpToMain only once. The
 * manager registers itself as a lifecycle observer in init, and on ON_DESTROY it drops the ad,
 * unregisters itself and empties the container.
 */
package com.sy.lib_topon_ad.splash

import android.content.Context
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import com.sy.lib_base_ad.SplashAdListener
import com.sy.lib_topon_ad.log
import com.sy.lib_topon_ad.toast
import java.util.HashMap

class AdSplashManager(
    // Activity必传入
    private val activity: ComponentActivity,
    // 根视图容器
    private val adContainer: FrameLayout,
    // 开屏广告位ID
    private val splashId: String?,
    // 回调监听
    private val splashAdListener: SplashAdListener?,
    // 默认开屏配置
    private val defaultSplashConfig: String?
) : LifecycleEventObserver {

    private var splashAd: ATSplashAd? = null
    /**
     * Returns null before loadSplashAd has run and again after ON_DESTROY.
     */
    fun getSplashAd(): ATSplashAd? = splashAd
    private val logTag = "开屏广告"
    /**
     * The flag is never reset, so calling loadSplashAd again on the same instance cannot cause a
     * second jump through the callbacks.
     */
    private var hasHandleJump = false // 防止重复跳转的锁

    /**
     * These are the local extras handed to the SDK through setLocalExtra: the container size
     * captured in init and the click-confirm flag.
     */
    private val localMap = HashMap<String, Any>()


    // 核心契约接口实现 ---
    private val aTSplashAdListener: ATSplashExListener = object : ATSplashExListener {

        // Shows the ad as soon as it loads, unless it came after the timeout already jumped to main.
        override fun onAdLoaded(isTimeout: Boolean) {
            log("lib_top-on_ad", "onAdLoaded: ${logTag}加载")
            toast("${logTag}加载成功，宽高${adContainer.width}X${adContainer.height}")
            if (!isTimeout) splashAd?.show(activity, adContainer)
        }

        // After a timeout the splash is left at once; if the ad arrives later, onAdLoaded gets
        // isTimeout = true and does not show it.
        override fun onAdLoadTimeout() {
            log("lib_top-on_ad", "onAdLoadTimeout: ${logTag}加载超时")
            toast("${logTag}加载超时")
            jumpToMainActivity()
        }

        override fun onNoAdError(adError: AdError?) {
            log("lib_top-on_ad", "onNoAdError: ${logTag}加载失败: ${adError?.fullErrorInfo}")
            toast("${logTag}加载失败，错误码：${adError?.code}  ${adError?.fullErrorInfo}")
            jumpToMainActivity()
        }

        override fun onAdShow(atAdInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onAdShow: ${logTag}展示")
        }

        override fun onAdClick(atAdInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onAdClick: ${logTag}点击 ")
        }

        override fun onAdDismiss(atAdInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
            log("lib_top-on_ad", "onAdDismiss: ${logTag}关闭")
            // Closing the ad is the normal exit; hasHandleJump stops it from jumping a second time
            // after an earlier timeout or no-fill.
            jumpToMainActivity()
        }


        // Deeplink results are ignored, so they never trigger navigation.
        override fun onDeeplinkCallback(atAdInfo: ATAdInfo?, isSuccess: Boolean) {

        }

        // The confirm info is only logged; nothing here responds to it.
        override fun onDownloadConfirm(
            context: Context?,
            atAdInfo: ATAdInfo?,
            atNetworkConfirmInfo: ATNetworkConfirmInfo?
        ) {
            log("lib_top-on_ad", "onDownloadConfirm: ${logTag}下载二次弹窗")
        }

    }

    init {
        // 自动绑定 Activity 生命周期
        activity.lifecycle.addObserver(this)
        // 把宽高传入
        localMap["key_width"] = adContainer.width
        // The sizes are read once, at construction. If the container has not been laid out yet,
        // both are 0 and are not updated later.
        localMap["key_height"] = adContainer.height
        // 点击确认状态
        localMap["ad_click_confirm_status"] = true
    }

    /**
     * 核心加载流程接口，启动时由 Activity 调用
     */
    fun loadSplashAd(newSplashId: String? = null) {
        // An argument overrides the constructor ID: with splashId "a", loadSplashAd("b") loads "b"
        // and loadSplashAd() loads "a".
        val finalSplashId = newSplashId ?: splashId
        // 空值不加载直接跳转 (默认开屏广告位ID 为空)
        if (finalSplashId.isNullOrEmpty()) {
            log("lib_top-on_ad", "loadSplashAd: ${logTag}ID为空，不加载${logTag}")
            toast("${logTag}ID为空")
            // This calls the listener directly and does not set hasHandleJump, because no ad
            // exists that could fire a callback.
            splashAdListener?.jumpToMain()
            return
        }

        // 核心加载
        val splashAd = ATSplashAd(
            activity, finalSplashId, aTSplashAdListener, 5000, defaultSplashConfig
        )
        // Every load receives the same localMap instance.
        splashAd.setLocalExtra(localMap)
        // A cached ad is shown straight away without loadAd, so onAdLoaded does not run on this
        // path.
        if (splashAd.isAdReady) {
            splashAd.show(activity, adContainer)
        } else {
            splashAd.loadAd()
        }
        // The local splashAd shadows the field up to this point. After it, onAdLoaded and
        // getSplashAd can reach the new ad.
        this.splashAd = splashAd
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_DESTROY is the only lifecycle event handled here.
        if (event == Lifecycle.Event.ON_DESTROY) {
            log("lib_top-on_ad", "onStateChanged: ${logTag}ON_DESTROY")
            splashAd = null
            activity.lifecycle.removeObserver(this)
            // Removing all views detaches the ad view from the activity as it is destroyed.
            adContainer.removeAllViews()
        }
    }

    /**
     * 统一出口：只跳转一次
     */
    private fun jumpToMainActivity() {
        if (!hasHandleJump) {
            hasHandleJump = true
            // 回调 Activity 切屏
            splashAdListener?.jumpToMain()
        }
    }
}
