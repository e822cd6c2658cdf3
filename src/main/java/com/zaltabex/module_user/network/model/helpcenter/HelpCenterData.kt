/*
 * Models one help-center entry, decodable from JSON with kotlinx.serialization and also
 * Java-serializable.
 */
package com.zaltabex.module_user.network.model.helpcenter

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Every field has a default, so JSON lacking any key still decodes to empty text, zero or an empty
 * list.
 */
@Serializable
data class HelpCenterData(
    val answer: String = "",
    val app_id: Int = 0,
    val create_time: String = "",
    val id: Int = 0,
    val images_url: List<String> = emptyList(),
    val question: String = "",
    val status: Int = 0,
    val type: Int = 0
) : JavaSerializable
