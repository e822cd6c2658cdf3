/*
 * Colors the status bar from a color string and picks dark or light icons; both public methods
 * call setStatusBarColor and differ only in darkIcons.
 */
package com.zaltabex.libbasecoreui.utils

import android.app.Activity
import android.graphics.Color
import com.blankj.utilcode.util.BarUtils

object MyStatusBarUtils {

    /**
     * 设置状态栏颜色，深色图标。颜色全透明时内容延伸到状态栏下。
     */
    @JvmStatic
    fun setStatusBar(activity: Activity, color: String) {
        setStatusBarColor(activity, color, true)
    }

    /**
     * 设置状态栏颜色，白色图标。
     */
    @JvmStatic
    fun setStatusBarWhite(activity: Activity, color: String) {
        setStatusBarColor(activity, color, false)
    }

    private fun setStatusBarColor(activity: Activity, color: String, darkIcons: Boolean) {
        // parseColor throws IllegalArgumentException on bad input; #00FFFFFF has alpha 0 and goes
        // transparent, while #FFFFFF is opaque.
        val barColor = Color.parseColor(color)
        if (Color.alpha(barColor) == 0) {
            BarUtils.transparentStatusBar(activity)
        } else {
            activity.window.statusBarColor = barColor
        }
        BarUtils.setStatusBarLightMode(activity, darkIcons)
    }
}
