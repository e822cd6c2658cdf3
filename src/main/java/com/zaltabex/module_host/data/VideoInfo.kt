/*
 * Holds one video entry: a cover resource id, title, description and pid.
 */
package com.zaltabex.module_host.data

data class VideoInfo(
    val cover: Int,
    val title:String,
    val desc:String,
    val pid:String,
)
