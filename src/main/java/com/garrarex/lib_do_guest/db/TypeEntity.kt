package com.garrarex.lib_do_guest.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 自定义词库分类
 */
@Entity
data class TypeEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String
)
