package com.zaltabex.module_host

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.mingyou.backend.BackendServer
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity
import com.zaltabex.libbasecoreui.user.UserInfoEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.module_host.databinding.FragmentMineBinding
import com.zaltabex.module_host.fragment.MineFragment
import com.zaltabex.module_user.network.repository.TemplateRepository
import com.zaltabex.module_user.network.result.TemplateResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The notice is compared whole against TextView text, so any change to its wording or punctuation
 * makes the refund check below run to its deadline and fail.
 */
private const val REFUND_NOTICE = "您的退款申请已处理，款项将在1-3个工作日内原路退回。"

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Started before every test here: the launcher's fetch, the refund notice and the main
     * screen's ads all wait on its answers.
     */
    @Before
    fun startBackend() = BackendServer.start()

    /** Runs the main looper (and lets the network threads answer) until [done] or 60 s. */
    private fun runUntil(done: () -> Boolean): Boolean {
        // The deadline is wall-clock time, because the looper clock only moves when idled by hand,
        // while answers from other threads arrive in real time.
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            // The sleep gives other threads time to post their results. Each pass also moves
            // looper time on by 100 ms, so looper time runs about five times faster than wall
            // time.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Checked again so that a condition met on the last pass still counts.
        return done()
    }

    /** Six seconds of looper time: longer than a splash. */
    private fun settle() = repeat(60) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        // Depth-first in child order. The first match wins; a view that is neither a matching
        // TextView nor a group gives null.
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    /** A launch as the system does it; [agree] answers the privacy dialog of a first launch. */
    private fun launch(agree: Boolean? = null): Pair<LauncherActivity, () -> Intent?> {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // A privacy dialog must show exactly when an answer is given. A later launch with no
        // answer fails here if the dialog shows again.
        assertEquals(agree != null, dialog?.isShowing == true)
        // The buttons are found by their visible text, so a wording change ends in a null-pointer
        // error here.
        if (agree != null) dialog.window!!.decorView.findText(if (agree) "阅读并同意" else "拒绝并退出")!!.performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null result is
        // cached; later calls give the same intent instead of null.
        return launcher to { started ?: shadowOf(app).nextStartedActivity.also { started = it } }
    }

    @Test
    fun firstLaunchAgreeFetchesShowsTheSplashThenTheMainScreenOnce() {
        // a signed-in user (users.json) with a handled refund (refunds.json)
        UserInfoUtils.getInstance().userInfoEntity = UserInfoEntity("b5c0e7d2f1a94c3e8d6b2a7f9e1c4d80", UserInfoEntity.UserInfo(user_name = "旧名"))
        val (launcher, started) = launch(agree = true)
        val splash = launcher.binding!!.splashAdContainer
        assertTrue(runUntil { splash.childCount > 0 })
        assertTrue(SwitchKeyUtils.getPayStatus())
        // Checked while the splash shows: the main screen must not start before the splash ends.
        assertNull(started())
        assertTrue(runUntil { started() != null })
        assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
        assertTrue(launcher.isFinishing)
        settle()
        // After six more seconds nothing else has started, so the main screen was started once.
        assertNull(shadowOf(app).nextStartedActivity)
        // the main screen: an interstitial and a banner in its container on resume
        val main = Robolectric.buildActivity(MainActivity::class.java, started()).setup().get()
        val banner = main.findViewById<ViewGroup>(R.id.fl_banner)
        assertTrue(runUntil { banner.childCount > 0 })
        assertTrue(runUntil { ShadowDialog.getShownDialogs().any { it.window!!.decorView.findText("TopOn interstitial ad") != null } })
        // the fetch refreshed the user, prefetched the VIP template, and the refund notice shows on the main screen
        assertEquals("星空游用户10001", UserInfoUtils.getInstance().userInfoEntity.userInfo.user_name)
        assertEquals(1, (TemplateRepository.templateResult.value as TemplateResult.Success).data.template_type)
        assertTrue(runUntil { ShadowDialog.getShownDialogs().any { it.window!!.decorView.findText(REFUND_NOTICE) != null } })
        // the mine tab's rows scroll: its last row, at first all but hidden above the banner, comes into view and opens
        main.findViewById<TabLayout>(R.id.tab_bar).run { getTabAt(tabCount - 1)!!.select() }
        settle()
        val row = FragmentMineBinding.bind(main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()).tvKf
        val shown = Rect()
        // With immediate set to true the scroll is applied at once. The full-height visible rect
        // then proves the row is not clipped by the banner.
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        settle()
        assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.height)
        row.performClick()
        assertEquals(CustomerServiceActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun rejectClosesTheLauncherWithoutFetching() {
        val (launcher, started) = launch(agree = false)
        settle()
        assertTrue(launcher.isFinishing)
        assertNull(started())
        // Rejecting leaves the agreement flag false, so the next launch shows the dialog again.
        assertFalse(MmkvUtils.get("privacyDialogIsShow", false))
    }

    /** Later launches (privacy agreed before): each outcome of the fetch ends on the main screen, once. */
    @Test
    fun everyFetchOutcomeEndsOnTheMainScreen() {
        // With the flag set, launch() expects no dialog.
        MmkvUtils.save("privacyDialogIsShow", true)
        // channel oppo: v4 off (no splash); vivo: v3 not configured; an unreachable server
        listOf<() -> Unit>({ AppConfigInfo.CHANNEL = "oppo" }, { AppConfigInfo.CHANNEL = "vivo" },
            { AppConfigInfo.HTTP_HOST = "offline.example" }).forEach { setUp ->
            setUp()
            val (launcher, started) = launch()
            assertTrue(runUntil { started() != null })
            assertEquals(MainActivity::class.java.name, started()!!.component!!.className)
            assertTrue(launcher.isFinishing)
            settle()
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }
}
