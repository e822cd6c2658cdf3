package com.zaltabex.module_user.utils

import android.app.Application
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.user.UserInfoEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.network.retrofit.UserNetwork

object UserModuleInitUtils {

    /**
     * Must be set through init before it is read. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    /**
     * 已登录时用保存的 token 向服务端刷新用户信息；失败时保留本地信息，请求期间已退出登录则不再保存
     */
    suspend fun updateUserInfoByToken() {
        val userInfoUtils = UserInfoUtils.getInstance()
        if (!userInfoUtils.isLogin) return
        // Captured before the request so the reply can be checked against the token still stored
        // afterwards.
        val token = userInfoUtils.userInfoEntity.token
        runCatching { UserNetwork.getUserInfo(token) }
            .onSuccess {
                // Only while the same user is kept: a log out during the request stays logged out.
                if (it.code == 200 && userInfoUtils.userInfoEntity.token == token) userInfoUtils.userInfoEntity = UserInfoEntity(token, it.data)
                else LogUtils.d("updateUserInfoByToken: ${it.code} ${it.msg}")
            }
            .onFailure { LogUtils.e("updateUserInfoByToken: 刷新用户信息失败", it) }
    }
}
