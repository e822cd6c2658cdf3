/*
 * Keeps one AdFlowManager per tag in a shared map. loadFlowAd first checks the SDK and the tag's
 * interval gate, using 180 when adConfig gives no interval. It reuses the stored manager only if
 * isFor matches this activity, container and resolved id, and otherwise replaces it. It then gives
 * the manager the caller's listener and starts a load. preLoadFlowAd fills the same map, so a tag
 * can be preloaded before it is loaded.
 */
package com.sy.lib_topon_ad.flow

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.checkCanLoadAdByTag
import com.sy.lib_topon_ad.adConfig
import com.sy.lib_topon_ad.checkSDKInit
import com.sy.lib_topon_ad.toast

/**
 * Both functions default a null tag to "LoadFlow", so untagged callers share this one entry.
 */
val flowManagerMap = mutableMapOf<String, AdFlowManager?>()

fun ComponentActivity.loadFlowAd(
    isUseInsideJudge: Boolean,
    adSwitchStatus: Boolean,
    isVip: Boolean,
    flowId: String?,
    flowContainer: FrameLayout,
    tag: String?,
    adListener: IAdListener?
) {
    var newTag = tag ?: "LoadFlow"

    val logTag = "信息流"

    if (!checkSDKInit(logTag, adListener)) {
        return
    }

    checkCanLoadAdByTag(
        this@loadFlowAd,
        isUseInsideJudge, adSwitchStatus, isVip,
        newTag, logTag, false, adConfig?.intervalTime ?: 180
    ) { canLoad, errorCode, errorMessege ->

        if (!canLoad) {
            toast("后台配置参数不符合显示${logTag} ，时间间隔改小点试试")
            adListener?.onAdLoadError(errorMessege)
            adListener?.onAdLoadError(errorCode, errorMessege)
            return@checkCanLoadAdByTag
        }

        //只有不包含（或不是这个页面、容器和广告位）的时候才创建，避免重复创建
        if (flowManagerMap[newTag]?.isFor(this, flowContainer, flowId ?: adConfig?.informationFlowId) != true) {
            flowManagerMap[newTag] = AdFlowManager(
                this,
                flowContainer,
                flowId ?: adConfig?.informationFlowId, newTag
            )
        }
        // The listener is assigned on every call, even for a reused manager, so callbacks go to
        // the latest caller.
        flowManagerMap[newTag]?.let {
            it.adListener = adListener
            it.loadFlowAd()
        }
    }
}

fun ComponentActivity.preLoadFlowAd(
    flowContainer: FrameLayout,
    flowId: String?,
    tag: String? = null
) {
    val newTag = tag ?: "LoadFlow"

    //只有不包含的时候才创建，避免重复创建
    if (!flowManagerMap.containsKey(newTag)) {
        flowManagerMap[newTag] = AdFlowManager(
            this,
            flowContainer,
            flowId ?: adConfig?.informationFlowId, newTag
        )
    }

    flowManagerMap[newTag]?.preLoad()
}
