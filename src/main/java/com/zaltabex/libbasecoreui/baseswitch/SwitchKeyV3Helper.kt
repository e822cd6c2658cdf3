/*
 * Stores and reads the v3 ad configuration in MMKV. saveV3Config writes the switch, the
 * AdTypeConfig as JSON and the optional mode as JSON. Every id getter goes through adConfig, so
 * the getters read whatever the latest save wrote.
 */
package com.zaltabex.libbasecoreui.baseswitch

import com.google.gson.Gson
import com.zaltabex.libbasecoreui.data.entity.ad.AdModeConfig
import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig
import com.zaltabex.libbasecoreui.utils.MmkvUtils

/**
 * v3 广告配置：广告开关、平台类型、各广告位 id 和广告模式，由 getV3SwitchKey 的响应经 saveV3Config 存入。
 */
object SwitchKeyV3Helper {
    private const val KEY_AD_SWITCH = "v3_ad_switch"
    private const val KEY_AD_CONFIG = "v3_ad_type_config"
    private const val KEY_MODE_CONFIG = "v3_ad_mode_config"

    /** adConfig.type 为平台类型，其余为该平台的应用 id 和广告位 id */
    @JvmStatic
    fun saveV3Config(adSwitch: Boolean, adConfig: AdTypeConfig, modeConfig: AdModeConfig?) {
        MmkvUtils.save(KEY_AD_SWITCH, adSwitch)
        MmkvUtils.save(KEY_AD_CONFIG, Gson().toJson(adConfig))
        // A null mode is stored as an empty string, which getV3ModeConfig turns back into null.
        MmkvUtils.save(KEY_MODE_CONFIG, modeConfig?.let { Gson().toJson(it) } ?: "")
    }

    /**
     * Parses the stored JSON on each call and falls back to a default AdTypeConfig when nothing is
     * stored.
     */
    private fun adConfig(): AdTypeConfig =
        MmkvUtils.get(KEY_AD_CONFIG, "").takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, AdTypeConfig::class.java) } ?: AdTypeConfig()

    /**
     * Defaults to false, so ads stay off until saveV3Config stores true.
     */
    @JvmStatic
    fun getAdSwitch(): Boolean = MmkvUtils.get(KEY_AD_SWITCH, false)

    /** 0/1 穿山甲 2 快手 3 广点通 5 TopOn，未配置为 -1 */
    @JvmStatic
    fun getAdType(): Int = adConfig().type

    @JvmStatic
    fun getAdAppIdV3(): String = adConfig().appId

    @JvmStatic
    fun getSplashIdV3(): String = adConfig().openScreenId

    @JvmStatic
    fun getInsertHalfIdV3(): String = adConfig().newInsertHalfScreenId

    @JvmStatic
    fun getBannerIdV3(): String = adConfig().bannerId

    @JvmStatic
    fun getFullScreenVideoIdV3(): String = adConfig().newInsertFullScreenId

    @JvmStatic
    fun getRewardIdV3(): String = adConfig().incentiveVideoId

    @JvmStatic
    fun getInfoFlowIdV3(): String = adConfig().imformationID

    /** TopOn 的 app key，与 v4 共用 getV4TopOnKey 存入的值 */
    @JvmStatic
    fun getLocalToponAppkey(): String = SwitchKeyV4Helper.getLocalToponAppkey()

    /**
     * Returns null both when nothing was saved and when the response carried no mode.
     */
    @JvmStatic
    fun getV3ModeConfig(): AdModeConfig? =
        MmkvUtils.get(KEY_MODE_CONFIG, "").takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, AdModeConfig::class.java) }
}
