/*
 * Drives two host pages under Robolectric. Each test attaches a page fragment to a bare
 * FragmentActivity, clicks the page's entry text, and builds the list activity from the intent the
 * host recorded. The backend is started before every test so the lists can fill. The private list
 * helper waits until the RecyclerView has the expected number of children before a row is clicked.
 * Page two's article list is followed into its web page and checked for the loaded URL and for
 * closing on back. Page one's video list is followed to the player intent and its playlist extra.
 */
package com.zaltabex.module_host.fragment

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mingyou.backend.BackendServer
import com.zaltabex.module_host.R
import com.zenvalix.module_article_video_second_style.ui.article.SecondStyleArticleListActivity
import com.zenvalix.module_article_video_second_style.ui.video.SecondStyleVideoListActivity
import com.zenvalix.module_article_video_second_style.ui.web.SecondStyleArticleWebActivity
import com.zenvatro.module_play_video.activity.VideoListPlayActivity
import com.zenvatro.module_play_video.views
import com.zenvatro.module_play_video.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentPageTest {

    @Before
    fun startBackend() = BackendServer.start()

    /** Taps the page's one text and opens the list screen it starts. */
    private inline fun <reified T : Activity> open(page: Fragment, text: Int): T {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.requireView().findViewById<View>(text).performClick()
        // The click only records the start intent on the host's shadow and nothing runs it, so the
        // test builds the started activity itself from that intent, using the caller's reified T
        // as the class.
        return Robolectric.buildActivity(T::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Returns the RecyclerView once waitUntil sees exactly size rows, so a row index like
     * getChildAt(1) refers to a row that has already been laid out.
     */
    private fun Activity.list(id: Int, size: Int) = findViewById<RecyclerView>(id).also { waitUntil { it.childCount == size } }

    @Test
    fun pageTwoListsTheArticlesAndOpensOne() {
        val list = open<SecondStyleArticleListActivity>(FragmentPage2(), R.id.tv_page2)
        assertEquals("雅思3v5", list.findViewById<TextView>(R.id.tv_title).text)
        list.list(R.id.articleList, 2).getChildAt(1).performClick()
        val page = Robolectric.buildActivity(SecondStyleArticleWebActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val web = views(page.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("http://static-host.example/articles/5.html", shadowOf(web).lastLoadedUrl)
        list.findViewById<View>(R.id.back).performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun pageOneListsThePlaylistsAndOpensOne() {
        val list = open<SecondStyleVideoListActivity>(FragmentPage1(), R.id.tv_page1)
        assertEquals("斯诺克v5", list.findViewById<TextView>(R.id.tv_title).text)
        list.list(R.id.videoList, 2).getChildAt(0).performClick()
        // The test reads the player intent from the application's shadow rather than the list
        // activity's, because that is where this row click is recorded.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(VideoListPlayActivity::class.java.name, intent.component!!.className)
        assertEquals("pl_snooker_1", intent.getStringExtra("playListId"))
    }
}
