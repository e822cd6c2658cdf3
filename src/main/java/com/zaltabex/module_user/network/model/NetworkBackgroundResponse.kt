/*
 * Serializable envelope with request id, code, message and a typed data payload; covariant T lets
 * subtype responses widen.
 */
package com.zaltabex.module_user.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkBackgroundResponse<out T>(
    val request_id: String,
    val code: Int,
    val msg: String,
    val data: T
)
