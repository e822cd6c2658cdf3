/*
 * Keyboard action handler that runs the category search, then hides the soft keyboard and clears
 * focus.
 */
package com.zenvatro.module_play_video.activity

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.LifecycleOwner

import com.zenvatro.module_play_video.data.remote.model.VideoCategoryEntity

internal class VideoListPageKeyboardAction(
    private val lifecycleOwner: LifecycleOwner,
    private val inputCategoryId: MutableState<String>,
    private val showLoading: MutableState<Boolean>,
    private val dataList: SnapshotStateList<VideoCategoryEntity>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        // Reads inputCategoryId.value at invocation time, so the search uses the latest entered
        // text rather than the value held at construction.
        loadCategoryVideos(lifecycleOwner, inputCategoryId.value, showLoading, dataList)
        // The controller may be null; then hiding is skipped, but focus is still cleared.
        keyboardController?.hide()
        focusManager.clearFocus()
    }
}
