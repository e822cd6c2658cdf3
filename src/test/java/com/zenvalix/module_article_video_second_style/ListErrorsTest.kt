/*
 * Checks the second- and fourth-style article and video list fragments against the backend
 * replacement. show adds a fragment to a fresh FragmentActivity, and waitUntil polls the latest
 * toast or a view until it matches. The first test tells apart an error code in the backend's
 * answer from a failed request. The second recreates the host, the way the system does, and checks
 * that each list still shows its title and loads its rows.
 */
package com.zenvalix.module_article_video_second_style

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mingyou.backend.BackendServer
import com.zenvalix.module_article_video_second_style.ui.article.SecondStyleArticleListFragment
import com.zenvalix.module_article_video_second_style.ui.video.SecondStyleVideoListFragment
import com.zenvalix.module_article_video_fourth_style.ui.article.FourthStyleArticleListFragment
import com.zenvalix.module_article_video_fourth_style.ui.video.FourthStyleVideoListFragment
import com.zenvatro.module_play_video.latestToast
import com.zenvatro.module_play_video.views
import com.zenvatro.module_play_video.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListErrorsTest {

    /**
     * commitNow adds the fragment at once, so its view exists when show returns.
     */
    private fun show(list: Fragment) {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
    }

    @Test
    fun anErrorCodeAndAFailedRequestShowTheirTips() {
        BackendServer.start()
        // No category: the backend answers with its error code.
        show(SecondStyleArticleListFragment("", ""))
        waitUntil { latestToast() == "错误码:400" }
        // A category id that is no number: the backend refuses the request itself (HTTP 400).
        show(SecondStyleVideoListFragment("", "斯诺克"))
        waitUntil { latestToast() == "请求错误" }
    }

    @Test
    fun theListsKeepTheirTitleAndCategoryWhenTheSystemMakesThemAgain() {
        BackendServer.start()
        // The controller is kept, not just the activity, so the host can be recreated below.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        listOf(SecondStyleArticleListFragment("雅思", "雅思3"), SecondStyleVideoListFragment("斯诺克", "4"),
            FourthStyleArticleListFragment("塔罗", "塔罗牌科普"), FourthStyleVideoListFragment("视频", "79"))
            .forEach { host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        // As after turning the phone: the fragments are made again from the saved state.
        host.recreate()
        // Expected row count for each list, keyed by the title it shows.
        val rows = mapOf("雅思" to 2, "斯诺克" to 2, "塔罗" to 3, "视频" to 2)
        // After recreate these are new fragment instances; requireView throws if one has no view.
        val made = host.get().supportFragmentManager.fragments.map { it.requireView() }
        // The set of titles on screen must equal the four keys, so each list has kept its title.
        assertEquals(rows.keys, made.map { it.findViewById<TextView>(R.id.tv_title).text.toString() }.toSet())
        made.forEach { list ->
            val title = list.findViewById<TextView>(R.id.tv_title).text.toString()
            // single fails unless each list holds exactly one RecyclerView.
            val shown = views(list).filterIsInstance<RecyclerView>().single()
            waitUntil { shown.childCount == rows[title] }
        }
    }
}
