/*
 * Shared helpers for the ad tests in this package. config gives each slot its own id from 2001 to
 * 2006, so a test can tell which id a call used. initV3 asserts that AdSwitchManger's V3 init
 * reported success once the looper has idled. withActivity wraps each check in a fresh
 * FragmentActivity, and texts, latestDialogTexts, findText and closeLatestAd read and drive the
 * views the SDKs add. RecordingListener turns callbacks into names so that order can be asserted.
 */
package com.sy.module_ad_switch_manager

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.sy.lib_base_ad.AdConfig
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.SimpleAdListener
import com.zaltabex.libbasecoreui.data.entity.ad.AdModeConfig
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Shared setup of the ad tests: SDK init through AdSwitchManger, a host activity, and reading what the stand-ins show. */
object AdTestSupport {
    /** Numeric ids, as Kuaishou needs; splash id "0" is Kuaishou's no-fill id. */
    fun config(splashId: String = "2001") = AdConfig().apply {
        adAppId = "1001"; adAppKey = "key"; this.splashId = splashId
        interactionId = "2002"; bannerId = "2003"; fullScreenVideoId = "2004"; rewardVideoId = "2005"; informationFlowId = "2006"
    }

    fun initV3(type: Int, config: AdConfig = config(), mode: AdModeConfig? = null) {
        var result: Boolean? = null
        // If the callback never runs, result stays null and the assertion below fails, naming the
        // type.
        AdSwitchManger.initAdSdkV3(ApplicationProvider.getApplicationContext<Application>(), false, type, config, mode) { result = it }
        idle()
        assertEquals("init of type $type", true, result)
    }

    /**
     * With 0 seconds it runs only the tasks that are already due. A larger value moves the clock
     * ahead and runs delayed tasks as well.
     */
    fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs block with a resumed activity holding a container, then destroys the activity (releasing per-tag managers). */
    fun <T> withActivity(block: (FragmentActivity, FrameLayout) -> T): T {
        val controller: ActivityController<FragmentActivity> = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val container = FrameLayout(controller.get())
        controller.get().setContentView(container)
        try {
            return block(controller.get(), container)
        } finally {
            // Running this in finally means the activity is destroyed even when the block's
            // assertion throws.
            controller.pause().stop().destroy()
        }
    }

    /**
     * Collects text depth first, with children in index order; views that are neither text nor
     * groups add nothing.
     */
    fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * When there is no dialog or it is not showing, this passes null to texts and so returns an
     * empty list.
     */
    fun latestDialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView.let(::texts)

    /** Taps the "关闭" control of the latest full-screen placeholder. */
    fun closeLatestAd() {
        // The !! fails the test when there is no dialog or no control with that text.
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "关闭")!!.performClick()
        idle()
    }

    /**
     * Returns the first matching TextView in depth-first order, or null.
     */
    fun findText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * By default the switch is 1 and every other field is 0.
     */
    fun sub(switch: Int = 1, interval: Int = 0, firstClick: Int = 0, clickTimes: Int = 0, adType: Int = 0) =
        AdModeConfig.SubConfig(switch, interval, firstClick, clickTimes, adType)
}

/** Records what reaches a listener: show, close, click, reward, complete and the AdErrorEnum of load errors. */
class RecordingListener : SimpleAdListener() {
    /**
     * Events are appended in the order the callbacks arrive.
     */
    val events = mutableListOf<String>()
    override fun onAdShow() { events += "show" }
    override fun onAdClose() { events += "close" }
    override fun onAdVideoBarClick() { events += "click" }
    override fun onVideoComplete() { events += "complete" }
    override fun onRewardVerify() { events += "verify" }
    override fun onAdReward(rewardValue: String?, bundle: Bundle?) { events += "reward" }
    /**
     * The enum name is recorded, for example AD_ERROR or AD_UNSATISFIED_SHOW.
     */
    override fun onAdLoadError(errorCode: AdErrorEnum, errorMessage: String?) { events += errorCode.name }
}
