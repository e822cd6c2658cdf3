package com.zaltabex.module_user.network.model.pay

import kotlinx.serialization.Serializable

/**
 * 订单：order_info 交给支付渠道；status 0 待支付，2 已支付
 */
@Serializable
data class NetworkOrder(
    val order_id: String = "",
    val order_info: String = "",
    val status: Int = 0
)
