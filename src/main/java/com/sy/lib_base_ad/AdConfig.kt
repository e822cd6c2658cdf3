/*
 * Mutable holder of ad settings. Every string id defaults to empty, personalised ads default to
 * on, the interval to 180 seconds, banner and feed sizes to zero, and orientation to vertical.
 */
package com.sy.lib_base_ad

/**
 * 广告参数配置：各广告 SDK 共用的应用 id、广告位 id 和展示参数。
 */
class AdConfig {
    var adAppId: String = ""
    var adAppKey: String = ""
    var splashId: String = ""
    var interactionId: String = ""
    var bannerId: String = ""
    var fullScreenVideoId: String = ""
    var rewardVideoId: String = ""
    var informationFlowId: String = ""
    var channelName: String = ""
    var wXAppId: String = ""

    /** 是否开启个性化推荐 */
    var personalizedAdStatus: Boolean = true

    /** 同一广告位两次展示的最小间隔（秒） */
    var intervalTime: Int = 180
    var bannerDpWidth: Int = 0
    var bannerDpHeight: Int = 0
    var flowAdDpWidth: Int = 0
    var flowAdDpHeight: Int = 0

    /** 穿山甲是否使用聚合 */
    var csjUseMediation: Boolean = false

    /** 插屏/全屏视频方向 */
    var interactionOrientation: AdOrientation = AdOrientation.VERTICAL

    /**
     * num gives each orientation a numeric code: 1 for vertical, 2 for horizontal.
     */
    enum class AdOrientation(val num: Int) {
        VERTICAL(1),
        HORIZONTAL(2)
    }
}
