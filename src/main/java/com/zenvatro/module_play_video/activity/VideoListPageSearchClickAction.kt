/*
 * Click callback that runs the category search with the current input, then hides the keyboard and
 * clears focus; it does the same work as the keyboard action handler but takes no scope.
 */
package com.zenvatro.module_play_video.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.LifecycleOwner

import com.zenvatro.module_play_video.data.remote.model.VideoCategoryEntity

internal class VideoListPageSearchClickAction(
    private val lifecycleOwner: LifecycleOwner,
    private val inputCategoryId: MutableState<String>,
    private val showLoading: MutableState<Boolean>,
    private val dataList: SnapshotStateList<VideoCategoryEntity>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) : Function0<Unit> {
    override fun invoke() {
        // The input is read on each click, so later edits are picked up.
        loadCategoryVideos(lifecycleOwner, inputCategoryId.value, showLoading, dataList)
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
