/*
 * Persists the v4 ad settings to MMKV and passes the per-platform list to AdV4Type and AdV4Config,
 * which derive and store each slot's platform type and the rewarded-video id. The switch and TopOn
 * app key are stored as plain values, while the mode config is stored as Gson JSON and parsed
 * again on each read. The platform list is also kept in memory, so getCalculateAdTypeConfigs is
 * empty until saveV4Config has run in this process.
 */
package com.zaltabex.libbasecoreui.baseswitch

import com.google.gson.Gson
import com.zaltabex.libbasecoreui.data.adv4.AdV4Config
import com.zaltabex.libbasecoreui.data.adv4.AdV4Type
import com.zaltabex.libbasecoreui.data.entity.ad.AdModeConfig
import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig
import com.zaltabex.libbasecoreui.utils.MmkvUtils

/**
 * v4 广告配置：广告开关、广告模式和每个平台一组的广告位 id（getV4SwitchKey 的响应经 saveV4Config 存入），
 * 以及 TopOn 的 app key（getV4TopOnKey 的响应经 saveToponAppkey 存入）。
 */
object SwitchKeyV4Helper {
    /**
     * These MMKV keys are what ties stored values to their getters, so renaming one makes values
     * saved under the old key unreadable.
     */
    private const val KEY_AD_SWITCH = "v4_ad_switch"
    private const val KEY_MODE_CONFIG = "v4_ad_mode_config"
    private const val KEY_TOPON_APP_KEY = "topon_app_key"

    /** 本次启动算出的各平台配置（只在内存中，LauncherViewModel 结束时清空） */
    private val calculateAdTypeConfigs = mutableListOf<AdTypeConfig>()

    /**
     * adTypeConfigs 为每个平台一组配置（type 为平台类型）；同时算出每个广告位所用的平台（AdV4Type）
     * 和激励视频 id（AdV4Config）。
     */
    @JvmStatic
    fun saveV4Config(adSwitch: Boolean, modeConfig: AdModeConfig?, adTypeConfigs: List<AdTypeConfig>) {
        MmkvUtils.save(KEY_AD_SWITCH, adSwitch)
        // A null mode config is stored as an empty string, which getAdModeConfig turns back into a
        // default AdModeConfig.
        MmkvUtils.save(KEY_MODE_CONFIG, modeConfig?.let { Gson().toJson(it) } ?: "")
        calculateAdTypeConfigs.clear()
        calculateAdTypeConfigs.addAll(adTypeConfigs)
        AdV4Type.save(adTypeConfigs)
        AdV4Config.save(adTypeConfigs)
    }

    @JvmStatic
    fun saveToponAppkey(appKey: String) = MmkvUtils.save(KEY_TOPON_APP_KEY, appKey)

    @JvmStatic
    fun getAdSwitch(): Boolean = MmkvUtils.get(KEY_AD_SWITCH, false)

    @JvmStatic
    fun getLocalToponAppkey(): String = MmkvUtils.get(KEY_TOPON_APP_KEY, "")

    /** 未存储时为空配置（各广告位不限制） */
    @JvmStatic
    fun getAdModeConfig(): AdModeConfig =
        MmkvUtils.get(KEY_MODE_CONFIG, "").takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, AdModeConfig::class.java) } ?: AdModeConfig()

    @JvmStatic
    fun getCalculateAdTypeConfigs(): MutableList<AdTypeConfig> = calculateAdTypeConfigs
}
