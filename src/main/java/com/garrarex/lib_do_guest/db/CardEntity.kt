package com.garrarex.lib_do_guest.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 内置猜词卡片
 * @param category 分类 1 热门, 2 聚会, 3 娱乐
 * @param order 单元 1..5
 */
@Entity
data class CardEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val category: Int,
    val order: Int,
    val name: String
)
