/*
 * Loads one native feed ad through the AnyThink SDK and shows it in a given FrameLayout, either as
 * an express ad the SDK draws or as a self-rendered ad bound to an inflated layout. preLoad
 * creates the ATNative request and an ATNativeAdView inside the container, then asks for an ad.
 * loadFlowAd shows an ad that has already loaded, or sets autoShow so that the network listener
 * shows the next ad when it arrives. Every shown ad passes through renderAdView, which tracks
 * shownAd. Each impression calls preLoad again, and ON_DESTROY of the activity releases everything
 * and takes the manager out of flowManagerMap.
 */
package com.sy.lib_topon_ad.flow

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_topon_ad.log
import com.sy.lib_topon_ad.toast
import com.sy.lib_topon_ad.databinding.FlowRenderViewBinding
import java.util.HashMap

/**
 * The tag is the key used to remove this manager from flowManagerMap when the activity is
 * destroyed.
 */
class AdFlowManager(
    private val activity: ComponentActivity,
    private val flowContainer: FrameLayout,
    private val flowId: String?,
    private val tag: String
) : LifecycleEventObserver {
    /**
     * Used as a prefix in logs, toasts and the error text passed to adListener.
     */
    private val logTag = "信息流广告"
    var atNative: ATNative? = null
        private set
    var flowView: ATNativeAdView? = null
        private set
    /**
     * Set by loadFlowAd when no loaded ad is found. The next load callback, success or failure,
     * acts on it and resets it, so a background preLoad only fills the cache.
     */
    var autoShow = false
    var adListener: IAdListener? = null
    // 当前展示的广告，换成新广告或释放时销毁
    private var shownAd: NativeAd? = null
    /**
     * A single inflated layout that is rebound for every self-rendered ad.
     */
    private val viewBinding by lazy { FlowRenderViewBinding.inflate(activity.layoutInflater) }

    init {
        // Registering here means ON_DESTROY reaches onStateChanged without the caller doing
        // anything.
        activity.lifecycle.addObserver(this)
    }

    private val aTNativeNetworkListener: ATNativeNetworkListener = object : ATNativeNetworkListener {
        override fun onNativeAdLoaded() {
            log("lib_top-on_ad", "onNativeAdLoaded: ${logTag}加载完成")
            // Without autoShow, the loaded ad stays in atNative until loadFlowAd picks it up.
            if (autoShow) {
                "$logTag 加载完成".toast()
                autoShow = false
                atNative?.nativeAd?.apply {
                    // A close took flowView out of the container; the ad goes back in with it.
                    if (flowView?.parent == null) flowContainer.addView(flowView)
                    setNativeEventListener(eventListener)
                    renderAdView(this)
                }
            }
        }

        override fun onNativeAdLoadFail(adError: AdError?) {
            log("lib_top-on_ad", "onNativeAdLoadFail: ${logTag}加载失败${adError?.fullErrorInfo}")
            // A failure of a background preLoad, such as the one started by an impression, is only
            // logged.
            if (autoShow) {
                "$logTag 加载错误 ${adError?.code}  ${adError?.fullErrorInfo}".toast()
                autoShow = false
                // The same message is reported through both onAdLoadError overloads.
                adListener?.onAdLoadError("${logTag}加载失败${adError?.fullErrorInfo}")
                adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "${logTag}加载失败${adError?.fullErrorInfo}")
            }
        }
    }
    private val dislikeListener: ATNativeDislikeListener = object : ATNativeDislikeListener {
        override fun onAdCloseButtonClick(view: ATNativeAdView?, info: ATAdInfo?) {
            log("lib_top-on_ad", "onAdCloseButtonClick: ${logTag}关闭")
            // flowView is only taken out of the container, not destroyed, so later loads can put
            // it back.
            flowContainer.removeAllViews()
            adListener?.onAdClose()
        }
    }
    private val eventListener: ATNativeEventListener = object : ATNativeEventListener {
        override fun onAdImpressed(view: ATNativeAdView?, info: ATAdInfo?) {
            log("lib_top-on_ad", "onAdImpressed: ${logTag}====>$info")
            adListener?.onAdShow()
            // Each impression starts the next request, so a following loadFlowAd can find an ad
            // that has already loaded.
            preLoad()
        }

        override fun onAdClicked(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
            log("lib_top-on_ad", "onAdClicked: ${logTag}点击")
            adListener?.onAdVideoBarClick()
        }

        override fun onAdVideoStart(view: ATNativeAdView?) {
            log("lib_top-on_ad", "onAdVideoStart: ${logTag}视频开始")
        }

        override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {
        }

        override fun onAdVideoEnd(view: ATNativeAdView?) {
            log("lib_top-on_ad", "onAdVideoEnd: ${logTag}视频结束")
            adListener?.onVideoComplete()
        }
    }
    /**
     * Created once and reused for every self-rendered ad. bindSelfRenderView sets its views again
     * on each render.
     */
    private val nativePrepareInfo: ATNativePrepareInfo by lazy { ATNativePrepareInfo() }
    private fun renderAdView(nativeAd: NativeAd) {
        // Identity check: rendering the same ad again does not destroy it. A different ad replaces
        // and destroys the old one.
        if (shownAd !== nativeAd) shownAd?.destory()
        shownAd = nativeAd
        // Express ads bring their own view, so no prepare info is passed. Self-rendered ads first
        // fill viewBinding and nativePrepareInfo from the ad's material.
        if (nativeAd.isNativeExpress) {
            nativeAd.setDislikeCallbackListener(dislikeListener)
            nativeAd.renderAdContainer(flowView, null)
            nativeAd.setDislikeCallbackListener(dislikeListener)
            nativeAd.prepare(flowView, null)
        } else {
            val adMaterial = nativeAd.adMaterial
            bindSelfRenderView(activity, adMaterial, nativePrepareInfo)
            nativeAd.setDislikeCallbackListener(dislikeListener)
            nativeAd.renderAdContainer(flowView, viewBinding.root)
            nativeAd.prepare(flowView, nativePrepareInfo)
        }
    }

    fun preLoad() {
        if (atNative == null) {
            // ATNative and flowView are created only when atNative is null, which is the case on
            // the first call or after releaseAd.
            atNative = ATNative(activity, flowId, aTNativeNetworkListener)
            initFlowview()
            val localMap: MutableMap<String, Any> = HashMap()
            // These read the container's current size, which is 0 if the container has not been
            // laid out yet.
            localMap["key_width"] = flowContainer.width
            localMap["key_height"] = flowContainer.height
            localMap["tt_image_height"] = 0
            localMap["gdtad_height"] = ViewGroup.LayoutParams.WRAP_CONTENT
            atNative?.setLocalExtra(localMap)
        }
        // A new request is made on every call. The local extras are set only when ATNative is
        // created.
        atNative!!.makeAdRequest()
    }

    /** 是否就是这个页面、容器和广告位的信息流 */
    fun isFor(activity: ComponentActivity, container: FrameLayout, id: String?) =
        this.activity === activity && flowContainer === container && flowId == id

    /**
     * With a loaded ad, it is rendered at once. Otherwise autoShow makes the load callback render
     * it.
     */
    fun loadFlowAd() {
        val nativeAd = atNative?.nativeAd
        if (nativeAd != null) {
            log("lib_top-on_ad", "loadFlowAd: 再次加载$logTag")
            // Puts the network listener back before rendering so that later requests report to
            // this manager.
            atNative?.setAdListener(aTNativeNetworkListener)
            nativeAd.run {
                setNativeEventListener(eventListener)
                // Clearing the container and then flowView's own parent leaves flowView detached,
                // so the addView below cannot fail because it already has a parent.
                flowContainer.removeAllViews()
                initFlowview()
                val flowViewParent = flowView?.parent
                if (flowViewParent is ViewGroup) {
                    flowViewParent.removeAllViews()
                }
                setDislikeCallbackListener(dislikeListener)
                flowContainer.addView(flowView)
                renderAdView(this)
            }
        } else {
            log("lib_top-on_ad", "loadFlowAd: 首次加载$logTag")
            autoShow = true
            preLoad()
        }
    }

    /**
     * Does nothing while flowView exists, so repeated preLoad and loadFlowAd calls keep the same
     * view.
     */
    private fun initFlowview() {
        if (flowView != null) return
        flowView = ATNativeAdView(activity)
        // Copies the container's layout params, so a container set to MATCH_PARENT gives the ad
        // view MATCH_PARENT too.
        flowView?.layoutParams =
            FrameLayout.LayoutParams(flowContainer.layoutParams.width, flowContainer.layoutParams.height)
        flowContainer.removeAllViews()
        flowContainer.addView(flowView)
    }

    /**
     * Destroys the shown ad; clearing atNative and flowView makes the next preLoad build a new
     * request and a new view.
     */
    fun releaseAd() {
        shownAd?.destory()
        shownAd = null
        atNative = null
        flowView?.destory()
        flowView = null
        flowContainer.removeAllViews()
    }

    /**
     * Each part of the material is shown and registered only if present. Registration means being
     * set on the prepare info and, for most parts, added to the click list. Missing parts are
     * hidden.
     */
    private fun bindSelfRenderView(
        context: Context,
        nativeAdMaterial: ATNativeMaterial,
        aTNativePrepareInfo: ATNativePrepareInfo,
    ) {
        //您可以自定义样式。以下是样式模版。
        val nativeAdTitle: TextView = viewBinding.nativeAdTitle
        val nativeAdDesc: TextView = viewBinding.nativeAdDesc
        val nativeAdInstallBtn: TextView = viewBinding.nativeAdInstallBtn
        val nativeAdFrom: TextView = viewBinding.nativeAdFrom
        val nativeAdImage: FrameLayout = viewBinding.nativeAdImage
        val nativeAdContentImageArea: FrameLayout = viewBinding.nativeAdContentImageArea
        val nativeAdLogo: ATNativeImageView = viewBinding.nativeAdLogo
        val nativeAdClose: ImageView = viewBinding.nativeAdClose
        val clickViews: MutableList<View> = ArrayList()
        //===处理Title===
        val adTitle: CharSequence? = nativeAdMaterial.title
        if (!TextUtils.isEmpty(adTitle)) {
            nativeAdTitle.text = adTitle
            aTNativePrepareInfo.setTitleView(nativeAdTitle)
            clickViews.add(nativeAdTitle)
            nativeAdTitle.visibility = View.VISIBLE
        } else {
            nativeAdTitle.visibility = View.GONE
        }

        //===处理Desc===
        val adDescription: CharSequence? = nativeAdMaterial.descriptionText
        if (!TextUtils.isEmpty(adDescription)) {
            nativeAdDesc.text = adDescription
            aTNativePrepareInfo.setDescView(nativeAdDesc)
            clickViews.add(nativeAdDesc)
            nativeAdDesc.visibility = View.VISIBLE
        } else {
            nativeAdDesc.visibility = View.GONE
        }

        //===处理IconImage===
        val adLogo: View? = nativeAdMaterial.adIconView //自渲染优先使用自定义的ICON View
        val mainImageUrl: String? = nativeAdMaterial.iconImageUrl
        nativeAdImage.removeAllViews()
        val atLogoImageView = ATNativeImageView(context)
        // The icon view from the SDK is preferred over loading iconImageUrl into a new
        // ATNativeImageView.
        if (adLogo != null) {
            nativeAdImage.addView(adLogo)
            aTNativePrepareInfo.setIconView(adLogo)
            clickViews.add(adLogo)
            nativeAdImage.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(mainImageUrl)) {
            nativeAdImage.addView(atLogoImageView)
            atLogoImageView.setImage(mainImageUrl)
            aTNativePrepareInfo.setIconView(atLogoImageView)
            clickViews.add(atLogoImageView)
            nativeAdImage.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space in the layout, while the other parts use GONE.
            nativeAdImage.visibility = View.INVISIBLE
        }

        //===处理CTA===
        val callToActionText: CharSequence? = nativeAdMaterial.callToActionText
        if (!TextUtils.isEmpty(callToActionText)) {
            nativeAdInstallBtn.text = callToActionText
            aTNativePrepareInfo.setCtaView(nativeAdInstallBtn)
            clickViews.add(nativeAdInstallBtn)
            nativeAdInstallBtn.visibility = View.VISIBLE
        } else {
            nativeAdInstallBtn.visibility = View.GONE
        }

        // 处理MediaView or ImageView
        val mainImageView = nativeAdMaterial.getAdMediaView(nativeAdContentImageArea)
        val rawImageHeight: Int = nativeAdMaterial.mainImageHeight
        val rawImageWidth: Int = nativeAdMaterial.mainImageWidth
        // The screen width in pixels, less 10dp converted with the system display metrics.
        val mWidth: Int = context.resources.displayMetrics.widthPixels
        val mPadding: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
        val nativeAdWidth: Int = mWidth - mPadding
        var lp: ViewGroup.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Unknown sizes, portrait or square images get a fixed 600:1024 box. For example, a width
        // of 1050 gives a height of 1050*600/1024 = 615.
        if (rawImageWidth <= 0 || rawImageHeight <= 0 || rawImageWidth <= rawImageHeight) {
            (lp as FrameLayout.LayoutParams).width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = (nativeAdWidth * 600 / 1024)
        } else {
            // Landscape images keep their ratio. For example, a 1280x720 image at width 1050 gets
            // a height of 720*1050/1280 = 590 with integer division.
            val nativeAdHeight = rawImageHeight * nativeAdWidth / rawImageWidth
            (lp as FrameLayout.LayoutParams).width = nativeAdWidth
            lp.height = nativeAdHeight
        }
        nativeAdContentImageArea.removeAllViews()
        if (mainImageView != null) {
            // A view can have only one parent, so the media view is detached from any previous
            // parent before it is added here.
            if (mainImageView.parent != null) {
                (mainImageView.parent as ViewGroup).removeView(mainImageView)
            }
            (lp as FrameLayout.LayoutParams).gravity = Gravity.CENTER
            mainImageView.layoutParams = lp
            nativeAdContentImageArea.addView(mainImageView, lp)
            clickViews.add(mainImageView)
            nativeAdContentImageArea.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(nativeAdMaterial.mainImageUrl)) {
            val mainImage = ATNativeImageView(context)
            mainImage.setImage(nativeAdMaterial.mainImageUrl)
            mainImage.layoutParams = lp
            nativeAdContentImageArea.addView(mainImage, lp)
            // Only the image loaded from the URL is registered as the main image. The media view
            // above goes only into the click list.
            aTNativePrepareInfo.setMainImageView(mainImage)
            clickViews.add(mainImage)
            nativeAdContentImageArea.visibility = View.VISIBLE
        } else { //无需素材，隐藏就好
            nativeAdContentImageArea.removeAllViews()
            nativeAdContentImageArea.visibility = View.GONE
        }

        // 处理 AdLogo
        val adChoiceIconUrl: String? = nativeAdMaterial.adChoiceIconUrl
        val adLogoBitmap: Bitmap? = nativeAdMaterial.adLogo
        // The choice icon URL wins over the logo bitmap, and only the URL case registers
        // nativeAdLogo with the prepare info.
        if (!TextUtils.isEmpty(adChoiceIconUrl)) { // adChoiceIconUrl 有限级更高
            nativeAdLogo.setImage(adChoiceIconUrl)
            aTNativePrepareInfo.setAdLogoView(nativeAdLogo)
            nativeAdLogo.visibility = View.VISIBLE
        } else if (adLogoBitmap != null) {
            nativeAdLogo.setImageBitmap(adLogoBitmap)
            nativeAdLogo.visibility = View.VISIBLE
        } else {
            // Clears a bitmap left over from an earlier ad, because the layout is shared.
            nativeAdLogo.setImageBitmap(null)
            nativeAdLogo.visibility = View.GONE
        }

        //===处理广告来源===
        val adFrom: CharSequence? = nativeAdMaterial.adFrom
        if (!TextUtils.isEmpty(adFrom)) {
            nativeAdFrom.text = adFrom
            nativeAdFrom.visibility = View.VISIBLE
        } else {
            nativeAdFrom.visibility = View.GONE
        }
        // The source view is registered even when it is hidden.
        aTNativePrepareInfo.setAdFromView(nativeAdFrom)

        //===可选，处理关闭按钮===
        val closeLp: ViewGroup.LayoutParams = FrameLayout.LayoutParams(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics)
                .toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)
                .toInt()
        )
        (closeLp as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.END
        // The choice view is placed at the bottom end, 40dp wide and 10dp high.
        aTNativePrepareInfo.setChoiceViewLayoutParams(closeLp)
        // nativeAdClose is set as the close view. A close leads to dislikeListener, which clears
        // the container.
        aTNativePrepareInfo.closeView = nativeAdClose

        // 设置可交互的View
        aTNativePrepareInfo.setClickViewList(clickViews)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Only destroy is handled. Other lifecycle events leave the ad as it is.
            Lifecycle.Event.ON_DESTROY -> {
                log("lib_top-on_ad", "onStateChanged: ${logTag}ON_DESTROY")
                releaseAd()
                // Drops this manager from the shared map under its tag (unless another manager has
                // taken it), so a new manager can take that tag after the activity is destroyed.
                flowManagerMap.remove(tag, this)
                // Removing the observer ends this manager's link to the activity's lifecycle.
                activity.lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }

}
