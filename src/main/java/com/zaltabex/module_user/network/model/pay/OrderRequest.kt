/*
 * Request body for creating an order: app id, goods id and pay channel.
 */
package com.zaltabex.module_user.network.model.pay

import kotlinx.serialization.Serializable

@Serializable
data class OrderRequest(
    val app_id: String,
    val goods_id: Int,
    val pay_channel: String
)
