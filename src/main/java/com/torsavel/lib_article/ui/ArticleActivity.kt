/*
 * Shows a scrolling list of articles for the category named in the launching intent, each row
 * holding a rounded cover image and a title. The rows come from the flow returned by
 * ArticleUtils.getArticleList, collected as Compose state so the column recomposes whenever a new
 * list is emitted. Tapping a row opens that article's link in ArticleWebActivity.
 */
package com.torsavel.lib_article.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.torsavel.lib_article.net.ArticleUtils
import com.torsavel.lib_article.ui.web.ArticleWebActivity

class ArticleActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val context = LocalContext.current
            // A missing "category" extra gives null, which the next line replaces with "Word".
            val category = intent.getStringExtra("category")
            // The list starts empty, so nothing is drawn until the flow first emits. With CREATED
            // as the minimum state, collection continues while the activity is stopped.
            val articleList by ArticleUtils.getArticleList(category ?: "Word").collectAsStateWithLifecycle(initialValue = emptyList(), minActiveState = Lifecycle.State.CREATED)
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(15.dp),
            ) {
                items(articleList) {
                    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start , modifier = Modifier.padding(horizontal = 15.dp).fillMaxWidth().clickable {
                        // A null title falls back to a fixed default page title.
                        ArticleWebActivity.start(context, it.article_link , it.title ?: "文章")
                    }) {
                        AsyncImage(model = it.cover, contentDescription = "" , modifier = Modifier.clip(RoundedCornerShape(8.dp)).width(108.dp).height(75.dp))
                        // A null title shows as empty text, and titles longer than two lines end
                        // in an ellipsis.
                        Text(text = it.title ?: "" , modifier = Modifier.padding(start = 15.dp).fillMaxWidth(), overflow = TextOverflow.Ellipsis, maxLines = 2 , )
                    }
                }
            }

        }

    }

}
