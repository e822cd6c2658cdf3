/*
 * Decodes two colour strings with kotlinx.serialization; a key missing from the input leaves that
 * property as an empty string.
 */
package com.zaltabex.module_user.network.model.template

import kotlinx.serialization.Serializable

@Serializable
data class ThemeColor(
    val auxiliary_color: String = "",
    val theme_colors: String = "",
)
