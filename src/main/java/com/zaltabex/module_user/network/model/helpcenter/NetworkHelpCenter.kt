/*
 * Holds a decoded help-center reply, and absent fields default to zero and an empty list.
 */
package com.zaltabex.module_user.network.model.helpcenter

import kotlinx.serialization.Serializable

@Serializable
data class NetworkHelpCenter(
    val count: Int = 0,
    val data_list: List<HelpCenterData> = emptyList()
) : java.io.Serializable
