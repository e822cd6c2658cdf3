package com.zaltabex.module_qucaige.db.dbsheet

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 歌曲：name 是选项和答案，oss_file 是 MediaPlayer 播放的地址。
 */
@Entity
data class SongEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val oss_file: String,
)
