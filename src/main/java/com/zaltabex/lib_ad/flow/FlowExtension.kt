/*
 * Loads an information-flow ad for an activity. Once the SDK check and the tag-based load check
 * pass, it reuses or creates one AdFlowManager per tag in a file-level map and asks it to load
 * into the given container. The map is shared across calls and exposed through getFlowManagerMap,
 * so other code can read or remove entries.
 */
package com.zaltabex.lib_ad.flow

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.zaltabex.lib_ad.adConfig
import com.zaltabex.lib_ad.checkSDKInit
import com.zaltabex.lib_ad.toast
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.checkCanLoadAdByTag

private val flowManagerMap = mutableMapOf<String, AdFlowManager>()

/**
 * @param isUseInsideJudge 是否使用内部判断
 * @param isVip 是否是VIP
 * @param flowId 广告Id
 * @param flowContainer 广告容器
 * @param tag 当前页面
 * @param adListener 广告监听
 */
fun ComponentActivity.loadFlowAd(
    isUseInsideJudge: Boolean,
    adSwitchStatus: Boolean,
    isVip: Boolean,
    flowId: String?,
    flowContainer: FrameLayout,
    tag: String?,
    adListener: IAdListener?
) {
    // A null tag falls back to a fixed key, so every untagged call shares one manager.
    val newTag = tag ?: "LoadFlow"
    if (!checkSDKInit("信息流", adListener)) {
        return
    }
    val logTag = "信息流"
    checkCanLoadAdByTag(
        this,
        isUseInsideJudge,
        adSwitchStatus,
        isVip,
        newTag,
        logTag,
        false,
        intervalTime = adConfig?.intervalTime ?: 180
    ) { canLoadAdResult, adErrorEnum, canNotLoadMess ->
        if (!canLoadAdResult) {
            toast("后台配置参数不符合显示${logTag} ，时间间隔改小点试试")
            adListener?.onAdLoadError(canNotLoadMess)
            adListener?.onAdLoadError(adErrorEnum, canNotLoadMess)
            return@checkCanLoadAdByTag
        }
        // An existing manager for the tag is kept with its original flowId and listener; only the
        // container passed on this call reaches loadFlowAd.
        if (!flowManagerMap.containsKey(newTag)) {
            flowManagerMap[newTag] = AdFlowManager(
                this,
                flowContainer,
                flowId ?: adConfig?.informationFlowId,
                adConfig!!,
                newTag,
                adListener
            )
        }
        flowManagerMap[newTag]?.loadFlowAd(flowContainer)
    }
}

fun getFlowManagerMap(): MutableMap<String, AdFlowManager> {
    return flowManagerMap
}
