/*
 * Serializable refund record with ids, an integer status, a notice, and creation and update times
 * kept as strings.
 */
package com.zaltabex.module_user.network.model.refund

import kotlinx.serialization.Serializable

@Serializable
data class UserRefundStatement(
    val create_time: String,
    val id: Int,
    val notice: String,
    val status: Int,
    val update_time: String,
    val user_refund_id: Int
)
