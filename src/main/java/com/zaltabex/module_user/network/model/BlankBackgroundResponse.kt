/*
 * Serializable envelope of request id, numeric code and message, without payload.
 */
package com.zaltabex.module_user.network.model

import kotlinx.serialization.Serializable

@Serializable
data class BlankBackgroundResponse(
    val request_id: String,
    val code: Int,
    val msg: String
)
