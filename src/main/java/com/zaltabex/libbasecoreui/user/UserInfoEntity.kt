/*
 * Holds the login token and the user's profile; every property has a default, so an empty entity
 * has no token and vip_type 0.
 */
package com.zaltabex.libbasecoreui.user

import kotlinx.serialization.Serializable

@Serializable
data class UserInfoEntity(
    val token: String = "",
    val userInfo: UserInfo = UserInfo()
) {
    @Serializable
    data class UserInfo(
        val user_id: Int = 0,
        val user_name: String = "",
        //注册时间 yyyy-MM-dd HH:mm:ss
        val create_time: String? = null,
        //会员类型 0:非会员 1:会员 2:永久会员
        val vip_type: Int = 0
    )
}
