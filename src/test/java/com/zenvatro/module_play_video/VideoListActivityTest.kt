/*
 * Checks VideoListActivity: searching a category replaces the list, and tapping an entry opens its
 * playlist. A category that is not a number makes the request fail but keeps the entries already
 * shown. open starts the screen through VideoListActivity.start and builds it from the intent that
 * call produced.
 */
package com.zenvatro.module_play_video

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import com.mingyou.backend.BackendServer
import com.zenvatro.module_play_video.activity.VideoListActivity
import com.zenvatro.module_play_video.activity.VideoListPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoListActivityTest {

    /**
     * A getter, so it reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(categoryId: String): Activity {
        BackendServer.start()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoListActivity.start(host, "视频", categoryId)
        // Builds the screen from the intent start sent, so its extras are the ones the app passes.
        return Robolectric.buildActivity(VideoListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun searchesACategoryAndOpensAPlaylist() {
        val activity = open("79")
        waitUntil { "大阿尔卡纳逐张讲解" in activity.texts() }
        // Typing "4" and searching swaps the tarot list for the snooker one.
        activity.type("4")
        activity.tap("搜索")
        waitUntil { "斯诺克基础杆法" in activity.texts() }
        assertFalse("大阿尔卡纳逐张讲解" in activity.texts())

        activity.tap("斯诺克基础杆法")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VideoListPlayActivity::class.java.name, intent.component!!.className)
        // The tapped row passes its playlist id as the playListId extra.
        assertEquals("pl_snooker_1", intent.getStringExtra("playListId"))
    }

    @Test
    fun aCategoryIdThatIsNoNumberFailsTheRequest() {
        val activity = open("79")
        waitUntil { "塔罗牌入门教程" in activity.texts() }
        activity.type("斯诺克")
        // Submits through the keyboard action instead of the search button.
        activity.nodes().first { it.config.contains(SemanticsActions.OnImeAction) }.config[SemanticsActions.OnImeAction].action!!()
        waitUntil { latestToast() == "请求错误" }
        // Both earlier entries are still shown after the failed request.
        assertEquals(2, activity.texts().count { it == "塔罗牌入门教程" || it == "大阿尔卡纳逐张讲解" })
    }
}
