/*
 * No-op callback used where the video list page requires an action.
 */
package com.zenvatro.module_play_video.activity

internal object VideoListPageEmptyAction : Function0<Unit> {
    override fun invoke() {}
}
