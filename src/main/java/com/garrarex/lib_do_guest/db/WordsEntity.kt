package com.garrarex.lib_do_guest.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 自定义词库中的词
 * @param type 所属分类名称
 */
@Entity
data class WordsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val type: String,
    val name: String
)
