/*
 * Wraps the full-screen VideoPlayerView as a composable call that shows the given title and URL
 * and finishes the activity when the player's callback fires.
 */
package com.zenvatro.module_play_video.activity

import androidx.compose.runtime.Composable
import com.zenvatro.module_play_video.view.VideoPlayerView

internal class FullScreenVideoOnCreateContent(
    private val title: String,
    private val url: String,
    private val activity: FullScreenVideoActivity
) {

    @Composable
    operator fun invoke() {
        VideoPlayerView(title, url, null, true) { activity.finish() }
    }
}
