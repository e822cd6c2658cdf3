/*
 * Starts the local BackendServer and opens the article list for the category "Word". The test
 * waits for its only title to appear, then taps it. The article page must load that article's URL
 * in its single WebView, show the title, and finish when "返回" is tapped. tap, texts, views and
 * waitUntil are shared helpers from the module_play_video test package.
 */
package com.torsavel.lib_article

import android.content.Intent
import android.webkit.WebView
import com.mingyou.backend.BackendServer
import com.torsavel.lib_article.ui.ArticleActivity
import com.torsavel.lib_article.ui.web.ArticleWebActivity
import com.zenvatro.module_play_video.tap
import com.zenvatro.module_play_video.texts
import com.zenvatro.module_play_video.views
import com.zenvatro.module_play_video.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleActivityTest {

    @Test
    fun listsTheCategoryAndOpensTheArticlePage() {
        // Started before the list is built, so the list's request can be answered.
        BackendServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), ArticleActivity::class.java).putExtra("category", "Word")
        val list = Robolectric.buildActivity(ArticleActivity::class.java, intent).setup().get()
        waitUntil { "Word 文档排版的五个技巧" in list.texts() }
        // texts() must hold this title and nothing else.
        assertEquals(listOf("Word 文档排版的五个技巧"), list.texts())

        list.tap("Word 文档排版的五个技巧")
        val page = Robolectric.buildActivity(ArticleWebActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // single() fails if the page holds no WebView or more than one.
        val web = views(page.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("http://static-host.example/articles/6.html", shadowOf(web).lastLoadedUrl)
        assertTrue("Word 文档排版的五个技巧" in page.texts())
        page.tap("返回")
        assertTrue(page.isFinishing)
    }
}
