/*
 * Reason code sent to ad callbacks when an ad cannot show.
 */
package com.sy.lib_base_ad

enum class AdErrorEnum {
    /** 广告加载或展示出错 */
    AD_ERROR,

    /** 不满足展示条件（开关、会员、时间间隔、点击次数） */
    AD_UNSATISFIED_SHOW
}
