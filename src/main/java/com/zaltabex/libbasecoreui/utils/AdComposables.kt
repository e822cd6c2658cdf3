/*
 * Compose helpers that show banner and information-flow ads inside a FrameLayout, and that route
 * click handlers through ad or payment gating. Each ad composable uses either the caller's
 * container or a remembered one. On every resume it reads the VIP flag and the ad switch and
 * passes them, with the container and a tagged name, to AdShowHelper. The AndroidView factory
 * returns that same container, so the effect and the layout share one view. The click modifiers
 * pass each click and the caller's action to an AdUtil method when the context is a
 * FragmentActivity, and otherwise run the action directly.
 */
package com.zaltabex.libbasecoreui.utils

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.LifecycleResumeEffect

import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.SimpleAdListener
import com.sy.module_ad_switch_manager.AdShowHelper

/**
 * 展示Banner广告的公共方法
 */
@Composable
fun BannerAdView(
    modifier: Modifier = Modifier,
    adContainer: FrameLayout? = null,
    tag: String = "",
    adListener: IAdListener = SimpleAdListener()
) {
    val context = LocalContext.current
    // A container supplied by the caller is used as given; otherwise remember keeps one
    // FrameLayout for this composition, so resumes and recompositions reuse the same view instead
    // of creating a new one.
    val adViewParent = adContainer ?: remember { FrameLayout(context) }
    // The block runs on every ON_RESUME, so coming back from another screen re-reads VIP status
    // and the switch and requests the ad again; the Unit key keeps the effect from restarting on
    // recomposition.
    LifecycleResumeEffect(Unit) {
        val isVip = UserInfoUtils.getInstance().isVip()
        val isOpenAd = SwitchKeyV3Helper.getAdSwitch()
        // A VIP user's container is emptied first, so an ad loaded before they became VIP does not
        // stay visible.
        if (isVip) {
            adViewParent.removeAllViews()
        }
        // Throws IllegalArgumentException when the composition's context is not a
        // FragmentActivity; the check runs after the clearing step, and its smart cast lets
        // context be passed as a FragmentActivity below.
        require(context is FragmentActivity) { "展示广告的Activity父类必须为FragmentActivity" }
        // The name gets a fixed prefix, so tag "home" becomes "BannerAdView_home".
        AdShowHelper.showBannerAd(
            isVip,
            isOpenAd,
            context,
            adViewParent,
            "BannerAdView_$tag",
            adListener
        )
        // 暂停或销毁时无需处理
        onPauseOrDispose {
        }
    }
    // The factory sets full-width, wrap-content layout params and a white background on the shared
    // container, then returns it.
    AndroidView(
        modifier = modifier.fillMaxWidth(1.0f),
        factory = { context ->
            adViewParent.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            adViewParent.setBackgroundColor(Color.White.toArgb())
            adViewParent
        }
    )
}

/**
 * 展示Banner广告的公共方法
 * 指定广告宽高(dp)
 */
@Composable
fun BannerAdView(
    modifier: Modifier = Modifier,
    adContainer: FrameLayout? = null,
    tag: String = "",
    adListener: IAdListener = SimpleAdListener(),
    // 广告宽度与高度，单位dp
    widthDp: Float = 300f,
    heightDp: Float = 50f
) {
    val context = LocalContext.current
    val adViewParent = adContainer ?: remember { FrameLayout(context) }
    LifecycleResumeEffect(Unit) {
        val isVip = UserInfoUtils.getInstance().isVip()
        val isOpenAd = SwitchKeyV3Helper.getAdSwitch()
        if (isVip) {
            adViewParent.removeAllViews()
        }
        require(context is FragmentActivity) { "展示广告的Activity父类必须为FragmentActivity" }
        // Same flow as the first overload, except that widthDp and heightDp (300 by 50 unless
        // given) are also passed to the helper.
        AdShowHelper.showBannerAd(
            isVip,
            isOpenAd,
            context,
            adViewParent,
            "BannerAdView_$tag",
            widthDp,
            heightDp,
            adListener
        )
        // 暂停或销毁时无需处理
        onPauseOrDispose {
        }
    }
    AndroidView(
        modifier = modifier.fillMaxWidth(1.0f),
        factory = { context ->
            adViewParent.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            adViewParent.setBackgroundColor(Color.White.toArgb())
            adViewParent
        }
    )
}

