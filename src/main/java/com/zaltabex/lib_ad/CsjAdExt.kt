/*
 * Holds the ad module's shared state (the AdConfig, the SDK-ready flag and two debug switches) and
 * the helpers that depend on it. checkSDKInit refuses a load by logging, toasting and calling both
 * listener error callbacks. log and toast do nothing unless csjDebug or csjTestToast is set.
 */
package com.zaltabex.lib_ad

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager
import com.sy.lib_base_ad.AdConfig
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener

/** 广告参数配置（initCsjSdk 传入的） */
var adConfig: AdConfig? = null
    /**
     * Only this module can replace the config; callers elsewhere can only read it.
     */
    internal set

/** 穿山甲 SDK 是否初始化成功 */
internal var csjSdkInit = false

/** 是否打印 Log */
internal var csjDebug = false

/** 是否显示测试 Toast */
internal var csjTestToast = false

/** SDK 已初始化且有广告配置时返回 true；否则两种 onAdLoadError 都通知 */
fun checkSDKInit(adName: String, adListener: IAdListener?): Boolean {
    // The SDK-ready check comes first, so when both checks fail only the not-initialized message
    // is reported. The else branch returns true straight out of the function.
    val error = when {
        !csjSdkInit -> "广告SDK未初始化，不加载${adName}广告"
        adConfig == null -> "广告参数为空，不加载${adName}广告，请检查AdConfig"
        else -> return true
    }
    log("lib_csj_ad", "checkSDKInit: $error")
    toast(error)
    adListener?.onAdLoadError(error)
    adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, error)
    return false
}

fun log(tag: String, message: String) {
    if (csjDebug) Log.d(tag, message)
}

fun toast(message: String) {
    if (csjTestToast) ToastUtils.showShort(message)
}

/** 打印聚合广告本次展示的信息 */
fun MediationFullScreenManager.printShowInfo() {
    log("lib_csj_ad", "printShowInfo: $this")
}
