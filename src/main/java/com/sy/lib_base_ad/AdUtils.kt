/*
 * Shared ad helpers: reading the Android ID, converting pixels to dp, and deciding whether an ad
 * position may load now. The decision keeps one timestamp per tag in a process-wide map that is
 * not persisted, so intervals restart with the process.
 */
package com.sy.lib_base_ad

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import androidx.activity.ComponentActivity

@SuppressLint("HardwareIds")
fun getAndroidID(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

/**
 * Uses the system density, so 300 px at density 3.0 gives 100 dp.
 */
fun getPx2dp(px: Int): Float = px / Resources.getSystem().displayMetrics.density

/** 每个广告位（tag）上次放行的时间，毫秒 */
private val lastLoadTimes = HashMap<String, Long>()

/**
 * 判断广告位能否加载：isUseInsideJudge 为 false 时由调用方自己判断，直接放行；
 * 否则开关关闭、会员、或距该 tag 上次放行不足 intervalTime 秒（ignoreInterval 为 true 时不看间隔）时拒绝。
 */
fun checkCanLoadAdByTag(
    activity: ComponentActivity?,
    isUseInsideJudge: Boolean,
    adSwitchStatus: Boolean,
    isVip: Boolean,
    tag: String,
    adName: String,
    ignoreInterval: Boolean,
    intervalTime: Int,
    callback: (canLoad: Boolean, errorCode: AdErrorEnum, errorMsg: String) -> Unit
) {
    // Granted results still carry AD_ERROR and an empty message, so callers must read canLoad
    // first.
    if (!isUseInsideJudge) {
        callback(true, AdErrorEnum.AD_ERROR, "")
        return
    }
    if (!adSwitchStatus) {
        callback(false, AdErrorEnum.AD_UNSATISFIED_SHOW, "${adName}广告开关关闭")
        return
    }
    if (isVip) {
        callback(false, AdErrorEnum.AD_UNSATISFIED_SHOW, "会员不显示${adName}广告")
        return
    }
    val now = System.currentTimeMillis()
    val last = lastLoadTimes[tag]
    // With intervalTime 180, a tag last let through 120 s ago is refused (120000 < 180000 ms),
    // while one let through 200 s ago passes. A tag seen for the first time always passes.
    if (!ignoreInterval && last != null && now - last < intervalTime * 1000L) {
        callback(false, AdErrorEnum.AD_UNSATISFIED_SHOW, "${adName}广告未到时间间隔${intervalTime}秒")
        return
    }
    // Only a granted load records the time, so refusals do not push the next allowed moment back.
    lastLoadTimes[tag] = now
    callback(true, AdErrorEnum.AD_ERROR, "")
}

fun checkCanLoadAdByTag(
    isUseInsideJudge: Boolean,
    adSwitchStatus: Boolean,
    isVip: Boolean,
    tag: String,
    adName: String,
    ignoreInterval: Boolean,
    intervalTime: Int,
    callback: (canLoad: Boolean, errorCode: AdErrorEnum, errorMsg: String) -> Unit
) = checkCanLoadAdByTag(null, isUseInsideJudge, adSwitchStatus, isVip, tag, adName, ignoreInterval, intervalTime, callback)
