/*
 * Decodes one template record with kotlinx.serialization; the snake_case property names are the
 * JSON keys, and only user_comments may be absent.
 */
package com.zaltabex.module_user.network.model.template

import kotlinx.serialization.Serializable

@Serializable
data class NetworkTemplate(
    val template_type: Int,
    val app_id: Int,
    val id: Int,
    val images: Images,
    val theme_color: ThemeColor,
    val user_comments: List<UserComment> = emptyList()
)
