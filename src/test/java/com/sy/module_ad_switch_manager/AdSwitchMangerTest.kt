/*
 * Checks how AdSwitchManger routes each ad slot to the SDK picked by type, where types 1, 2, 3 and
 * 5 map to CSJ, Kuaishou, GDT and TopOn. It reads the text the SDK views place in the container or
 * the latest dialog. It covers V3 init per type, a V4 config that names a type per slot, splash
 * endings with and without an id, TopOn's per-tag reuse across activities, and the CSJ grid with
 * row ad slots. The chosen type persists between calls, so every case runs initV3 first, and GDT's
 * wrapper is cleared through resetGdtSingleton.
 */
package com.sy.module_ad_switch_manager

import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.sy.lib_base_ad.SplashAdListener
import com.sy.module_ad_switch_manager.AdTestSupport.closeLatestAd
import com.sy.module_ad_switch_manager.AdTestSupport.config
import com.sy.module_ad_switch_manager.AdTestSupport.idle
import com.sy.module_ad_switch_manager.AdTestSupport.initV3
import com.sy.module_ad_switch_manager.AdTestSupport.latestDialogTexts
import com.sy.module_ad_switch_manager.AdTestSupport.texts
import com.sy.module_ad_switch_manager.AdTestSupport.withActivity
import com.zaltabex.lib_ad.ext.CsjAdLazyVerticalGrid
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV4Helper
import com.zaltabex.libbasecoreui.data.adv4.AdV4Type
import com.zaltabex.libbasecoreui.data.entity.ad.AdModeConfig
import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig
import com.zenvatro.libgdtad.AdShowUtils as GdtAdShowUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdSwitchMangerTest {
    /**
     * These names appear in the expected text of each SDK's views, for example "GDT splash ad".
     */
    private val sdkNames = mapOf(1 to "CSJ", 2 to "Kuaishou", 3 to "GDT", 5 to "TopOn")

    @Test
    fun eachTypeRoutesFlowAndRewardToItsSdk() {
        sdkNames.forEach { (type, sdk) ->
            initV3(type)
            withActivity { activity, container ->
                AdSwitchManger.loadInformationFlowAd(activity, "route$type", container, null)
                idle()
                // Depending on the SDK, a flow ad shows native or feed wording, so either is
                // accepted.
                assertTrue("$type flow: ${texts(container)}", "$sdk native ad" in texts(container) || "$sdk feed ad" in texts(container))
                val listener = RecordingListener()
                AdSwitchManger.loadRewardVideoAd(false, false, false, activity, null, "reward$type", listener, false)
                idle()
                // The rewarded video opens as a dialog, so its text is read from the latest
                // showing dialog.
                assertTrue("$type reward", "$sdk rewarded video ad" in latestDialogTexts())
                closeLatestAd()
                // Every SDK's reward reaches the listener (GDT's through the mended adapter), then the close.
                assertTrue("$type: ${listener.events}", listener.events.containsAll(listOf("show", "close")) &&
                        listener.events.any { it == "reward" || it == "verify" })
            }
        }
        // Kuaishou has no banner: the listener hears the error.
        initV3(2)
        withActivity { activity, container ->
            val listener = RecordingListener()
            AdSwitchManger.loadBannerAd(false, false, false, activity, "ksBanner", container, null, 300f, 75f, listener)
            // No idle runs before this check, so the error must be reported during loadBannerAd
            // itself.
            assertEquals(listOf("AD_ERROR"), listener.events)
        }
    }

    @Test
    fun v4TakesEachSlotTypeFromAdV4Type() {
        initV3(2)
        // Both Kuaishou and GDT are initialised so that V4 can send different slots to either of
        // them.
        initV3(3)
        // Splash and banner ids are listed under type 3, and flow and incentive ids under type 2.
        // AdV4Type must report exactly that split.
        SwitchKeyV4Helper.saveV4Config(
            true, AdModeConfig(),
            listOf(AdTypeConfig(3, "1001", openScreenId = "2001", bannerId = "2003"),
                AdTypeConfig(2, "1001", imformationID = "2006", incentiveVideoId = "3005"))
        )
        assertEquals(listOf(3, 3, 2, 2), listOf(AdV4Type.getAdOpenScreenIdType(), AdV4Type.getAdBannerIdType(),
            AdV4Type.getAdImformationIDType(), AdV4Type.getAdIncentiveVideoIdType()))
        AdSwitchManger.initAdSdkV4Ad(androidx.test.core.app.ApplicationProvider.getApplicationContext(), false, 3, config(),
            SwitchKeyV4Helper.getAdModeConfig())
        idle()
        withActivity { activity, container ->
            AdSwitchManger.loadInformationFlowAd(activity, "v4flow", container, null)
            idle()
            // The flow slot is listed under type 2, so Kuaishou serves it even though V4 init was
            // given type 3.
            assertTrue(texts(container).toString(), "Kuaishou feed ad" in texts(container))
            AdSwitchManger.loadBannerAd(activity, "v4banner", container)
            idle()
            assertTrue(texts(container).toString(), "GDT banner ad" in texts(container))
        }
        // While V4 is set, the incentive id comes from the V4 entry. After initV3(1) it is again
        // the AdConfig rewardVideoId.
        assertEquals("3005", AdSwitchManger.getIncentiveId())
        initV3(1)
        assertEquals("2005", AdSwitchManger.getIncentiveId())
    }

    @Test
    fun splashEndsInOneJumpToMainPerSdkOnFillAndNoFill() {
        sdkNames.forEach { (type, sdk) ->
            listOf("2001", if (type == 2) "0" else "").forEach { splashId ->
                if (type == 3) resetGdtSingleton()
                initV3(type, config(splashId))
                withActivity { activity, container ->
                    var jumps = 0
                    AdSwitchManger.loadSplashAd(activity, container, splashId, SplashAdListener { jumps++ })
                    idle()
                    if (splashId == "2001") assertTrue("$type: ${texts(container)}", "$sdk splash ad" in texts(container))
                    // Advancing 6 more seconds lets any splash timer finish. Exactly one jump must
                    // follow, never none and never two.
                    idle(6)
                    assertEquals("type $type, splash id '$splashId'", 1, jumps)
                }
            }
        }
        // Kuaishou's splash arrives after its activity is gone: one jump, no crash.
        initV3(2)
        var jumps = 0
        // The activity is destroyed as soon as the call returns, and the idle that delivers the
        // splash comes later.
        withActivity { activity, container -> AdSwitchManger.loadSplashAd(activity, container, "2001", SplashAdListener { jumps++ }) }
        idle()
        assertEquals(1, jumps)
    }

    @Test
    fun topOnBannerAndFlowOfATagGoToTheLatestActivityAndAClosedFlowShowsAgain() {
        initV3(5)
        withActivity { first, firstContainer ->
            AdSwitchManger.loadBannerAd(first, "sameTag", firstContainer)
            AdSwitchManger.loadInformationFlowAd(first, "sameTag", firstContainer, null)
            idle()
            withActivity { second, container ->
                AdSwitchManger.loadBannerAd(second, "sameTag", container)
                idle()
                assertTrue(texts(container).toString(), "TopOn banner ad" in texts(container))
                AdSwitchManger.loadInformationFlowAd(second, "sameTag", container, null)
                idle()
                assertTrue(texts(container).toString(), "TopOn native ad" in texts(container))
            }
        }
        val listener = RecordingListener()
        val title = withActivity { activity, container ->
            // The second load takes the cached ad; it is closed before the next one is cached.
            AdSwitchManger.loadInformationFlowAd(activity, "flowClose", container, listener)
            idle()
            AdSwitchManger.loadInformationFlowAd(activity, "flowClose", container, listener)
            // Clicks the close control of the ad already shown in the container.
            container.findViewById<View>(com.sy.lib_topon_ad.R.id.native_ad_close).performClick()
            AdSwitchManger.loadInformationFlowAd(activity, "flowClose", container, listener)
            idle()
            assertTrue(texts(container).toString(), "TopOn native ad" in texts(container))
            // The title view is returned out of withActivity, so it can be clicked after the
            // activity has been destroyed.
            container.findViewById<View>(com.sy.lib_topon_ad.R.id.native_ad_title)
        }
        // Leaving the screen destroys the shown ad, so its views report no more clicks.
        title.performClick()
        // Only close may remain once show events are dropped, so the click on the destroyed ad's
        // title must add nothing.
        assertEquals(listOf("close"), listener.events.filter { it != "show" })
    }

    @Test
    fun csjGridKeepsTheUserItemAtARowAdSlotWhileScrolling() {
        val shown = mutableListOf<String>()
        // The 8th item sits on the first row-ad slot (every 7 items).
        val items = (1..8).map { "item$it" }
        withActivity { activity, _ ->
            val size = mutableStateOf(DpSize(100.dp, 100.dp))
            activity.setContent {
                CsjAdLazyVerticalGrid(columns = GridCells.Fixed(4), userData = remember { mutableStateOf(items) },
                    isVip = false, isAdOpen = true, checkCanShowAd = { false }, columnItemSizeState = size, rowItemSizeState = size
                ) { _, item -> DisposableEffect(item) { shown += item; onDispose { shown -= item } }; Box(Modifier.size(10.dp)) }
            }
            idle(1)
            // All eight items must be composed in order, including the eighth at the row-ad
            // position.
            assertEquals(items, shown)
        }
        // Lets compose finish disposing, so no frame of this grid is left pending for the next test.
        idle(1)
    }

    /** The GDT wrapper keeps its first splash activity for the whole process (meant); each case gets a fresh wrapper. */
    private fun resetGdtSingleton() {
        // Sets the private static field instance to null, so the next GDT call builds a fresh
        // wrapper.
        GdtAdShowUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
