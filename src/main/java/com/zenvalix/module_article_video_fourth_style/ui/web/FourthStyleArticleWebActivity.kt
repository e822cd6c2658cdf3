/*
 * Opens an article in a web page: start puts the URL and title into the intent, and onCreate
 * renders them with WebPage.
 */
package com.zenvalix.module_article_video_fourth_style.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/**
 * 文章网页
 */

class FourthStyleArticleWebActivity : ComponentActivity() {
    companion object {
        private const val ARTICLE_URL = "article_url"
        private const val ARTICLE_TITLE = "article_title"
        /**
         * Callers pass the url and title that onCreate later reads back under the same keys.
         */
        fun start(context: Context, url: String, title: String) {
            val starter = Intent(context, FourthStyleArticleWebActivity::class.java)
            starter.putExtra(ARTICLE_URL, url)
            starter.putExtra(ARTICLE_TITLE, title)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            StatusBarColor(Color.White)
            // remember reads each extra once per composition; a null intent or absent extra gives
            // an empty string.
            val articleTitle = remember { intent?.getStringExtra(ARTICLE_TITLE) ?: "" }
            val articleUrl = remember { intent?.getStringExtra(ARTICLE_URL) ?: "" }
            // The callback closes this screen when WebPage invokes it.
            WebPage(articleTitle, articleUrl, { finish() })
        }
    }

}
