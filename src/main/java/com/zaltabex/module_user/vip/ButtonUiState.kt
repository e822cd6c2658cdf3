/*
 * Immutable pay button state: flags for both pay methods, subscribe mode, agreement checked, and
 * the chosen channel, which defaults to WeChat.
 */
package com.zaltabex.module_user.vip

import com.zaltabex.libbasecoreui.constants.AppConfigInfo

data class ButtonUiState(
    val wechatPay: Boolean = true,
    val aliPay: Boolean = true,
    val subscribe: Boolean = false,
    val isCheck: Boolean = false,
    val payChannel: String = AppConfigInfo.PAY_CHANNEL_WECHAT,
)
