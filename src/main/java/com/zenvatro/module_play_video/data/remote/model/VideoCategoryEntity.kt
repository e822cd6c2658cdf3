package com.zenvatro.module_play_video.data.remote.model

/**
 * 分类下的一个播单（getBsyPlist 的 search_lists 项）：pid 是播单 id。
 */
data class VideoCategoryEntity(
    val title: String,
    val img: String?,
    val create_time: String,
    val pid: String
)
