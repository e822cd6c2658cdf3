/*
 * Composable search label that, when tapped, runs the category search through a
 * VideoListPageSearchClickAction built from the held state and UI controllers.
 */
package com.zenvatro.module_play_video.activity

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.LifecycleOwner

import com.zenvatro.module_play_video.data.remote.model.VideoCategoryEntity

/**
 * Holds the state and controllers only to pass them on to the click action; it never reads them
 * itself.
 */
internal class VideoListPageSearchText(
    private val lifecycleOwner: LifecycleOwner,
    private val inputCategoryId: MutableState<String>,
    private val showLoading: MutableState<Boolean>,
    private val dataList: SnapshotStateList<VideoCategoryEntity>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) {
    // Clickable "search" label that runs the category search.
    @Composable
    operator fun invoke() {
        val text = "搜索"
        // A new click action is built on each recomposition, wrapping the same shared state
        // objects.
        val modifier = Modifier.clickable(
            onClick = VideoListPageSearchClickAction(
                lifecycleOwner,
                inputCategoryId,
                showLoading,
                dataList,
                keyboardController,
                focusManager
            )
        )
        // The modifier makes the whole text area tappable.
        Text(
            text = text,
            modifier = modifier
        )
    }
}
