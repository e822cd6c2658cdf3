/*
 * Incentive settings whose defaults are off, zero free uses and INCENTIVE_AD; desc gives each type
 * a display label.
 */
package com.sy.lib_base_ad

/**
 * 激励模式配置：开关、首次点击即弹激励开关、免费次数和模式类型。
 */
class IncentiveMode(
    var incentiveModeSwitch: Boolean = false,
    var incentiveStartSwitch: Boolean = false,
    var incentiveFreeTimes: Int = 0,
    var incentiveModeType: IncentiveModeType = IncentiveModeType.INCENTIVE_AD
)

enum class IncentiveModeType(val desc: String) {
    /** 只用激励广告解锁 */
    INCENTIVE_AD("激励广告"),

    /** 激励广告或开通会员解锁 */
    INCENTIVE_PAY("激励广告+付费")
}
