/*
 * Checks AdUtil's pay-or-ad gate. A position that is not yet usable shows the pay popup. Watching
 * the reward ad from that popup runs the held action only when the ad closes, and afterwards the
 * position runs at once. Once the pay checkpoint is switched off, any position runs directly.
 */
package com.zaltabex.libbasecoreui.utils

import com.sy.module_ad_switch_manager.AdTestSupport.closeLatestAd
import com.sy.module_ad_switch_manager.AdTestSupport.idle
import com.sy.module_ad_switch_manager.AdTestSupport.initV3
import com.sy.module_ad_switch_manager.AdTestSupport.withActivity
import com.sy.module_ad_switch_manager.dialog.PopupConfigDialog
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.VipTemplateSwitch
import com.zaltabex.libbasecoreui.data.entity.ad.AdModeConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdUtilTest {

    @Test
    fun payOrAdGateRunsFreeFeaturesAndUnlocksPaidOnesWithTheRewardAd() {
        initV3(1, mode = AdModeConfig(pay_model = AdModeConfig.PayModel(1, 1)))
        SwitchKeyUtils.saveV2Switch(true, false, false, VipTemplateSwitch(pay_check_point = 1), emptyMap())
        // Precondition: position 3 starts locked, so the first call must reach the gate.
        assertFalse(PublicFunction.checkCanUsedByPosition(3, false))
        withActivity { activity, _ ->
            var runs = 0
            // The click ad of position 3 is not configured, so the gate goes on to the pay popup.
            AdUtil.funcInterceptor(activity, 3) { runs++ }
            idle()
            (ShadowDialog.getLatestDialog() as PopupConfigDialog).binding!!.tvAd.performClick()
            idle()
            // Showing the ad alone must not run the action; only closing it does, as checked next.
            assertEquals(0, runs)
            closeLatestAd()
            assertEquals(1, runs)
            // A watched position runs at once from then on.
            AdUtil.funcInterceptor(activity, 3) { runs++ }
            idle()
            assertEquals(2, runs)
            // With the pay checkpoint off every position is free.
            SwitchKeyUtils.saveV2Switch(true, false, false, VipTemplateSwitch(pay_check_point = 0), emptyMap())
            // Position 4 was never unlocked, so its run proves that checkpoint 0 bypasses the gate
            // rather than reusing the earlier unlock.
            AdUtil.funcInterceptor(activity, 4) { runs++ }
            idle()
            assertEquals(3, runs)
        }
    }
}
