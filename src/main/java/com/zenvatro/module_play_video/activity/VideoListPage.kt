/*
 * Shows a category's playlists, loading them once when the page starts observing its lifecycle.
 * loadCategoryVideos is the loading path: it raises showLoading, calls VideoApi through
 * LifecycleOwner.request and swaps the results into dataList, which the LazyColumn renders. The
 * remembered states inputCategoryId, showLoading and dataList are shared by the lifecycle
 * observer, the search text, the IME search action and the loading dialog.
 */
package com.zenvatro.module_play_video.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zenvatro.module_play_video.data.remote.VideoApi
import com.zenvatro.module_play_video.data.remote.model.VideoCategoryEntity
import com.zenvatro.module_play_video.data.remote.request

/**
 * Forwards to the StatusBarColor composable of the lib_article web package with the same color.
 */
@Composable
fun StatusBarColor(lightColor: Color) = com.torsavel.lib_article.ui.web.StatusBarColor(lightColor)

/** 点击分类列表里的播单：打开播单播放页。 */
internal val categoryClickAction: (VideoCategoryEntity) -> Unit = { VideoListPagePlayAction(it)() }

/**
 * 加载分类下的播单，替换 dataList；加载期间 showLoading 为 true。
 */
fun loadCategoryVideos(
    lifecycleOwner: LifecycleOwner,
    categoryId: String,
    showLoading: MutableState<Boolean>,
    dataList: SnapshotStateList<VideoCategoryEntity>
) {
    // Raised before the call so the dialog appears at once; request's onDone clears it after
    // success, an error code, an exception or cancellation.
    showLoading.value = true
    lifecycleOwner.request({ VideoApi.service.getCategoryVideos(categoryId) }, { showLoading.value = false }) {
        // Clear then addAll replaces the old results; an empty search_lists leaves the list empty,
        // while a failed request never reaches here and keeps the previous items.
        dataList.clear()
        dataList.addAll(it.search_lists)
    }
}

/**
 * 分类视频页：标题栏（返回），分类 id 输入框和“搜索”，播单列表。进入页面时按 categoryId 加载一次。
 */
@Composable
fun VideoListPage(title: String, categoryId: String, onBack: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts from the categoryId argument; remember has no key, so a later categoryId passed to
    // this composable does not reset the field.
    val inputCategoryId = remember { mutableStateOf(categoryId) }
    val showLoading = remember { mutableStateOf(false) }
    // A snapshot list, so clear and addAll in loadCategoryVideos recompose the LazyColumn.
    val dataList = remember { mutableStateListOf<VideoCategoryEntity>() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // A newly added observer is replayed the lifecycle events up to the current state, so
    // ON_CREATE reaches it even on an already resumed owner; the load therefore runs once per
    // registration, using the field's value at that moment.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                loadCategoryVideos(lifecycleOwner, inputCategoryId.value, showLoading, dataList)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Its result is the effect's DisposableEffectResult, invoked when lifecycleOwner changes
        // or the page leaves composition.
        VideoListPageDisposable(lifecycleOwner, observer)
    }
    Column(Modifier.fillMaxSize().background(Color.White).padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth().height(48.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("返回", Modifier.clickable(onClick = VideoListPageBackAction(onBack)), color = Color.Black)
            Text(title, Modifier.padding(start = 16.dp), color = Color.Black, fontSize = 17.sp, maxLines = 1)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = inputCategoryId.value,
                onValueChange = VideoListPageCategoryIdChange(inputCategoryId),
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text("分类 id") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = VideoListPageKeyboardAction(
                        lifecycleOwner, inputCategoryId, showLoading, dataList, keyboardController, focusManager
                    )
                )
            )
            Box(Modifier.padding(start = 16.dp)) {
                VideoListPageSearchText(lifecycleOwner, inputCategoryId, showLoading, dataList, keyboardController, focusManager)()
            }
        }
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = VideoListContent(dataList)
        )
    }
    // The dialog follows showLoading alone, so it closes as soon as onDone resets the flag.
    if (showLoading.value) {
        Dialog(onDismissRequest = LoadingDialogEmptyAction) { CircularProgressIndicator() }
    }
}
