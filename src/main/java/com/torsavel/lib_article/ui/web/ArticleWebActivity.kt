/*
 * Shows an article's web page in a Compose screen with a white status bar. The title and URL
 * arrive as Intent extras set by start, and back navigation finishes the activity.
 */
package com.torsavel.lib_article.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

class ArticleWebActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            StatusBarColor(Color.White)
            // Each extra is read once and kept across recompositions. A missing extra becomes an
            // empty string.
            val articleTitle = remember {
                intent?.getStringExtra(ARTICLE_TITLE) ?: ""
            }
            val articleUrl = remember {
                intent?.getStringExtra(ARTICLE_URL) ?: ""
            }
            // Remembering the lambda keeps one instance across recompositions, so WebPage receives
            // the same onBack each time.
            val onBack = remember(this) {
                {
                    finish()
                }
            }
            WebPage(articleTitle, articleUrl, onBack)
        }
    }
    companion object {
        private const val ARTICLE_URL = "article_url"
        private const val ARTICLE_TITLE = "article_title"

        /**
         * Builds the intent with the two extras that onCreate reads and starts it from the given
         * context.
         */
        fun start(context: Context, url: String, title: String) {
            Intent(context, ArticleWebActivity::class.java).apply {
                putExtra(ARTICLE_URL, url)
                putExtra(ARTICLE_TITLE, title)
                context.startActivity(this)
            }
        }
    }
}
