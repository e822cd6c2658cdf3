/*
 * Attaches an episode list to a RecyclerView in one of three styles. Each extension builds its
 * adapter from the list, wraps onClick in OnListClickListener, sets a layout manager and installs
 * the adapter, returning that adapter.
 */
package com.zenvatro.module_play_video.extension

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaltabex.libbasecoreui.listener.OnListClickListener
import com.zenvatro.module_play_video.adapter.VideoSelectPositionOneAdapter
import com.zenvatro.module_play_video.adapter.VideoSelectPositionThreeAdapter
import com.zenvatro.module_play_video.adapter.VideoSelectPositionTwoAdapter
import com.zenvatro.module_play_video.data.remote.model.VideoInfoEntity

// 选集列表：风格一竖排，风格二两列，风格三横排；点击某一集时回调 onClick(位置, 视频)

fun RecyclerView.initSelectVideoPositionOneAdapter(list: List<VideoInfoEntity>, onClick: (Int, VideoInfoEntity) -> Unit) =
    VideoSelectPositionOneAdapter(context, list).also {
        // The listener is set before the adapter reaches the RecyclerView.
        it.setOnBaseItemClickListener(OnListClickListener(onClick))
        // Style one: vertical list, one episode per row.
        layoutManager = LinearLayoutManager(context)
        adapter = it
    }

fun RecyclerView.initSelectVideoPositionTwoAdapter(list: List<VideoInfoEntity>, onClick: (Int, VideoInfoEntity) -> Unit) =
    VideoSelectPositionTwoAdapter(context, list).also {
        it.setOnBaseItemClickListener(OnListClickListener(onClick))
        // Style two: a grid of two columns, filled row by row.
        layoutManager = GridLayoutManager(context, 2)
        adapter = it
    }

fun RecyclerView.initSelectVideoPositionThreeAdapter(list: List<VideoInfoEntity>, onClick: (Int, VideoInfoEntity) -> Unit) =
    VideoSelectPositionThreeAdapter(context, list).also {
        it.setOnBaseItemClickListener(OnListClickListener(onClick))
        // Style three: horizontal list, not reversed, so it scrolls sideways from the start.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = it
    }
