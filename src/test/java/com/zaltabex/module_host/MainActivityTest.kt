/*
 * Robolectric tests of MainActivity's bottom tabs. One test checks the six tab titles and that a
 * tile in four of the tabs opens a dialog or starts the expected game or list screen. Two tests
 * use the local backend to check that the news tab (index 2) again shows its three-row article
 * list after the user moves to other tabs and back, and after the activity is recreated. Both rely
 * on `openTab`, which selects a tab, idles the main looper and, for tab 2, waits for the list.
 */
package com.zaltabex.module_host

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mingyou.backend.BackendServer
import com.sy.module_shake_dice.ShakeDiceGamingActivity
import com.zenvalix.module_article_video_second_style.ui.article.SecondStyleArticleListActivity
import com.zenvalix.module_article_video_second_style.ui.video.SecondStyleVideoListActivity
import com.zaltabex.module_host.databinding.FragmentGameBinding
import com.zaltabex.module_host.databinding.FragmentHomeBinding
import com.zaltabex.module_host.databinding.FragmentPageOneBinding
import com.zaltabex.module_host.databinding.FragmentPageTwoBinding
import com.zaltabex.module_host.fragment.DecompressionFragment
import com.zaltabex.module_host.fragment.FragmentPage1
import com.zaltabex.module_host.fragment.FragmentPage2
import com.zaltabex.module_host.fragment.HomeFragment
import com.zenvatro.module_play_video.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun eachTabOpensItsGames() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tab_bar)
        // The titles are listed in index order, and the indices used below refer to these
        // positions.
        assertEquals(listOf("游戏", "解压", "资讯", "斯诺克", "雅思", "我的"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        fun <T> open(tab: Int, type: Class<T>): T {
            tabs.getTabAt(tab)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            // `single` throws unless exactly one fragment of the type is resumed, so a fragment
            // left from an earlier tab can't be picked by mistake.
            return main.supportFragmentManager.fragments.filterIsInstance(type).single { (it as androidx.fragment.app.Fragment).isResumed }
        }
        FragmentGameBinding.bind(open(1, DecompressionFragment::class.java).requireView()).ivGame1.performClick()
        // The first tile of that tab opens a dialog instead of starting a screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        FragmentHomeBinding.bind(open(0, HomeFragment::class.java).requireView()).iv2.performClick()
        assertEquals(ShakeDiceGamingActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        FragmentPageOneBinding.bind(open(3, FragmentPage1::class.java).requireView()).tvPage1.performClick()
        assertEquals(SecondStyleVideoListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        FragmentPageTwoBinding.bind(open(4, FragmentPage2::class.java).requireView()).tvPage2.performClick()
        assertEquals(SecondStyleArticleListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theNewsTabKeepsItsArticleListWhenComingBack() {
        BackendServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 2 is revisited after tabs 5 and 4, and each return must show the three rows again.
        listOf(2, 5, 2, 4, 2).forEach { main.openTab(it) }
    }

    @Test
    fun theNewsTabShowsItsArticleListAfterTheScreenIsMadeAgain() {
        BackendServer.start()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().openTab(2)
        // `recreate` returns the controller for a new activity instance, so the second `openTab`
        // runs against the rebuilt screen.
        controller.recreate().get().openTab(2)
    }

    /** 选中标签；资讯（2）要等到文章列表显示三行 */
    private fun MainActivity.openTab(tab: Int) {
        findViewById<TabLayout>(R.id.tab_bar).getTabAt(tab)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // `isShown` requires the list and all its ancestors to be visible, and the row count must
        // be exactly 3; a missing view compares false rather than throwing.
        if (tab == 2) waitUntil { findViewById<RecyclerView>(R.id.articleList)?.run { isShown && childCount == 3 } == true }
    }
}
