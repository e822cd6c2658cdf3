package com.garrarex.lib_do_guest.entity

/**
 * 猜词卡片
 * @param name 要猜的词
 * @param order 所属单元 1..5
 */
data class CardCon(
    val name: String,
    val order: Int
)
