/*
 * Decides whether paid features may be used, from the VIP flag and the switches stored by
 * SwitchKeyUtils, and opens the open-VIP page through ARouter when asked. goComment opens the
 * market page for this app.
 */
package com.zaltabex.libbasecoreui.baseswitch

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.user.UserInfoUtils

/**
 * 付费功能的使用权限判断。
 */
object PublicFunction {

    /**
     * 会员或付费开关关闭时可用；否则不可用，isJump 为 true 时跳转开通会员页。
     */
    @JvmStatic
    fun checkCanUsed(isJump: Boolean): Boolean {
        // VIP users and a switched-off pay status both allow use. With no stored switch the pay
        // status reads false, so everything is allowed.
        if (UserInfoUtils.getInstance().isVip() || !SwitchKeyUtils.getPayStatus()) {
            return true
        }
        if (isJump) {
            // Navigation starts before false is returned, so callers still get false while the VIP
            // page opens.
            ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation()
        }
        return false
    }

    /**
     * 指定位置的功能能否使用：免费位置直接可用，否则同 checkCanUsed。
     */
    @JvmStatic
    fun checkCanUsedByPosition(position: Int, isJump: Boolean): Boolean =
        checkIsCanFreeUseByFunPosition(position) || checkCanUsed(isJump)

    /**
     * 指定位置的功能是否免费：付费开关或付费卡点开关（VipTemplateSwitch.pay_check_point）关闭时免费。
     */
    @JvmStatic
    fun checkIsCanFreeUseByFunPosition(position: Int): Boolean =
        !SwitchKeyUtils.getPayStatus() || SwitchKeyUtils.getVipTemplateSwitch().pay_check_point != 1

    /** 打开应用市场的本应用详情页去评分 */
    @JvmStatic
    fun goComment(context: Context?) {
        context ?: return
        // NEW_TASK lets a non-activity context, such as the application, start the market
        // activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Devices without an app for market links throw ActivityNotFoundException, which is shown
        // as a toast instead of a crash.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort("未找到应用市场")
        }
    }
}