/**
 * 展示信息流广告的公共方法
 */
@Composable
fun InformationAdView(
    modifier: Modifier = Modifier,
    adContainer: FrameLayout? = null,
    tag: String = "",
    adListener: IAdListener = SimpleAdListener()
) {
    val context = LocalContext.current
    val adViewParent = adContainer ?: remember { FrameLayout(context) }
    LifecycleResumeEffect(Unit) {
        val isVip = UserInfoUtils.getInstance().isVip()
        val isOpenAd = SwitchKeyV3Helper.getAdSwitch()
        if (isVip) {
            adViewParent.removeAllViews()
        }
        require(context is FragmentActivity) { "展示广告的Activity父类必须为FragmentActivity" }
        AdShowHelper.showInformationAd(
            isVip,
            isOpenAd,
            context,
            adViewParent,
            "InformationAdView_$tag",
            adListener
        )
        // 暂停或销毁时无需处理
        onPauseOrDispose {
        }
    }
    AndroidView(
        modifier = modifier.fillMaxWidth(1.0f),
        factory = { context ->
            adViewParent.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            adViewParent.setBackgroundColor(Color.White.toArgb())
            adViewParent
        }
    )
}

/**
 * Makes the element clickable and passes each click to AdUtil.clickAdAndPay with the ad and pay
 * positions, with onClick as the callback; payPosition defaults to adPosition, so one number
 * serves both unless the caller gives a separate pay slot.
 */
fun Modifier.clickAdAndPay(
    context: Context,
    adPosition: Int,
    payPosition: Int = adPosition,
    onClick: () -> Unit
): Modifier {
    return this.clickable {
        val activity = if (context is FragmentActivity) context else null
        activity?.let {
            AdUtil.clickAdAndPay(it, adPosition,payPosition) {
                onClick()
            }
        } ?: run {
            // When context is not a FragmentActivity, debug builds show a toast about the wrong
            // context type, and every build then runs onClick directly so the action is not
            // blocked.
            if (AppConfigInfo.APP_DEBUG) {
                ToastUtils.showShort("广告点击类型转换错误")
            }
            onClick()
        }
    }
}

/**
 * Same shape as clickAdAndPay, but delegating to AdUtil.clickAdAndPayWithIncentiveMode.
 */
fun Modifier.clickAdAndPayWithIncentiveMode(
    context: Context,
    adPosition: Int,
    payPosition: Int = adPosition,
    onClick: () -> Unit
): Modifier {
    return this.clickable {
        val activity = if (context is FragmentActivity) context else null
        activity?.let {
            AdUtil.clickAdAndPayWithIncentiveMode(it, adPosition,payPosition) {
                onClick()
            }
        } ?: run {
            if (AppConfigInfo.APP_DEBUG) {
                ToastUtils.showShort("广告点击类型转换错误")
            }
            onClick()
        }
    }
}

/**
 * Single-position variant: the one position goes to AdUtil.funcInterceptor, with the same
 * direct-call fallback.
 */
fun Modifier.clickPayOrAd(
    context: Context,
    position: Int,
    onClick: () -> Unit
): Modifier {
    return this.clickable {
        val activity = if (context is FragmentActivity) context else null
        activity?.let {
            AdUtil.funcInterceptor(it, position) {
                onClick()
            }
        } ?: run {
            if (AppConfigInfo.APP_DEBUG) {
                ToastUtils.showShort("广告点击类型转换错误")
            }
            onClick()
        }
    }
}

/**
 * Single-position variant delegating to AdUtil.clickPayOrAdWithIncentiveMode, with the same
 * fallback.
 */
fun Modifier.clickPayOrAdWithIncentiveMode(
    context: Context,
    position: Int,
    onClick: () -> Unit
): Modifier {
    return this.clickable {
        val activity = if (context is FragmentActivity) context else null
        activity?.let {
            AdUtil.clickPayOrAdWithIncentiveMode(it, position) {
                onClick()
            }
        } ?: run {
            if (AppConfigInfo.APP_DEBUG) {
                ToastUtils.showShort("广告点击类型转换错误")
            }
            onClick()
        }
    }
}
