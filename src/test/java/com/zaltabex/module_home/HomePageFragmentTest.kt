/*
 * Hosts HomePageFragment in a plain activity with the user signed out and V2/V3 switches saved,
 * then taps each button. For each tap it checks the screens started, a toast, ARouter log lines or
 * a permission dialog. Started intents are drained after every tap, so each check sees only what
 * that tap caused. Taps are spaced past the fragment's fast-click guard.
 */
package com.zaltabex.module_home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.sy.module_ad_switch_manager.AdTestSupport.idle
import com.sy.module_ad_switch_manager.AdTestSupport.initV3
import com.sy.module_ad_switch_manager.AdTestSupport.latestDialogTexts
import com.sy.module_ad_switch_manager.AdTestSupport.sub
import com.sy.module_ad_switch_manager.AdTestSupport.texts
import com.torsavel.lib_article.ui.ArticleActivity
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.baseswitch.VipTemplateSwitch
import com.zaltabex.libbasecoreui.data.entity.ad.AdModeConfig
import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig
import com.zaltabex.module_home.databinding.FragmentHomePageBinding
import com.zaltabex.module_user.activity.login.LoginActivity
import com.zaltabex.module_user.signedOut
import com.zaltabex.module_user.vip.VipTemplateActivity
import com.zenvatro.module_play_video.activity.FullScreenVideoActivity
import com.zenvatro.module_play_video.activity.VideoListPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest {

    @Test
    fun eachButtonReachesItsScreenOrGate() {
        signedOut()
        // The information slot is configured so the native ad below is expected in `flowLayout`.
        initV3(1, mode = AdModeConfig(information = sub()))
        SwitchKeyV3Helper.saveV3Config(true, AdTypeConfig(1), null)
        SwitchKeyUtils.saveV2Switch(true, false, false, VipTemplateSwitch(1, 0), emptyMap())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomePageFragment()
        // `commitNow` attaches the fragment synchronously, so `requireView()` works right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        val binding = FragmentHomePageBinding.bind(fragment.requireView())
        // The text itself is the failure message, so a mismatch shows what the channel info line
        // actually says.
        assertTrue(binding.tvChannelInfo.text.toString(), "付费模板:1" in binding.tvChannelInfo.text)
        assertTrue("CSJ native ad" in texts(binding.flowLayout))

        /** Taps [view] past the fast-click guard (500 ms of the wall clock); the screens it started, in order. */
        fun tap(view: View): List<String> {
            // 510 ms exceeds the 500 ms guard, so this tap is never swallowed as a repeat of the
            // previous one.
            Thread.sleep(510)
            view.performClick()
            idle()
            // Draining until null also clears the pending intents for the next tap. The drained
            // list is reversed to give the start order that the caller compares.
            return generateSequence { shadowOf(activity).nextStartedActivity?.component?.className }.toList().reversed()
        }
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        with(binding) {
            assertEquals(listOf(V3AdTestActivity::class.java.name), tap(tvV3Ad))
            assertEquals(listOf(VipTemplateActivity::class.java.name), tap(tvPayVip))
            assertEquals(listOf(ArticleActivity::class.java.name), tap(tvArticle))
            assertEquals(listOf(VideoListPlayActivity::class.java.name), tap(tvGoPlayVideoList))
            // Each of the two buttons must start exactly one full-screen video screen.
            assertEquals(List(2) { FullScreenVideoActivity::class.java.name }, tap(tvGoPlayVideo) + tap(tvGoPlayVideoUrl))
            // Not signed in: the sign-in page, then the pay gate opens the VIP page.
            assertEquals(listOf(LoginActivity::class.java.name, VipTemplateActivity::class.java.name), tap(tvGoUserinfo))
            tap(tvPayFunction)
            assertEquals("进入了付费功能页！", toast())
            // These three buttons start no activity directly; the log count below shows that the
            // navigation went through ARouter instead, once per button.
            listOf(tvGoVideoList, tvGoCollection, tvGoPlayHistory).forEach { assertEquals(emptyList<String>(), tap(it)) }
            assertEquals(3, ShadowLog.getLogsForTag("ARouter").count { "FRAGMENT_CONTAINER_ACTIVITY" in it.msg })
            tap(tvCamera)
            // The dialog's texts are the failure message; only the prefix of one line is matched.
            assertTrue(latestDialogTexts().toString(), latestDialogTexts().any { it.startsWith("相机权限") })
            tap(tvSelectPhoto)
            assertTrue(latestDialogTexts().toString(), latestDialogTexts().any { it.startsWith("相册权限") })
        }
    }
}
