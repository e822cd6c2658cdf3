package com.zaltabex.module_user.network.model.user

import kotlinx.serialization.Serializable

/**
 * 登录请求：应用 id 与登录服务返回的授权码
 */
@Serializable
data class LoginRequest(
    val app_id: String,
    val auth_code: String
)
