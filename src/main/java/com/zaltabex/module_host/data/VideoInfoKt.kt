/*
 * Supplies an in-memory list of VideoInfo entries, which Java code reaches through the VideoInfoKt
 * class. All four entries share the same cover, text and pid.
 */
@file:JvmName("VideoInfoKt")

package com.zaltabex.module_host.data

import com.zaltabex.module_host.R

/**
 * Mutable and top-level, so there is one shared list per process, and any caller that adds or
 * removes entries changes it for every reader.
 */
public val videoInfos = mutableListOf<VideoInfo>(
    VideoInfo(
        R.mipmap.my_img_tx,
        "标题",
        "详情介绍",
        "bilibili_BV1Qh411k75f",
    ),
    VideoInfo(
        R.mipmap.my_img_tx,
        "标题",
        "详情介绍",
        "bilibili_BV1Qh411k75f",
    ),
    VideoInfo(
        R.mipmap.my_img_tx,
        "标题",
        "详情介绍",
        "bilibili_BV1Qh411k75f",
    ),
    VideoInfo(
        R.mipmap.my_img_tx,
        "标题",
        "详情介绍",
        "bilibili_BV1Qh411k75f",
    )
)
