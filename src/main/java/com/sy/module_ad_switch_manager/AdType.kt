package com.sy.module_ad_switch_manager

import androidx.annotation.IntDef

/** 广告平台类型：0、1 穿山甲，2 快手，3 广点通，5 TopOn */
@IntDef(0, 1, 2, 3, 4, 5)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class AdType
