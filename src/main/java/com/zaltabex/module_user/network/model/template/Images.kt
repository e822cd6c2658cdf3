/*
 * Models a group of string values and two string lists that kotlinx.serialization decodes, with a
 * default for every property so that keys missing from the input give an empty string or empty
 * list.
 */
package com.zaltabex.module_user.network.model.template

import kotlinx.serialization.Serializable

@Serializable
data class Images(
    val user_bg_background: String = "",
    val user_bg_evaluation: String = "",
    val user_bg_price: String = "",
    val user_icon_limit: String = "",
    val user_img_monthlymembership: String = "",
    val user_img_permanentmember: String = "",
    val user_pic_member_notopened: String = "",
    val user_pic_member_opened: String = "",
    val user_pic_member_specialoffers: String = "",
    val user_pic_memberbenefits: String = "",
    val user_pic_membershipcard: String = "",
    val user_pic_userreviews: String = "",

    val user_icon_function: List<String> = emptyList(),
    val user_pic_membershipcards: List<String> = emptyList()
)
