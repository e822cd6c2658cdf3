/*
 * Shows the current user held by UserInfoUtils and hides the account actions when nobody is logged
 * in. The screen renders cached data first, refreshes it from the server, then renders again.
 * Logout and account deletion each pass through a confirm dialog and end in signOut. They differ
 * only in the event posted, and deletion also needs a server call to succeed first.
 */
package com.zaltabex.module_user.activity.userinfo

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.constants.EventBusConstants
import com.zaltabex.libbasecoreui.data.entity.eventbus.EventEntity
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.ui.initTitleBar
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.module_user.R
import com.zaltabex.module_user.network.retrofit.UserNetwork
import com.zaltabex.module_user.utils.UserModuleInitUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 个人信息：昵称、ID、注册时间、会员状态；退出登录（LOGIN_OUT）与注销账号（DELETE_USER）
 */
@Route(path = "/usermodule/route/USER_INFO_ACTIVITY")
class UserInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        initTitleBar("个人信息")
        showUser()
        // The second showUser picks up whatever updateUserInfoByToken stored. If the activity is
        // destroyed first, the coroutine is cancelled and no second render happens.
        lifecycleScope.launch {
            UserModuleInitUtils.updateUserInfoByToken()
            showUser()
        }
        findViewById<View>(R.id.tvLogout).setOnClickListener {
            confirm("确定要退出登录吗？") { signOut(EventBusConstants.LOGIN_OUT) }
        }
        findViewById<View>(R.id.tvDeleteUser).setOnClickListener {
            confirm("注销后账号信息将被删除且无法恢复，确定要注销吗？") { deleteUser() }
        }
    }

    private fun showUser() {
        val user = UserInfoUtils.getInstance()
        val info = user.userInfoEntity.userInfo
        // For a logged-in VIP user the text has four lines ending in 会员：已开通. A null create_time
        // prints as an empty string.
        findViewById<TextView>(R.id.tvUserInfo).text = if (user.isLogin) {
            "昵称：${info.user_name}\nID：${info.user_id}\n注册时间：${info.create_time.orEmpty()}\n会员：${if (user.isVip) "已开通" else "未开通"}"
        } else {
            "未登录"
        }
        // Both action rows follow isLogin, so a logged-out user sees neither.
        findViewById<View>(R.id.tvLogout).visibility = if (user.isLogin) View.VISIBLE else View.GONE
        findViewById<View>(R.id.tvDeleteUser).visibility = if (user.isLogin) View.VISIBLE else View.GONE
    }

    private fun confirm(tips: String, onConfirm: () -> Unit) {
        val dialog = CommonTipsDialog(this, tips)
        // Cancel only dismisses the dialog; confirm dismisses it first and then runs the action.
        dialog.setCancelListener { dialog.dismiss() }
        dialog.setConfirmListener {
            dialog.dismiss()
            onConfirm()
        }
        dialog.show()
    }

    private fun deleteUser() {
        showLoadingDialog()
        lifecycleScope.launch {
            val result = runCatching { UserNetwork.deleteUser(UserInfoUtils.getInstance().userInfoEntity.token) }.getOrNull()
            hideLoadingDialog()
            // Local sign-out happens only when the server returns 200. Any other code, or an
            // exception, keeps the user logged in locally.
            if (result?.code == 200) {
                ToastUtils.showShort("账号已注销")
                signOut(EventBusConstants.DELETE_USER)
            } else {
                ToastUtils.showShort(result?.msg ?: "注销失败，请稍后重试")
            }
        }
    }

    /** 清除本地用户，通知 [event] 并关闭页面 */
    private fun signOut(event: Int) {
        // The user is cleared before the event is posted, so listeners that read UserInfoUtils
        // already see the logged-out state.
        UserInfoUtils.getInstance().userInfoEntity = null
        MmkvUtils.save("LOGIN_OUT", true)
        EventBus.getDefault().post(EventEntity(event))
        finish()
    }
}
