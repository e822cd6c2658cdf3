package com.zaltabex.libbasecoreui.data.entity.ad

/**
 * 广告模式配置（后台 v3/v4 配置里的 mode 对象，字段名与后台一致）。
 * 由 SwitchKeyV3Helper.saveV3Config / SwitchKeyV4Helper.saveV4Config 存储，AdShowHelper 按它判断各广告位能否展示。
 */
data class AdModeConfig(
    /** 0 安全 1 常规 2 暴击 */
    var type: Int? = null,
    var open_screen: SubConfig? = null,
    var banner: SubConfig? = null,
    var information: SubConfig? = null,
    var insert_screen_half: SubConfig? = null,
    var insert_screen_full: SubConfig? = null,
    var excitation: SubConfig? = null,
    var click_model_function1: SubConfig = SubConfig(),
    var click_model_function2: SubConfig = SubConfig(),
    var click_model_function3: SubConfig = SubConfig(),
    var click_model_function4: SubConfig = SubConfig(),
    var click_model_function5: SubConfig = SubConfig(),
    var pay_model: PayModel? = null
) {
    /** 单个广告位的配置 */
    data class SubConfig(
        /** 1 开启 */
        var _switch: Int = 0,
        /** 两次展示的最小间隔，秒 */
        var time_interval: Int = 0,
        /** 1：首次点击必弹广告 */
        var first_click: Int = 0,
        /** 点击超过该次数才弹广告 */
        var click_times: Int = 0,
        /** 点击后展示的广告形式：1 插屏 2 全屏视频 3 激励视频 */
        var ad_type: Int = 0
    )

    /** 付费弹窗配置 */
    data class PayModel(
        var pay_switch: Int = 0,
        var dialog_switch: Int = 0,
        var dialog_paper: String? = null
    )
}
