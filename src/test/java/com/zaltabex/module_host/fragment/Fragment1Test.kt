/*
 * Against the local backend, selects the news tab of MainActivity and waits for three article
 * rows. It taps the first row and checks the article URL passed to the web screen. It then
 * switches the inner tabs to videos, taps the second of two rows and checks the play-list id.
 * `started` waits for the wanted screen and skips any other screen started in between.
 */
package com.zaltabex.module_host.fragment

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mingyou.backend.BackendServer
import com.torsavel.lib_article.ui.web.ArticleWebActivity
import com.zaltabex.module_host.MainActivity
import com.zaltabex.module_host.R
import com.zenvatro.module_play_video.activity.VideoListPlayActivity
import com.zenvatro.module_play_video.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Fragment1Test {

    /** The next screen started, skipping any other (an ad's) on the way. */
    private fun started(activity: Class<*>): Intent {
        var intent: Intent? = null
        waitUntil {
            // Each poll removes one pending intent, so intents for other screens are discarded
            // until one matches.
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent?.component?.className == activity.name
        }
        // `intent` holds the matching intent once `waitUntil` returns.
        return intent!!
    }

    @Test
    fun theNewsTabListsArticlesAndVideosAndOpensThem() {
        BackendServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<TabLayout>(R.id.tab_bar).getTabAt(2)!!.select()
        // The list is loaded asynchronously from the backend, so rows exist only after this wait.
        waitUntil { main.findViewById<RecyclerView>(R.id.articleList)?.childCount == 3 }
        main.findViewById<RecyclerView>(R.id.articleList).getChildAt(0).performClick()
        assertEquals("http://static-host.example/articles/1.html", started(ArticleWebActivity::class.java).getStringExtra("article_url"))

        // `tab_layout` is the inner tab bar of the news page, and index 1 switches it to the video
        // list.
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        val videos = main.findViewById<RecyclerView>(R.id.videoList)
        waitUntil { videos.childCount == 2 }
        // Child 1 is the second of the two video rows waited for above.
        videos.getChildAt(1).performClick()
        assertEquals("pl_tarot_2", started(VideoListPlayActivity::class.java).getStringExtra("playListId"))
    }
}
