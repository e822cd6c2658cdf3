/*
 * Configures every V3 ad slot with one shared sub-config and the five click functions with ad
 * types 1, 2 or 3, then opens V3AdTestActivity. It checks that banner and native ads fill their
 * containers and that the splash ad shows and then clears. Each button is then clicked in turn,
 * and the kind of ad its dialog shows is recorded, with the ad closed before the next click. The
 * need-pay button must open the pay popup.
 */
package com.zaltabex.module_home

import android.view.ViewGroup
import com.sy.module_ad_switch_manager.AdTestSupport.closeLatestAd
import com.sy.module_ad_switch_manager.AdTestSupport.idle
import com.sy.module_ad_switch_manager.AdTestSupport.initV3
import com.sy.module_ad_switch_manager.AdTestSupport.latestDialogTexts
import com.sy.module_ad_switch_manager.AdTestSupport.sub
import com.sy.module_ad_switch_manager.AdTestSupport.texts
import com.sy.module_ad_switch_manager.dialog.PopupConfigDialog
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.baseswitch.VipTemplateSwitch
import com.zaltabex.libbasecoreui.data.entity.ad.AdModeConfig
import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig
import com.zaltabex.module_home.databinding.ActivityV3adTestBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class V3AdTestActivityTest {

    @Test
    fun eachButtonRunsItsAdKindThroughTheStandIns() {
        // One sub-config object is shared by every plain slot below.
        val open = sub()
        initV3(1, mode = AdModeConfig(open_screen = open, banner = open, information = open, insert_screen_half = open,
            insert_screen_full = open, excitation = open, click_model_function1 = sub(adType = 1),
            click_model_function2 = sub(adType = 2), click_model_function3 = sub(adType = 3),
            click_model_function4 = sub(adType = 1), click_model_function5 = sub(adType = 3),
            pay_model = AdModeConfig.PayModel(1, 1)))
        SwitchKeyV3Helper.saveV3Config(true, AdTypeConfig(1), null)
        SwitchKeyUtils.saveV2Switch(true, false, false, VipTemplateSwitch(), emptyMap())
        val activity = Robolectric.buildActivity(V3AdTestActivity::class.java).setup().get()
        // `bind` only wraps views that are already inflated, here the first child of the
        // activity's content frame.
        val binding = ActivityV3adTestBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        idle()
        assertTrue(texts(binding.flAdBannerContainer).toString(), "CSJ banner ad" in texts(binding.flAdBannerContainer))
        assertTrue(texts(binding.flAdContainer).toString(), "CSJ native ad" in texts(binding.flAdContainer))
        binding.tvShowSplashAd.performClick()
        idle()
        assertTrue("CSJ splash ad" in texts(binding.flAdSplashContainer))
        // After `idle(6)` the splash container must be empty again.
        idle(6)
        assertEquals(emptyList<String>(), texts(binding.flAdSplashContainer))
        val shown = with(binding) {
            listOf(tvShowInsertAd, tvShowRewardAd, tvShowFullAd, tvShowInsertAd1, tvShowFullAd1, tvP1, tvP2, tvP3, tvP4, tvP5)
        }.map { button ->
            button.performClick()
            idle()
            // Closing each ad before the next click keeps the next button's dialog the latest one.
            latestDialogTexts().first().also { closeLatestAd() }
        }
        val full = "CSJ full-screen video ad"
        val reward = "CSJ rewarded video ad"
        // The expected list maps ad type 3 (tvP3, tvP5) to the rewarded ad and types 1 and 2 to
        // the full-screen ad. Both interstitial buttons also show the full-screen ad.
        assertEquals(listOf(full, reward, full, full, full, full, full, reward, full, reward), shown)
        binding.tvNeedPay.performClick()
        // The popup is checked without idling, so it must appear synchronously on click.
        assertTrue(ShadowDialog.getLatestDialog() is PopupConfigDialog)
    }
}
