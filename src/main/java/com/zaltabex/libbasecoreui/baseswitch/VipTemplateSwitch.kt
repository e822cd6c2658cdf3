package com.zaltabex.libbasecoreui.baseswitch

/**
 * 付费模板配置（v2 开关配置）：pay_template 付费页模板类型，pay_check_point 付费卡点开关（1 开启）。
 */
data class VipTemplateSwitch(
    var pay_template: Int = 0,
    var pay_check_point: Int = 0
)
