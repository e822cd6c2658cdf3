/*
 * Click callback that starts VideoListPlayActivity with the held entity's pid.
 */
package com.zenvatro.module_play_video.activity

import com.zenvatro.module_play_video.data.remote.model.VideoCategoryEntity

internal class VideoListPagePlayAction(
    private val entity: VideoCategoryEntity
) : Function0<Unit> {
    override fun invoke() {
        VideoListPlayActivity.start(entity.pid)
    }
}
