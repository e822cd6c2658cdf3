/*
 * Checks the home fragment's game tiles. The fragment is attached to a bare FragmentActivity, each
 * of five image tiles is clicked in order, and the intent each click records is collected. The
 * target classes are then compared as one list. The first and third tiles both open the
 * truth-or-dare picker and differ only by the TYPE_TRUTH_DARE extra, 0 and 1. The sixth tile is
 * expected to show a dialog instead of starting a screen.
 */
package com.zaltabex.module_host.fragment

import androidx.fragment.app.FragmentActivity
import com.sy.module_lucky_turntable.LuckyTurntableGamingActivity
import com.sy.module_shake_dice.ShakeDiceGamingActivity
import com.sy.module_truth_or_dare.TruthDarePickNameActivity
import com.zaltabex.module_host.databinding.FragmentHomeBinding
import com.zaltabex.module_qucaige.QuCaigeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Test
    fun eachTileOpensItsGame() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = FragmentHomeBinding.bind(fragment.requireView())
        val started = listOf(binding.iv1, binding.iv2, binding.iv3, binding.iv4, binding.iv5).map {
            it.performClick()
            // nextStartedActivity removes the recorded intent as it returns it, so reading it
            // right after each click pairs every tile with its own start.
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(
            listOf(TruthDarePickNameActivity::class.java, ShakeDiceGamingActivity::class.java,
                TruthDarePickNameActivity::class.java, LuckyTurntableGamingActivity::class.java,
                QuCaigeActivity::class.java).map { it.name },
            started.map { it.component!!.className })
        assertEquals(listOf(0, 1), listOf(started[0], started[2]).map { it.getIntExtra("TYPE_TRUTH_DARE", -1) })
        binding.iv6.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
