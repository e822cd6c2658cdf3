package com.zaltabex.module_user.network.model.refund

import kotlinx.serialization.Serializable

/**
 * @Describe 退款返回数据
 */
@Serializable
data class RefundData(
    val amount: Double,
    val app_id: Int,
    val create_time: String,
    val goods_name: String,
    val id: Int,
    val payment_voucher: List<String>,
    val refund_reason: String,
    val status: Int,
    val third_order_no: String,
    val update_time: String,
    val user_id: Int,
    val user_refund_statement: UserRefundStatement
)
