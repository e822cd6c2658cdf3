/*
 * Reads title and url from the launch intent and shows them through FullScreenVideoOnCreateContent
 * as the Compose content.
 */
package com.zenvatro.module_play_video.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 全屏播放一个视频地址（路由参数 title、url）。
 */
@Route(path = "/playvideo/route/ACTIVITY_VIDEO_URL_PLAY")
class FullScreenVideoActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the content never receives null.
        val content = FullScreenVideoOnCreateContent(
            intent.getStringExtra("title") ?: "",
            intent.getStringExtra("url") ?: "",
            this
        )
        setContent { content() }
    }
}
