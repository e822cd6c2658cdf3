/*
 * Throttles clicks for every caller through one shared timestamp.
 */
package com.zaltabex.libbasecoreui.utils

object QuickClickUtils {

    private const val MIN_CLICK_DELAY_TIME = 500

    private var lastClickTime = 0L

    /**
     * 距上次放行的点击不足 500ms 时返回 true
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true
        }
        // Only allowed clicks move the timestamp: taps at 1000, 1300 and 1600 ms pass, are
        // blocked, and pass.
        lastClickTime = curClickTime
        return false
    }
}
