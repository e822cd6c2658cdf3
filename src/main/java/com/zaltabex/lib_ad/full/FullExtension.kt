/*
 * Entry point for full-screen video ads. Once the SDK and tag-based checks pass, it reuses or
 * creates one AdFullManager per tag in a shared map and starts its load; AdFullManager removes its
 * own entry when its activity is destroyed.
 */
package com.zaltabex.lib_ad.full

import androidx.activity.ComponentActivity
import com.zaltabex.lib_ad.adConfig
import com.zaltabex.lib_ad.checkSDKInit
import com.zaltabex.lib_ad.toast
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.checkCanLoadAdByTag

private val fullAdManagerMap = mutableMapOf<String, AdFullManager>()

fun ComponentActivity.loadFullAd(
    isUseInsideJudge: Boolean,
    adSwitchStatus: Boolean,
    isVip: Boolean,
    fullId: String?,
    tag: String?,
    adListener: IAdListener?
) {
    val newTag = tag ?: "LoadFullVideo"
    if (!checkSDKInit("全屏", adListener)){
        return
    }
    val logTag = "全屏"
    // intervalTime falls back to 180 when adConfig or its value is null. A refused check reports
    // through both onAdLoadError overloads and loads nothing.
    checkCanLoadAdByTag(this,isUseInsideJudge,adSwitchStatus,isVip, newTag,logTag,false,
        intervalTime = adConfig?.intervalTime?:180
    ){ canLoadAdResult, adErrorEnum, canNotLoadMess ->
        if (!canLoadAdResult){
            toast("后台配置参数不符合显示${logTag} ，时间间隔改小点试试")
            adListener?.onAdLoadError(canNotLoadMess)
            adListener?.onAdLoadError(adErrorEnum,canNotLoadMess)
            return@checkCanLoadAdByTag
        }
        // A reused manager keeps the fullId and listener it was built with.
        if (!fullAdManagerMap.containsKey(newTag)){
            fullAdManagerMap[newTag] = AdFullManager(this,fullId?:adConfig?.fullScreenVideoId,
                adConfig!!,adListener,newTag)
        }
        fullAdManagerMap[newTag]?.loadInterstitialAd()
    }
}

fun getFullAdManagerMap(): MutableMap<String, AdFullManager> {
    return fullAdManagerMap
}
