/*
 * Wires the login screen's two clicks. The privacy text opens the privacy web page. The login text
 * shows a loading dialog and starts the sign-in call, whose auth code is passed to login.
 */
package com.zaltabex.module_user.activity.login

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.mingyou.signin.LocalSignIn
import com.zaltabex.libbasecoreui.constants.EventBusConstants
import com.zaltabex.libbasecoreui.data.entity.eventbus.EventEntity
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity
import com.zaltabex.libbasecoreui.ui.initTitleBar
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.R
import com.zaltabex.module_user.network.retrofit.UserNetwork
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 登录：登录服务给出本机账号的授权码，服务端换成用户信息后保存并通知 LOGIN_SUCCESS
 */
@Route(path = "/usermodule/route/USER_LOGIN")
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initTitleBar("登录")
        findViewById<View>(R.id.tvPrivacy).setOnClickListener { PrivacyWebActivity.start(this) }
        findViewById<View>(R.id.tvLogin).setOnClickListener {
            showLoadingDialog()
            LocalSignIn.signIn(this) { authCode -> login(authCode) }
        }
    }

    private fun login(authCode: String) {
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed before
        // it returns.
        lifecycleScope.launch {
            // Any exception from the request becomes null here, which leads to the failure branch
            // and the generic message.
            val result = runCatching { UserNetwork.login(authCode) }.getOrNull()
            hideLoadingDialog()
            if (result?.code == 200) {
                UserInfoUtils.getInstance().userInfoEntity = result.data
                EventBus.getDefault().post(EventEntity(EventBusConstants.LOGIN_SUCCESS))
                ToastUtils.showShort("登录成功")
                // The screen closes only on success; otherwise it stays open and the login text
                // can be tapped again.
                finish()
            } else {
                ToastUtils.showShort(result?.msg ?: "登录失败，请检查网络后重试")
            }
        }
    }
}
