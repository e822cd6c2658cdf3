/*
 * Hosts a Compose video list screen. start() packs a title and category id into the Intent, and
 * onCreate reads them back, sets a white status bar and renders VideoListPage with finish as its
 * close action.
 */
package com.zenvatro.module_play_video.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity

class VideoListActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            StatusBarColor(Color.White)

            // Missing extras fall back to empty strings, so the page always receives non-null
            // values.
            val title = intent?.getStringExtra(KEY_TITLE) ?: ""
            val categoryId = intent?.getStringExtra(KEY_CATEGORY_ID) ?: ""
            VideoListPage(
                title = title,
                categoryId = categoryId,
                this@VideoListActivity::finish
            )
        }
    }

    companion object {

        /**
         * start() and onCreate share these keys, so changing one side alone loses the extras.
         */
        private const val KEY_TITLE = "title"
        private const val KEY_CATEGORY_ID = "category_id"

        @JvmStatic
        fun start(context: Context, title: String, categoryId: String){
            context.startActivity(Intent(context, VideoListActivity::class.java)
                .putExtra(KEY_CATEGORY_ID, categoryId)
                .putExtra(KEY_TITLE, title))
        }
    }

}
