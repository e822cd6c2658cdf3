/*
 * Builds one ExoPlayer per composition whose media source reads through a cache, feeds it from a
 * url-keyed effect and releases it on disposal; the PlayerView and the overlay row share a black
 * Box sized by modifier or isFullScreen.
 */
package com.zenvatro.module_play_video.view

import android.app.Activity
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.zenvatro.module_play_video.utils.CacheHolder
import com.zenvatro.module_play_video.utils.hideSystemBar
import com.zenvatro.module_play_video.utils.showSystemBar

/**
 * 视频播放器（ExoPlayer，经 CacheHolder 的缓存取数据），上方是返回和标题。
 * url 为空时不播放；url 变化时换成新的视频。全屏时隐藏系统栏，离开时恢复。
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayerView(
    title: String,
    url: String,
    modifier: Modifier? = null,
    isFullScreen: Boolean = false,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // remember has no key, so the same player serves every recomposition and every later url.
    val player = remember {
        // Reads come from the cache when it holds the data and otherwise from DefaultDataSource.
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(CacheHolder.getInstance(context))
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
        ExoPlayer.Builder(context).setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory)).build()
    }
    // Runs again whenever url changes; an empty url skips setup, so the previous item, if any,
    // stays loaded.
    LaunchedEffect(url) {
        if (url.isNotEmpty()) {
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            player.playWhenReady = true
        }
    }
    // Keyed on a player that never changes, so release runs only when this view leaves
    // composition.
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    // The effect exists only while isFullScreen is true; switching to false disposes it and shows
    // the bars again.
    if (isFullScreen) {
        // A context that is not an Activity gives null, and the bars are left as they are.
        val activity = context as? Activity
        DisposableEffect(activity) {
            activity?.hideSystemBar()
            onDispose { activity?.showSystemBar() }
        }
    }
    // A supplied modifier wins over isFullScreen; otherwise the box fills the screen or takes the
    // full width at 16:9, so 360dp wide gives 202.5dp high.
    val size = modifier ?: if (isFullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth().aspectRatio(16 / 9f)
    Box(size.background(Color.Black)) {
        AndroidView(factory = { PlayerView(it).apply { this.player = player } }, modifier = Modifier.fillMaxSize())
        // Declared after the AndroidView, so the Box draws the back row on top of the video.
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("返回", color = Color.White, modifier = Modifier.clickable(onClick = onBack))
            Text(title, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(start = 12.dp))
        }
    }
}
