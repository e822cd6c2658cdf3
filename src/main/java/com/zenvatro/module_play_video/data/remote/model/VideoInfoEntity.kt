package com.zenvatro.module_play_video.data.remote.model

/**
 * 播单里的一个视频：vid 用来取真实播放地址，img_oss_id 是封面地址。
 */
data class VideoInfoEntity(
    val vid: String,
    val title: String,
    val img_oss_id: String?
)
