/*
 * Plays the song-guessing game screen under Robolectric with a shadowed MediaPlayer. setUp loads
 * every song from the game's database, registers each song URL as 500 ms of playable media, and
 * records the last player created. playingSong uses that player to map its data source back to a
 * song. Tests tap the play button and answer options as a user would, wait out a 300 ms tap guard,
 * then read the result dialog's type and the screen's counters. Type 0 follows a right answer, 1 a
 * wrong one and 2 running out of time. Private fields of QuCaigeFragment are reached by reflection
 * to shorten the countdown or read the round's song order.
 */
package com.zaltabex.module_qucaige

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zaltabex.module_qucaige.databinding.ItemAnswerBinding
import com.zaltabex.module_qucaige.db.QuCaigeDatabase
import com.zaltabex.module_qucaige.db.dbsheet.SongEntity
import com.zaltabex.module_qucaige.dialog.ShowResultDialog
import com.zaltabex.module_qucaige.recycler.ViewBindAdapter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class QuCaigeActivityTest {

    /**
     * Every song in the database, in load order; the question counter is checked against its size,
     * as in 1/size.
     */
    private lateinit var songs: List<SongEntity>
    /**
     * Shadow of the most recently created MediaPlayer, overwritten on each creation by the
     * listener set in setUp; it is null until the game creates one.
     */
    private var player: ShadowMediaPlayer? = null

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        songs = runBlocking { QuCaigeDatabase.getInstance(app).caigeDao().loadAll().first() }
        // The songs' URLs (served by the backend replacement) as the shadowed MediaPlayer knows them.
        songs.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.oss_file), MediaInfo(500, 0)) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
    }

    @Test
    fun answerRightThenWrongThenLetTheTimeRunOut() {
        val activity = Robolectric.buildActivity(QuCaigeActivity::class.java).setup().get()
        val answers = activity.findViewById<RecyclerView>(R.id.rclAnswer)
        val ivPlay = activity.findViewById<ImageView>(R.id.ivPlay)
        // The answer list shows three options per question, and the counter starts at question 1
        // of all songs.
        waitUntil { answers.childCount == 3 }
        assertEquals("1/${songs.size}", activity.text(R.id.tvNum))

        tap(ivPlay)
        // The play button's icon is the stop image while a song plays and goes back to the play
        // image once an answer is given.
        assertEquals(R.mipmap.ic_player_stop, shadowOf(ivPlay.drawable).createdFromResId)
        answers.option { it == playingSong().name }.performClick()
        var dialog = resultDialog(0)
        assertEquals("正确！", dialog.text(R.id.tvCenterTip))
        assertEquals("已累计答对1题", activity.text(R.id.tvCorrect))
        assertEquals(R.mipmap.ic_player_play, shadowOf(ivPlay.drawable).createdFromResId)

        tap(dialog.findViewById(R.id.btnComplete))
        // Closing the right-answer dialog moves to question 2 and starts its song without a tap,
        // as the STARTED check shows.
        assertEquals("2/${songs.size}", activity.text(R.id.tvNum))
        val second = playingSong()
        assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        // Any option whose text differs from the playing song's name counts as a wrong answer.
        answers.option { it != second.name }.performClick()
        dialog = resultDialog(1)
        assertEquals("哎呀，答错了！", dialog.text(R.id.tvCenterTip))
        assertEquals("本次共答对1题，再接再厉", dialog.text(R.id.tvAnswerNum))
        assertEquals("再来一次", dialog.text(R.id.tvBottom))

        // Play again: the same song from the start; pause it with two of its 60 seconds left.
        Thread.sleep(310)
        // The bottom button is clicked directly rather than through tap, so the sleep above clears
        // the tap guard first; the timer is expected back at 60 seconds.
        dialog.findViewById<View>(R.id.tvBottom).performClick()
        assertEquals("60S", activity.text(R.id.tvTime))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(second, playingSong())
        tap(ivPlay)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // countDownNum is set to 2 while the song is paused. Resuming lets the countdown run on to
        // the time-up dialog, when the timer is expected to read 1S.
        QuCaigeFragment::class.java.getDeclaredField("countDownNum").apply { isAccessible = true }.setInt(fragment, 2)
        tap(ivPlay)
        // The countdown ticks in real time, so the test polls until the latest dialog is of type
        // 2.
        waitUntil { (ShadowDialog.getLatestDialog() as? ShowResultDialog)?.resultType == 2 }
        dialog = resultDialog(2)
        assertEquals("1S", activity.text(R.id.tvTime))
        assertEquals("时间到！", dialog.text(R.id.tvCenterTip))
        assertEquals("重新开始", dialog.text(R.id.btnComplete))
        assertEquals(R.mipmap.ic_player_play, shadowOf(ivPlay.drawable).createdFromResId)

        tap(dialog.findViewById(R.id.tvBottom))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anOptionWithTheSongsNameIsTheRightAnswer() {
        val activity = Robolectric.buildActivity(QuCaigeActivity::class.java).setup().get()
        val answers = activity.findViewById<RecyclerView>(R.id.rclAnswer)
        waitUntil { answers.childCount == 3 }
        tap(activity.findViewById(R.id.ivPlay))
        @Suppress("UNCHECKED_CAST")
        val adapter = answers.adapter as ViewBindAdapter<SongEntity, ItemAnswerBinding>
        // Question after question: three different titles, the playing song's among them.
        repeat(4) {
            // distinct() on the names catches a question that repeats a title among its three
            // options.
            assertEquals(3, adapter.dataList.map { it.name }.distinct().size)
            assertTrue(adapter.dataList.any { it.name == playingSong().name })
            answers.option { it == playingSong().name }.performClick()
            tap(resultDialog(0).findViewById(R.id.btnComplete))
        }
        val song = playingSong()
        // Another entry under the same name counts as the right answer: the check compares names.
        adapter.dataList[0] = song.copy(id = 99, oss_file = "https://media.example/qucaige/other.wav")
        adapter.notifyDataSetChanged()
        // Idles so the rebound first row shows the copied entry before it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        (answers.getChildAt(0) as TextView).performClick()
        resultDialog(0)
    }

    @Test
    fun leavingBeforeTheFirstSongATapWhileASongLoadsAndASongThatCannotBeOpenedDoNotStopTheGame() {
        val controller = Robolectric.buildActivity(QuCaigeActivity::class.java).setup()
        val activity = controller.get()
        val answers = activity.findViewById<RecyclerView>(R.id.rclAnswer)
        val ivPlay = activity.findViewById<ImageView>(R.id.ivPlay)
        waitUntil { answers.childCount == 3 }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        @Suppress("UNCHECKED_CAST")
        val round = QuCaigeFragment::class.java.getDeclaredField("songList").apply { isAccessible = true }.get(fragment) as List<SongEntity>
        fun plays(song: SongEntity) {
            assertEquals(song, playingSong())
            assertEquals(ShadowMediaPlayer.State.STARTED, player!!.state)
        }
        // Away from the screen and back before any song: the first tap plays.
        controller.pause().resume()
        tap(ivPlay)
        plays(round[0])

        // A tap while the next song still loads starts it once more.
        answers.option { it == round[0].name }.performClick()
        // After the sleep the dialog button is clicked at once, so the next song is still loading
        // when tap hits the play button. The test expects round[1] to be playing afterwards.
        Thread.sleep(310)
        resultDialog(0).findViewById<View>(R.id.btnComplete).performClick()
        tap(ivPlay)
        plays(round[1])

        // The song after cannot be opened: the game goes on to the one after that.
        ShadowMediaPlayer.addException(DataSource.toDataSource(round[2].oss_file), IOException("unreadable"))
        answers.option { it == round[1].name }.performClick()
        tap(resultDialog(0).findViewById(R.id.btnComplete))
        // The counter jumps from question 2 to 4, skipping the song that could not be opened.
        assertEquals("4/${songs.size}", activity.text(R.id.tvNum))
        plays(round[3])
    }

    @Test
    fun aNewSoundStopsTheOneBefore() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val sound = R.mipmap.ic_player_play
        // The resource sound is registered under its android.resource URI so that the shadowed
        // player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/$sound"), MediaInfo(500, 0))
        val players = ArrayList<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val helper = VisualizerHelper()
        repeat(2) { helper.playMusic(app, sound) }
        // The first player is expected in END, the state a released player reaches, and only the
        // second is expected to be playing.
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.STARTED), players.map { it.state })
    }

    /**
     * Compares the latest player's data source with every song's URL; single fails when no song
     * matches or more than one does.
     */
    private fun playingSong(): SongEntity = songs.single { DataSource.toDataSource(it.oss_file) == player!!.dataSource }

    /**
     * Returns the first option row whose text passes matches; each row is itself a TextView.
     */
    private fun RecyclerView.option(matches: (String) -> Boolean): TextView =
        (0 until childCount).map { getChildAt(it) as TextView }.first { matches(it.text.toString()) }

    private fun resultDialog(type: Int): ShowResultDialog {
        val dialog = ShowResultDialog::class.java.cast(ShadowDialog.getLatestDialog())!!
        assertTrue(dialog.isShowing)
        assertEquals(type, dialog.resultType)
        return dialog
    }

    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun android.app.Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps as a player does: the game drops a tap within 300 ms of the last one. */
    private fun tap(view: View) {
        Thread.sleep(310)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The song list and the countdown arrive from other threads in real time. */
    private fun waitUntil(done: () -> Boolean) {
        // 400 rounds of about 50 ms give roughly 20 s before the timeout error.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
