/*
 * Wraps any serializable payload T with a numeric code and a message string.
 */
package com.zaltabex.module_user.network.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkUserResponse<T>(
    val code: Int,
    val data: T,
    val msg: String
)
