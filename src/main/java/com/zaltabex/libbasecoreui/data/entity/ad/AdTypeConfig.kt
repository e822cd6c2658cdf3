package com.zaltabex.libbasecoreui.data.entity.ad

/**
 * 一个广告平台的应用 id 和各广告位 id；type 为平台类型（0/1 穿山甲 2 快手 3 广点通 5 TopOn）。
 * v3 配置只有一组（SwitchKeyV3Helper），v4 配置每个平台一组（SwitchKeyV4Helper.getCalculateAdTypeConfigs）。
 */
data class AdTypeConfig(
    var type: Int = -1,
    var appId: String = "",
    var openScreenId: String = "",
    var newInsertHalfScreenId: String = "",
    var bannerId: String = "",
    var newInsertFullScreenId: String = "",
    var incentiveVideoId: String = "",
    var imformationID: String = ""
)
