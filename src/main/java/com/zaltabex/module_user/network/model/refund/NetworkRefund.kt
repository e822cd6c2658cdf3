/*
 * Holds a decoded refund reply, and an absent data_list decodes as an empty list.
 */
package com.zaltabex.module_user.network.model.refund

import kotlinx.serialization.Serializable

@Serializable
data class NetworkRefund(
    val data_list: List<RefundData> = emptyList()
)
