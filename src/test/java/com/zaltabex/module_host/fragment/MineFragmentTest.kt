/*
 * Exercises the mine tab while signed out and while signed in, with the shared user singleton
 * cleared before each test. mineTab attaches a fresh MineFragment to a bare FragmentActivity and
 * binds its view, and opened clicks a row and returns the class of the screen it started. One test
 * walks the plain rows, then the clear-cache confirm, the loading dialog and the toast. The other
 * saves the pay switch so the login entry shows, and checks its text and target before and after a
 * user is set, rebuilding the tab to read the new state.
 */
package com.zaltabex.module_host.fragment

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.sy.module_permission_center_hmy.PrivacySettingActivity
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.VipTemplateSwitch
import com.zaltabex.libbasecoreui.dialog.LoadingDialog
import com.zaltabex.libbasecoreui.ui.AboutUsActivity
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity
import com.zaltabex.libbasecoreui.user.UserInfoEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_host.databinding.FragmentMineBinding
import com.zaltabex.module_user.activity.login.LoginActivity
import com.zaltabex.module_user.activity.userinfo.UserInfoActivity
import com.zaltabex.module_user.idle
import com.zaltabex.module_user.signedOut
import com.zaltabex.module_user.toastText
import com.zaltabex.module_user.ui.helpcenter.HelpCenterActivity
import com.zaltabex.module_user.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Before
    fun signOut() = signedOut()

    private fun mineTab(): Pair<FragmentActivity, FragmentMineBinding> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to FragmentMineBinding.bind(fragment.requireView())
    }

    private fun FragmentActivity.opened(row: View): String {
        row.performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Some rows start through the activity and others through the application context. The
        // activity's shadow is tried first, and the application's is used when the activity
        // recorded nothing.
        return (shadowOf(this).nextStartedActivity ?: shadowOf(app).nextStartedActivity).component!!.className
    }

    @Test
    fun eachRowReachesItsScreen() {
        val (activity, mine) = mineTab()
        // With no switch saved in this test, the login entry is expected to be hidden.
        assertEquals(View.GONE, mine.tvLogin.visibility)
        assertEquals(listOf(PrivacySettingActivity::class.java, AboutUsActivity::class.java, HelpCenterActivity::class.java,
            CustomerServiceActivity::class.java).map { it.name }, listOf(mine.tvYs, mine.tvAbout, mine.tvFeedback, mine.tvKf).map { activity.opened(it) })

        mine.tvClean.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.withText("确定").performClick()
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog && ShadowDialog.getLatestDialog().isShowing)
        // Advances main-looper time by 1.5 s, within which the loading dialog is expected to close
        // and the success toast to appear.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("清理成功", toastText())
    }

    @Test
    fun theLoginEntryShowsWithThePaySwitchAndFollowsTheLoginState() {
        SwitchKeyUtils.saveV2Switch(true, false, false, VipTemplateSwitch(), emptyMap())
        var (activity, mine) = mineTab()
        assertEquals("登录/注册", mine.tvLogin.text)
        assertEquals(LoginActivity::class.java.name, activity.opened(mine.tvLogin))
        UserInfoUtils.getInstance().userInfoEntity = UserInfoEntity("t", UserInfoEntity.UserInfo(10001, "星空游用户10001"))
        // A fresh tab is built after the user is set, and the destructured vars are reassigned to
        // point at it and its binding.
        mineTab().let { activity = it.first; mine = it.second }
        assertEquals("星空游用户10001\nID:10001", mine.tvLogin.text)
        assertEquals(UserInfoActivity::class.java.name, activity.opened(mine.tvLogin))
        // Lets posted main-looper work run briefly before the test ends.
        idle()
    }
}
