/*
 * A purchasable membership item decoded with kotlinx.serialization. The defaults fill any field
 * missing from the input, and all three prices are Doubles.
 */
package com.zaltabex.libbasecoreui.data.entity.goods

import kotlinx.serialization.Serializable

@Serializable
data class GoodsEntity(
    val id: Int = 0,
    val goods_name: String? = null,
    val goods_price: Double = 0.0,
    val original_price: Double = 0.0,
    val renew_price: Double = 0.0,
    //会员天数
    val goods_duration: Int = 0,
    val goods_badge: String? = null,
    val goods_desc: String? = null,
    val vip_type: Int = 0
)
