/*
 * Robolectric tests of the truth-or-dare flow: home screen, then name picking, then the game. Game
 * screens are opened through TruthDareGamingActivity.show from a throwaway activity. Because the
 * click guard and the draw use real time, tap() sleeps before each click. waitUntil() polls
 * against the wall clock while advancing the main looper. Drawn questions are checked for
 * membership in rows read straight from the DAO, so the tests do not depend on what the tables
 * hold.
 */
package com.sy.module_truth_or_dare

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.sy.module_truth_or_dare.db.TruthDareDatabase
import com.sy.module_truth_or_dare.model.TruthDareViewModel
import com.sy.module_truth_or_dare.recycler.ViewBindAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TruthDareTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val dao get() = TruthDareDatabase.getInstance(app).truthDareDataDao()

    // The game's fast-click guard and its 4 s draw run on the wall clock.
    private fun tap(view: View) {
        // If the guard's interval ever exceeds this 320 ms wait, the taps in these tests would be
        // dropped.
        Thread.sleep(320)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitUntil(done: () -> Boolean) {
        // Polls for up to 15 s of real time, sleeping 50 ms and advancing the looper 100 ms each
        // round. The final assert makes a timeout fail the test.
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(done())
    }

    private fun gaming(type: Int, vararg users: User): Activity {
        // The plain activity only acts as the caller; show's intent is taken from its shadow.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        TruthDareGamingActivity.show(from, type, users.toList())
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(TruthDareGamingActivity::class.java, intent).setup().get()
    }

    private fun Activity.usersShown(): List<User> =
        (findViewById<RecyclerView>(R.id.rclUsers).adapter as ViewBindAdapter<*, *>).dataList.map { it as User }

    /** Taps start, lets the 4 s pick run out and returns the question shown. */
    private fun Activity.draw(): String {
        // ViewModelProvider on the activity returns the same model the screen uses. Start is
        // tapped only after allData has loaded.
        val model = ViewModelProvider(this as TruthDareGamingActivity)[TruthDareViewModel::class.java]
        waitUntil { model.allData.value != null }
        val text = findViewById<TextView>(R.id.tvText)
        tap(findViewById(R.id.btnStartGame))
        assertEquals(View.GONE, findViewById<View>(R.id.btnStartGame).visibility)
        // The draw takes about 4 s of real time, which fits inside waitUntil's 15 s.
        waitUntil { text.text.isNotEmpty() }
        assertEquals(View.GONE, findViewById<View>(R.id.rclUsers).visibility)
        assertTrue(findViewById<View>(R.id.btnsatisfied).isShown)
        // The drawn player's own view sits beside the question; each player row carries the id tvUser too.
        val drawn = (text.parent as ViewGroup).children.first { it.id == R.id.tvUser } as TextView
        assertTrue(drawn.isShown && drawn.text.toString() in usersShown().map { it.name })
        return text.text.toString()
    }

    @Test
    fun truthPlayersAreNamedAndPassedToTheGame() {
        val home = Robolectric.buildActivity(TruthDareHomeActivity::class.java).setup().get()
        tap(home.findViewById(R.id.btnTruth))
        val pickIntent = shadowOf(home).nextStartedActivity
        assertEquals(TruthDarePickNameActivity::class.java.name, pickIntent.component!!.className)

        val pick = Robolectric.buildActivity(TruthDarePickNameActivity::class.java, pickIntent).setup().get()
        val list = pick.findViewById<RecyclerView>(R.id.rclPickName)
        tap(pick.findViewById(R.id.btnAdd))
        // One tap of add leaves three rows, and row 1 is left without a name.
        assertEquals(3, list.adapter!!.itemCount)
        fun row(i: Int) = list.layoutManager!!.findViewByPosition(i)!!
        row(0).findViewById<EditText>(R.id.edtInput).setText("小明")
        row(2).findViewById<EditText>(R.id.edtInput).setText("小红")
        tap(row(0).findViewById(R.id.ivmale))
        tap(row(2).findViewById(R.id.ivfemale))
        // The gender not chosen is dimmed.
        assertNotNull(row(0).findViewById<View>(R.id.ivfemale).let { (it as PressedImageView).imageTintList })
        tap(pick.findViewById(R.id.btnStartGame))

        val gameIntent: Intent = shadowOf(pick).nextStartedActivity
        assertEquals(TruthDareGamingActivity::class.java.name, gameIntent.component!!.className)
        // -1 as the default makes a missing extra fail the check.
        assertEquals(TruthDareGamingActivity.TYPE_TRUTH, gameIntent.getIntExtra("TYPE_TRUTH_DARE", -1))
        val users = gameIntent.getParcelableArrayExtra("USER")!!.map { it as User }
        // A blank name becomes 玩家N, N counting from 1.
        assertEquals(listOf("小明" to 1, "玩家2" to 1, "小红" to 0), users.map { it.name to it.gender })
        assertTrue(pick.isFinishing)
    }

    @Test
    fun truthDrawShowsAQuestionFromTheTruthTablesAndSatisfiedResets() {
        val game = gaming(TruthDareGamingActivity.TYPE_TRUTH, User("小明", 1), User("小红", 0))
        val truths = runBlocking {
            // The DAO reads run in runBlocking. The five truth tables together form the pool a
            // truth draw may come from.
            dao.getAllTruthGame() + dao.getAllTruthGirl() + dao.getAllTruthLover() + dao.getAllTruthMulti() + dao.getAllTruthParty()
        }
        assertTrue(game.draw() in truths)

        // Tapping satisfied clears the question and brings back the start button and the player
        // list.
        tap(game.findViewById(R.id.btnsatisfied))
        assertEquals("", game.findViewById<TextView>(R.id.tvText).text.toString())
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.btnStartGame).visibility)
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.rclUsers).visibility)
    }

    @Test
    fun dareDrawShowsAQuestionFromTheDareTable() {
        val game = gaming(TruthDareGamingActivity.TYPE_DARE, User("小明", 1), User("小红", 0))
        assertTrue(game.draw() in runBlocking { dao.getAllDare() })
    }

    @Test
    fun avatarsFollowGenderAndCycleEveryFivePlayers() {
        val genders = listOf(0, 1, 0, 1, 0, 0)
        // Each avatar is position mod 5 plus 1, plus 5 for men. Position 1 (a man) gets 7;
        // position 5 (a woman) wraps back to 1.
        val game = gaming(TruthDareGamingActivity.TYPE_TRUTH, *genders.map { User("", it) }.toTypedArray())
        // Found by name under the application's package: women 1..5, men 6..10, by list position.
        assertEquals(
            listOf(R.mipmap.module_truthdare_wj_1, R.mipmap.module_truthdare_wj_7, R.mipmap.module_truthdare_wj_3,
                R.mipmap.module_truthdare_wj_9, R.mipmap.module_truthdare_wj_5, R.mipmap.module_truthdare_wj_1),
            game.usersShown().map { it.resid })
    }
}
