/*
 * Opens an article in a Compose web page. start puts the URL and title into the launching Intent,
 * and onCreate reads them back and passes them to WebPage, whose back action finishes the
 * activity.
 */
package com.zenvalix.module_article_video_second_style.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

class SecondStyleArticleWebActivity : ComponentActivity() {

    companion object {
        /**
         * These extra keys link start and onCreate, so both must use the same constant or the
         * values arrive empty.
         */
        private const val ARTICLE_URL = "article_url"
        private const val ARTICLE_TITLE = "article_title"

        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, SecondStyleArticleWebActivity::class.java)
            intent.putExtra(ARTICLE_URL, url)
            intent.putExtra(ARTICLE_TITLE, title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // 设置白色状态栏
            StatusBarColor(lightColor = Color.White)

            // A missing extra or a null intent gives an empty string, and remember avoids
            // rereading it on every recomposition.
            val articleTitle = remember { intent?.getStringExtra(ARTICLE_TITLE) ?: "" }
            val articleUrl = remember { intent?.getStringExtra(ARTICLE_URL) ?: "" }

            WebPage(
                articleTitle = articleTitle,
                articleUrl = articleUrl,
                onBack = { finish() },
            )
        }
    }
}
