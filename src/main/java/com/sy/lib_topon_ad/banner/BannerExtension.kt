package com.sy.lib_topon_ad.banner

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.checkCanLoadAdByTag
import com.sy.lib_topon_ad.checkSDKInit
import com.sy.lib_topon_ad.getAdConfig
import com.sy.lib_topon_ad.toast

fun ComponentActivity.loadBannerAd(
    isUseInsideJudge: Boolean,
    adSwitchStatus: Boolean,
    isVip: Boolean,
    bannerId: String?,
    bannerContainer: FrameLayout,
    tag: String?,
    adListener: IAdListener?
) {
    // Callers passing null all share the "LoadBanner" key and so share one manager.
    val positionTag = tag ?: "LoadBanner"
    //sdk是否初始化判断
    if (!checkSDKInit("banner", adListener)) {
        return
    }

    // 检查是否可以加载广告，间隔时间默认 180
    checkCanLoadAdByTag(
        activity = this,
        isUseInsideJudge = isUseInsideJudge,
        adSwitchStatus = adSwitchStatus,
        isVip = isVip,
        positionTag,
        "banner",
        false,
        intervalTime = getAdConfig()?.intervalTime ?: 180
    ) { canLoadAd: Boolean, errorTag: AdErrorEnum, errorMsg: String ->
        if (!canLoadAd) {
            toast("后台配置参数不符合显示banner ，时间间隔改小点试试")
            adListener?.onAdLoadError(errorMsg)
            // Both error callbacks fire, the plain message one first.
            adListener?.onAdLoadError(errorTag, errorMsg)
            return@checkCanLoadAdByTag
        }

        // A manager is reused for its position tag only by a call with the same activity,
        // container, id and listener; any other call gets a new manager for that tag.
        if (bannerManagerMap[positionTag]?.isFor(this, bannerContainer, bannerId ?: getAdConfig()?.bannerId, adListener) != true) {
            bannerManagerMap[positionTag] = AdBannerManager(
                activity = this,
                bannerContainer,
                bannerId ?: getAdConfig()?.bannerId,
                adListener = adListener, bannerPositionTag = positionTag,
                getAdConfig()?.bannerDpWidth,
                getAdConfig()?.bannerDpHeight
            )
        }
        bannerManagerMap[positionTag]?.loadBannerAd()
    }


}


/**
 * Global map keyed by position tag; each manager removes its own entry when its activity is
 * destroyed.
 */
val bannerManagerMap: MutableMap<String, AdBannerManager> = mutableMapOf()
