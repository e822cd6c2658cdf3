/*
 * Opens the first tile of DecompressionFragment in a plain activity and checks the dialog it
 * shows. The word that appears must be one of the names `loadCards(1)` returns from WordDatabase.
 * Its parent's background must be created from the resource `getRemenBg()` returns.
 */
package com.zaltabex.module_host.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrarex.lib_do_guest.R
import com.garrarex.lib_do_guest.db.WordDatabase
import com.garrarex.lib_do_guest.dynamicres.getRemenBg
import com.garrarex.lib_do_guest.waitFor
import com.zaltabex.module_host.databinding.FragmentGameBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DecompressionFragmentTest {

    @Test
    fun firstTileOpensPopularWordsOnTheirBackground() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DecompressionFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        FragmentGameBinding.bind(fragment.requireView()).ivGame1.performClick()

        // The view id comes from the word library's R, not from this module.
        val word = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.doguest_tv_word)
        // The word fills asynchronously, so the test waits until it is non-empty before reading
        // it.
        waitFor { word.text.isNotEmpty() }
        // The DAO call runs inside `runBlocking`, so the test thread waits for the names.
        val popular = runBlocking { WordDatabase.getInstance(activity).cardDao().loadCards(1) }.map { it.name }
        assertTrue(word.text.toString() in popular)
        // Robolectric's drawable shadow records the resource id the background was created from.
        assertEquals(getRemenBg(), shadowOf((word.parent as View).background).createdFromResId)
    }
}
