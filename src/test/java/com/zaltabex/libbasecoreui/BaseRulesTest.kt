/*
 * Tests of shared base rules: BaseViewModel2's countdown LiveData, with and without cancelling;
 * MmkvUtils round trips and defaults for string, boolean and int keys; and pinned numeric resource
 * ids for views in two other modules.
 */
package com.zaltabex.libbasecoreui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseRulesTest {

    private fun BaseViewModel2.countDown(from: Int, until: (List<Int>) -> Boolean): MutableList<Int> {
        val seen = mutableListOf<Int>()
        // The observer is registered before the countdown starts, so the first value is seen.
        countDownTime.observeForever { seen.add(it) }
        startCountDownTime(from)
        // Polls for up to 8 s of real time and returns whatever was seen, even if until never
        // held, so the assert shows the full list.
        val end = System.currentTimeMillis() + 8000
        while (!until(seen) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return seen
    }

    @Test
    fun countdownEmitsEverySecondDownToOne() {
        // Polling stops once 1 arrives, so values after 1 are not checked.
        assertEquals(listOf(3, 2, 1), BaseViewModel2().countDown(3) { it.lastOrNull() == 1 })
    }

    @Test
    fun countdownStopsOnCancel() {
        val model = BaseViewModel2()
        // Polling stops after the first value, and cancel follows at once. The 1.5 s wait is
        // longer than one tick, so any tick still running would have added 4.
        val seen = model.countDown(5) { it.isNotEmpty() }
        model.cancelDownTime()
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(5), seen)
    }

    @Test
    fun mmkvRoundTripsAndDefaults() {
        MmkvUtils.save("s", "值")
        MmkvUtils.save("b", true)
        MmkvUtils.save("i", 7)
        assertEquals("值", MmkvUtils.get("s", ""))
        assertEquals(true, MmkvUtils.get("b", false))
        assertEquals(7, MmkvUtils.get("i", 0))
        // Each missing key returns the default passed in, for all three types.
        assertEquals("d", MmkvUtils.get("missing", "d"))
        assertFalse(MmkvUtils.get("missing", false))
        assertEquals(-1, MmkvUtils.get("missing", -1))
    }

    @Test
    fun firstCommitIdsKeepTheirValues() {
        val res = ApplicationProvider.getApplicationContext<android.app.Application>().resources
        // The test pins the numeric ids and checks that they resolve back to their entry names. A
        // resource change that renumbers these ids fails here.
        assertEquals(0x7f0a01d6, com.zaltabex.module_qucaige.R.id.btnBack)
        assertEquals("btnBack", res.getResourceEntryName(0x7f0a01d6))
        assertEquals(2131363760, com.zaltabex.module_home.R.id.tvArticle)
        assertEquals("tvArticle", res.getResourceEntryName(2131363760))
    }
}
