/*
 * Loads a full-screen ad with one AdFullManager per tag, kept in a shared map. After the SDK check
 * and the tag's interval gate (180 when adConfig gives none), a rejected request is reported to
 * the listener with AD_UNSATISFIED_SHOW. Otherwise the tag's manager is created once and asked to
 * load.
 */
package com.sy.lib_topon_ad.full

import androidx.activity.ComponentActivity
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.checkCanLoadAdByTag
import com.sy.lib_topon_ad.adConfig
import com.sy.lib_topon_ad.checkSDKInit
import com.sy.lib_topon_ad.toast

val fullAdManagerMap: MutableMap<String?, AdFullManager?> = mutableMapOf()

fun ComponentActivity.loadFullAd(
    isUseInsideJudge: Boolean, adSwitchStatus: Boolean, isVip: Boolean,
    fullId: String?, tag: String?, adListener: IAdListener?
) {
    var newTag = tag ?: "LoadFullVideo"

    val logTag = "全屏"

    if (!checkSDKInit(logTag, adListener)) {
        return
    }

    checkCanLoadAdByTag(
        this,
        isUseInsideJudge, adSwitchStatus, isVip,
        newTag, logTag, false, adConfig?.intervalTime ?: 180
    ) { canLoad, errorCode, errorMessege ->

        if (!canLoad) {
            toast("后台配置参数不符合显示${logTag} ，时间间隔改小点试试")
            adListener?.onAdLoadError(errorMessege)
            adListener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW, errorMessege)

            return@checkCanLoadAdByTag
        }

        //只有不包含的时候才创建，避免重复创建
        if (!fullAdManagerMap.containsKey(newTag)) {
            fullAdManagerMap[newTag] = AdFullManager(
                this, fullId ?: adConfig?.fullScreenVideoId, adListener, newTag
            )
        }

        fullAdManagerMap[newTag]?.loadInterstitialAd()


    }
}
