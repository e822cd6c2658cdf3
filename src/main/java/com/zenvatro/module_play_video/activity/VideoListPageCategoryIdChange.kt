/*
 * Text-change callback that writes each new value into the shared category id state.
 */
package com.zenvatro.module_play_video.activity

import androidx.compose.runtime.MutableState

internal class VideoListPageCategoryIdChange(
    private val inputCategoryId: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        inputCategoryId.value = it
    }
}
