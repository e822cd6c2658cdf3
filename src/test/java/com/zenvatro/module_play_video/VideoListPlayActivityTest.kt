/*
 * Checks the video screens reached through their routes: a playlist starts at its play position
 * and switches when a row is tapped, an unknown playlist closes with a tip, and the URL player
 * plays full screen and closes on back. route runs the call a list would make, takes the intent it
 * started and builds that activity. The backend is started before each test.
 */
package com.zenvatro.module_play_video

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mingyou.backend.BackendServer
import com.zenvalix.module_article_video_fourth_style.net.VideoUtils
import com.zenvatro.module_play_video.activity.FullScreenVideoActivity
import com.zenvatro.module_play_video.activity.VideoListPlayActivity
import com.zenvatro.module_play_video.databinding.ItemVideoSelectPositionLayoutOneBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class VideoListPlayActivityTest {

    @Before
    fun startBackend() = BackendServer.start()

    /** Opens the route as the lists do, and the screen the route names. */
    private inline fun <reified T : Activity> route(navigate: () -> Unit): T {
        navigate()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun playsTheVideoAtThePlayPositionThenTheRowChosen() {
        val activity = route<VideoListPlayActivity> { VideoUtils.playListVideo("bilibili_BV1Qh411k75f") }
        val name = activity.findViewById<TextView>(R.id.tvVideoName)
        val rows = activity.findViewById<RecyclerView>(R.id.rvSelectView)
        // Waits for both the player's URL and the four rows, since they arrive separately.
        waitUntil { activity.playingUrl() == "http://media.example/videos/v104.wav" && rows.childCount == 4 }
        assertEquals("解读第一副牌", name.text)
        // Binds the row view at position i with the item layout's binding, to reach its fields.
        val row = { i: Int -> ItemVideoSelectPositionLayoutOneBinding.bind(rows.getChildAt(i)) }
        assertEquals("1.什么是塔罗牌", row(0).tvTitle.text)
        // The header and the row show one count for one video.
        assertEquals(activity.findViewById<TextView>(R.id.tvSeeCount).text, row(3).tvView.text)

        // Tapping the first row switches the player to v101 and the title to its name.
        row(0).layoutTop.performClick()
        waitUntil { activity.playingUrl() == "http://media.example/videos/v101.wav" }
        assertEquals("什么是塔罗牌", name.text)
        assertTrue("什么是塔罗牌" in activity.texts())
    }

    @Test
    fun anUnknownPlaylistClosesWithATip() {
        val activity = route<VideoListPlayActivity> { VideoListPlayActivity.start("pl_none") }
        // Waits until the screen finishes itself, then reads the tip it toasted.
        waitUntil { activity.isFinishing }
        assertEquals("当前播单列表为空！", latestToast())
    }

    @Test
    fun theUrlPlayerPlaysItsUrlFullScreenUntilBack() {
        val url = "http://media.example/videos/v301.wav"
        val activity = route<FullScreenVideoActivity> { VideoUtils.playSingleVideo("握杆与站姿", url) }
        assertEquals(url, activity.playingUrl())
        assertTrue("握杆与站姿" in activity.texts())
        // The back control finishes the screen.
        activity.tap("返回")
        assertTrue(activity.isFinishing)
    }
}
