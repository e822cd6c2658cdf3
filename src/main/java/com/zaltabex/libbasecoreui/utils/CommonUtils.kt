/*
 * Reports whether Alipay or WeChat is installed; both checks pass a fixed package name to
 * isInstalled.
 */
package com.zaltabex.libbasecoreui.utils

import android.content.Context
import android.content.pm.PackageManager

object CommonUtils {

    /**
     * 是否安装了支付宝
     */
    @JvmStatic
    fun checkAliPayInstalled(context: Context): Boolean {
        return isInstalled(context, "com.eg.android.AlipayGphone")
    }

    /**
     * 是否安装了微信
     */
    @JvmStatic
    fun isWeixinAvilible(context: Context): Boolean {
        return isInstalled(context, "com.tencent.mm")
    }

    private fun isInstalled(context: Context, packageName: String): Boolean {
        // getPackageInfo throws NameNotFoundException when the package is absent, which becomes
        // false; the returned info is ignored.
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
