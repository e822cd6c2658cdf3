/*
 * Keeps one MMKV string. save stores the first non-empty incentiveVideoId in list order, or an
 * empty string when none exists, and the getter returns an empty string until then.
 */
package com.zaltabex.libbasecoreui.data.adv4

import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig
import com.zaltabex.libbasecoreui.utils.MmkvUtils

/**
 * v4 配置里激励视频广告位的 id（取自激励视频所用平台的配置），由 SwitchKeyV4Helper.saveV4Config 存储。
 */
object AdV4Config {
    private const val KEY_INCENTIVE_VIDEO_ID = "v4_id_incentive_video"

    @JvmStatic
    fun getAdIncentiveVideoIdConfig(): String = MmkvUtils.get(KEY_INCENTIVE_VIDEO_ID, "")

    internal fun save(configs: List<AdTypeConfig>) {
        MmkvUtils.save(KEY_INCENTIVE_VIDEO_ID, configs.firstOrNull { it.incentiveVideoId.isNotEmpty() }?.incentiveVideoId ?: "")
    }
}
