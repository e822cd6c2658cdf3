/*
 * Typed Long get and save that forward to the base library's MmkvUtils; @JvmStatic lets Java call
 * them statically.
 */
package com.sy.module_ad_switch_manager.utils

import com.zaltabex.libbasecoreui.utils.MmkvUtils as BaseMmkvUtils

/** 广告展示时间的存储（毫秒），与基础库共用同一存储 */
object MmkvUtils {
    @JvmStatic
    fun get(key: String, defaultValue: Long): Long = BaseMmkvUtils.get(key, defaultValue)

    @JvmStatic
    fun save(key: String, value: Long) = BaseMmkvUtils.save(key, value)
}
