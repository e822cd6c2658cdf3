/*
 * Starts an activity by class through an explicit Intent with no extras or flags;
 * goAboutUsActivity passes AboutUsActivity.
 */
package com.zaltabex.libbasecoreui.utils

import android.content.Context
import android.content.Intent
import com.zaltabex.libbasecoreui.ui.AboutUsActivity

/**
 * 页面跳转
 */
object JumpActivityUtils {

    @JvmStatic
    fun goNormalActivity(context: Context, clazz: Class<*>) {
        context.startActivity(Intent(context, clazz))
    }

    @JvmStatic
    fun goAboutUsActivity(context: Context) {
        goNormalActivity(context, AboutUsActivity::class.java)
    }
}
