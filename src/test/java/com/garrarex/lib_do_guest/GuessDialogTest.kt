/*
 * Opens the guess dialog in a Robolectric activity and presses next until a word of order 5 is
 * followed directly by one of order 4, then checks that close dismisses it. The card orders are
 * read from the Room database first, so each shown name can be mapped to its unit. waitFor pumps
 * the main looper, because the first word appears only after the database answers.
 */
package com.garrarex.lib_do_guest

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrarex.lib_do_guest.db.WordDatabase
import com.garrarex.lib_do_guest.dynamicres.getRemenBg
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GuessDialogTest {

    @Test
    fun drawingCardsMovesFromUnitFiveToFourAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val orders = runBlocking { WordDatabase.getInstance(activity).cardDao().loadCards(1) }
            .associate { it.name to it.order }
        DoGuestUtil.showGuessDialog(activity, 0, getRemenBg(), 1)
        val dialog = ShadowDialog.getLatestDialog()
        val word = dialog.findViewById<TextView>(R.id.doguest_tv_word)
        waitFor { word.text.isNotEmpty() }

        val drawn = mutableListOf(word.text.toString())
        // This is true only when the last two draws have orders 5 and then 4. For example, orders
        // 3, 5, 4 end the loop, but 5, 5 does not.
        fun unitChanged() = drawn.size > 1 && orders[drawn[drawn.size - 2]] == 5 && orders[drawn.last()] == 4
        // The cap of 60 draws stops a dialog that never steps from 5 to 4 from looping forever;
        // the assertion below then fails.
        while (!unitChanged() && drawn.size < 60) {
            dialog.findViewById<View>(R.id.doguest_tv_next).performClick()
            drawn.add(word.text.toString())
        }
        assertTrue(drawn.all { it in orders })
        assertTrue(unitChanged())

        dialog.findViewById<View>(R.id.doguest_tv_close).performClick()
        assertFalse(dialog.isShowing)
    }
}

/** Runs the main looper until [done] holds (Room answers on its own threads). */
fun waitFor(done: () -> Boolean) {
    // Each round sleeps 20 ms to give the database threads time, then idles the looper to deliver
    // what they posted. After 5 s the final assertion fails instead of waiting on.
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue(done())
}
