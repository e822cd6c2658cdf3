/*
 * Exercises AdShowHelper's gates that decide whether an ad shows: the time gate per stored key,
 * the click counter, the pay popup and the incentive-mode dialog. The click, pay and incentive
 * tests set up SDK type 1 through initV3, with an AdModeConfig holding only the part under test.
 * Some tests reset the counters that AdShowHelper and AdSwitchManger keep between runs. Outcomes
 * become strings, with the pay callback writing to seen and RecordingListener writing ad events,
 * so one list comparison checks a whole sequence.
 */
package com.sy.module_ad_switch_manager

import android.view.View
import com.sy.lib_base_ad.IncentiveMode
import com.sy.lib_base_ad.IncentiveModeType
import com.sy.module_ad_switch_manager.AdTestSupport.closeLatestAd
import com.sy.module_ad_switch_manager.AdTestSupport.idle
import com.sy.module_ad_switch_manager.AdTestSupport.initV3
import com.sy.module_ad_switch_manager.AdTestSupport.latestDialogTexts
import com.sy.module_ad_switch_manager.AdTestSupport.sub
import com.sy.module_ad_switch_manager.AdTestSupport.withActivity
import com.sy.module_ad_switch_manager.dialog.IncentiveModeTipDialog
import com.sy.module_ad_switch_manager.dialog.PopupConfigDialog
import com.sy.module_ad_switch_manager.listener.IPayEventCallback
import com.sy.module_ad_switch_manager.utils.MmkvUtils
import com.zaltabex.libbasecoreui.data.entity.ad.AdModeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdShowHelperTest {

    /**
     * JUnit builds a new test instance for each test, so seen starts empty in both the pay test
     * and the incentive test.
     */
    private val seen = mutableListOf<String>()
    private val callback = object : IPayEventCallback {
        override fun onNormalExecute() { seen += "normal" }
        override fun onCloseDialog() { seen += "close" }
        override fun onGotoBuyVip() { seen += "vip" }
    }

    private fun timeGate(key: String, config: AdModeConfig.SubConfig?, vip: Boolean = false, adSwitch: Boolean = true,
                         logTag: String = "插屏广告"): Boolean {
        var result: Boolean? = null
        // The !! below requires checkTimeCanShowAd to call back before it returns; otherwise
        // result is still null.
        AdShowHelper.checkTimeCanShowAd(vip, adSwitch, key, logTag, config) { result = it }
        return result!!
    }

    @Test
    fun timeGateChecksVipSwitchesAndAnIntervalPerKey() {
        val every60s = sub(interval = 60)
        // A VIP user, the global switch turned off, and a sub-config switch of 0 each refuse the
        // ad.
        assertEquals(listOf(false, false, false), listOf(timeGate("a", every60s, vip = true),
            timeGate("a", every60s, adSwitch = false), timeGate("a", sub(switch = 0, interval = 60))))
        // The first check on key a passes, and a second one within 60 s is refused. Key b keeps
        // its own time, so it passes.
        assertEquals(listOf(true, false, true), listOf(timeGate("a", every60s), timeGate("a", every60s), timeGate("b", every60s)))
        // Storing a time 61 s ago for key a puts it past the 60 s interval, so the next check
        // passes.
        MmkvUtils.save("a", System.currentTimeMillis() - 61_000)
        assertEquals(true, timeGate("a", every60s))
        // Without a config the default 180 s applies; an interval below 1 and a configured splash always show.
        MmkvUtils.save("c", System.currentTimeMillis() - 100_000)
        // 100 s is less than the default 180 s, so key c is still refused.
        assertEquals(false, timeGate("c", null))
        assertEquals(listOf(true, true), listOf(timeGate("d", sub(interval = 0)), timeGate("d", sub(interval = 0))))
        assertEquals(listOf(true, true), listOf(timeGate("e", every60s, logTag = "开屏广告"), timeGate("e", every60s, logTag = "开屏广告")))
    }

    @Test
    fun clickGateShowsOnTheFirstClickThenAfterClickTimes() {
        // firstClick 1 lets the first click show an ad, and clickTimes 2 sets the spacing of the
        // later ones.
        initV3(1, mode = AdModeConfig(click_model_function1 = sub(firstClick = 1, clickTimes = 2, adType = 1)))
        // The click counter is static, so it is reset here in case an earlier test left it raised.
        AdShowHelper.clickCount1 = 0
        withActivity { activity, _ ->
            val outcomes = (1..4).map { n ->
                val listener = RecordingListener()
                AdShowHelper.adEvent(false, true, 1, "click$n", activity, listener)
                idle()
                // A shown ad is closed before the next click, so no open ad dialog is left over to
                // affect the later clicks.
                if ("show" in listener.events) "ad".also { closeLatestAd() } else listener.events.joinToString()
            }
            // The first click shows, the next two are refused, and the fourth shows again.
            assertEquals(listOf("ad", "AD_UNSATISFIED_SHOW", "AD_UNSATISFIED_SHOW", "ad"), outcomes)
            // The first show clears first_click on the stored config, so the first-click rule
            // applies only once.
            assertEquals(0, AdShowHelper.adModeConfig!!.click_model_function1.first_click)
            val refused = RecordingListener()
            AdShowHelper.adEvent(true, true, 1, "vip", activity, refused)
            AdShowHelper.adEvent(false, false, 1, "off", activity, refused)
            // A VIP user or the switch turned off refuses the ad at once, with no idle needed.
            assertEquals(listOf("AD_UNSATISFIED_SHOW", "AD_UNSATISFIED_SHOW"), refused.events)
        }
    }

    @Test
    fun payEventBranchesAndThePopupsThreeButtons() {
        initV3(1, mode = AdModeConfig(pay_model = AdModeConfig.PayModel(1, 1, "开通会员或看广告")))
        withActivity { activity, _ ->
            AdShowHelper.payEvent(true, true, activity, null, "2005", "p", callback)
            AdShowHelper.payEvent(false, false, activity, null, "2005", "p", callback)
            val listener = RecordingListener()
            listOf<(PopupConfigDialog) -> View>({ it.binding!!.ivClose }, { it.binding!!.tvVip }, { it.binding!!.tvAd }).forEach { button ->
                AdShowHelper.payEvent(true, false, activity, listener, "2005", "pay${seen.size}", callback)
                val dialog = ShadowDialog.getLatestDialog() as PopupConfigDialog
                assertEquals("开通会员或看广告", dialog.binding!!.tvTitle.text.toString())
                dialog.binding!!.run { assertLaidOutWide(root, tvAd, tvVip, ivClose) }
                assertEquals(View.GONE, dialog.binding!!.tvCancel.visibility)
                // The close button adds close to seen and the VIP button adds vip; the ad button
                // opens the CSJ rewarded video instead, which listener hears as show.
                button(dialog).performClick()
                idle()
            }
            assertTrue(latestDialogTexts().toString(), "CSJ rewarded video ad" in latestDialogTexts())
            assertEquals(listOf("show"), listener.events)
            // Each pay_model variant, including null, adds one more entry, and these are the last
            // three entries of seen.
            listOf(AdModeConfig.PayModel(1, 0), AdModeConfig.PayModel(0, 1), null).forEach {
                AdShowHelper.setModeConfig(AdModeConfig(pay_model = it))
                AdShowHelper.payEvent(true, false, activity, null, "2005", "p", callback)
            }
        }
        assertEquals(listOf("normal", "normal", "close", "vip", "vip", "normal", "normal"), seen)
    }

    @Test
    fun incentiveModeBranchesAndTheFreeUsesAfterAReward() {
        initV3(1, mode = AdModeConfig(excitation = sub()))
        // These three values are static, so they are reset to a first-click state before the
        // sequence begins.
        AdShowHelper.incentiveCount = 0
        AdShowHelper.incentiveModeFirstClick = true
        AdSwitchManger.incentiveMode = IncentiveMode()
        withActivity { activity, _ ->
            val listener = RecordingListener()
            fun click(vip: Boolean = false, pay: Boolean = false, adSwitch: Boolean = true) =
                AdShowHelper.incentiveModeEvent(pay, vip, adSwitch, activity, listener, "2005", "inc", callback,
                    { seen += "noIncentive" }, { seen += "dialog" })
            fun dialog() = (ShadowDialog.getLatestDialog() as IncentiveModeTipDialog).binding!!
            // Traced against seen: the VIP click adds normal, and the plain click with an empty
            // IncentiveMode adds noIncentive.
            click(vip = true)
            click()
            AdSwitchManger.incentiveMode = IncentiveMode(true, true, 1, IncentiveModeType.INCENTIVE_PAY)
            // With incentive pay mode on, a paying click adds dialog and shows the tip dialog
            // checked below.
            click(pay = true)
            assertEquals("完成观看广告可立即解锁功能，获得1次免费体验次数", dialog().tvTitle.text.toString())
            dialog().run { assertLaidOutWide(root, tvAd, tvVip, ivClose) }
            dialog().tvAd.performClick()
            idle()
            closeLatestAd()
            assertTrue(listener.events.toString(), listener.events.containsAll(listOf("show", "reward", "close")))
            // The watched ad gives the free use back and ends the first-click unlock.
            click()
            click(adSwitch = false)
            click(pay = true, adSwitch = false)
            click()
            // The later tip dialog hides its VIP button; closing it adds close as the last entry
            // of seen.
            assertEquals(View.GONE, dialog().tvVip.visibility)
            dialog().ivClose.performClick()
        }
        assertEquals(listOf("normal", "noIncentive", "dialog", "normal", "normal", "vip", "dialog", "close"), seen)
    }

    /** The popup's content keeps its own width (wider than half the screen), its title clear of the close icon. */
    private fun assertLaidOutWide(root: View, vararg buttons: View) {
        idle()
        val title = root.findViewById<View>(R.id.tvTitle)
        // On a screen 320 px wide, for example, the root must be wider than 160 px.
        assertTrue("${root.width} px", root.width > root.resources.displayMetrics.widthPixels / 2)
        // Both callers pass ivClose last, so the title must start at or below the close icon's
        // bottom edge.
        assertTrue(buttons.all { it.isShown && it.width > 0 && it.height > 0 } && title.top >= buttons.last().bottom)
    }
}
