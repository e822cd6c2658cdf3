/*
 * Stores one platform type per ad slot in MMKV, and each getter returns -1 when nothing has been
 * saved. save runs typeOf over the config list once per slot, so each slot is resolved on its own
 * and two slots can name different platforms.
 */
package com.zaltabex.libbasecoreui.data.adv4

import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig
import com.zaltabex.libbasecoreui.utils.MmkvUtils

/**
 * v4 配置里每个广告位使用的平台类型（0/1 穿山甲 2 快手 3 广点通 5 TopOn，-1 未配置）。
 * 由 SwitchKeyV4Helper.saveV4Config 按各平台配置里非空的广告位 id 算出并存储。
 */
object AdV4Type {
    private const val KEY_OPEN_SCREEN = "v4_type_open_screen"
    private const val KEY_INSERT_HALF = "v4_type_insert_half_screen"
    private const val KEY_INSERT_FULL = "v4_type_insert_full_screen"
    private const val KEY_BANNER = "v4_type_banner"
    private const val KEY_INCENTIVE = "v4_type_incentive_video"
    private const val KEY_INFORMATION = "v4_type_information"

    @JvmStatic
    fun getAdOpenScreenIdType(): Int = MmkvUtils.get(KEY_OPEN_SCREEN, -1)

    @JvmStatic
    fun getAdNewInsertHalfScreenIdType(): Int = MmkvUtils.get(KEY_INSERT_HALF, -1)

    @JvmStatic
    fun getAdNewInsertFullScreenIdType(): Int = MmkvUtils.get(KEY_INSERT_FULL, -1)

    @JvmStatic
    fun getAdBannerIdType(): Int = MmkvUtils.get(KEY_BANNER, -1)

    @JvmStatic
    fun getAdIncentiveVideoIdType(): Int = MmkvUtils.get(KEY_INCENTIVE, -1)

    @JvmStatic
    fun getAdImformationIDType(): Int = MmkvUtils.get(KEY_INFORMATION, -1)

    /** 每个广告位取第一个该位 id 非空的平台类型，没有则为 -1 */
    internal fun save(configs: List<AdTypeConfig>) {
        // For configs [type 1 with an empty bannerId, type 5 with bannerId set], the banner slot
        // stores 5, while a slot filled in both configs stores 1 because list order decides.
        fun typeOf(id: (AdTypeConfig) -> String) = configs.firstOrNull { id(it).isNotEmpty() }?.type ?: -1
        MmkvUtils.save(KEY_OPEN_SCREEN, typeOf { it.openScreenId })
        MmkvUtils.save(KEY_INSERT_HALF, typeOf { it.newInsertHalfScreenId })
        MmkvUtils.save(KEY_INSERT_FULL, typeOf { it.newInsertFullScreenId })
        MmkvUtils.save(KEY_BANNER, typeOf { it.bannerId })
        MmkvUtils.save(KEY_INCENTIVE, typeOf { it.incentiveVideoId })
        MmkvUtils.save(KEY_INFORMATION, typeOf { it.imformationID })
    }
}
