/*
 * Serializable refund request holding user and app identifiers, a reason and payment voucher
 * strings.
 */
package com.zaltabex.module_user.network.model.refund

import kotlinx.serialization.Serializable

@Serializable
data class RefundRequest(
    val user_id:Int,
    val app_id: String,
    val refund_reason: String,
    val payment_voucher: List<String>
)
