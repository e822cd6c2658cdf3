/*
 * Compares the build channel and the device against fixed names, ignoring case. isBrand matches on
 * either Build.BRAND or Build.MANUFACTURER, so a device with brand Honor and manufacturer HUAWEI
 * counts for both isHonor and isHuawei.
 */
package com.zaltabex.libbasecoreui.upload

import android.os.Build
import com.zaltabex.libbasecoreui.constants.AppConfigInfo

/**
 * 渠道包（AppConfigInfo.CHANNEL）与手机品牌判断
 */
object BrandUtil {

    @JvmStatic
    fun isOppoChannel(): Boolean = isChannel("oppo")

    @JvmStatic
    fun isVivoChannel(): Boolean = isChannel("vivo")

    @JvmStatic
    fun isXiaoMiChannel(): Boolean = isChannel("xiaomi")

    @JvmStatic
    fun isOppo(): Boolean = isBrand("oppo")

    @JvmStatic
    fun isVivo(): Boolean = isBrand("vivo")

    @JvmStatic
    fun isHuawei(): Boolean = isBrand("huawei")

    @JvmStatic
    fun isHonor(): Boolean = isBrand("honor")

    private fun isChannel(name: String) = AppConfigInfo.CHANNEL.equals(name, ignoreCase = true)

    private fun isBrand(name: String) =
        Build.BRAND.equals(name, ignoreCase = true) || Build.MANUFACTURER.equals(name, ignoreCase = true)
}
