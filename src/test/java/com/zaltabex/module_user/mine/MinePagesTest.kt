/*
 * Checks the user module's two mine pages, the compose one and the XML one, each attached to a
 * bare FragmentActivity with the user signed out first. started reads the recorded intent from the
 * activity's shadow, or from the application's when the activity's is empty. The compose test
 * saves the pay switch, taps each titled row by its text through the semantics helpers, and
 * compares the started screen. It then checks that the feedback dot clears, that the rating row
 * opens the store link and that clearing the cache shows a dialog.
 */
package com.zaltabex.module_user.mine

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.sy.module_permission_center_hmy.PrivacySettingActivity
import com.sy.module_permission_center_hmy.ThirdManifestActivity
import com.sy.module_permission_center_hmy.collectlist.PersonInfoCollectionListActivity
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.VipTemplateSwitch
import com.zaltabex.libbasecoreui.feedback.ReportFeedbackActivity
import com.zaltabex.libbasecoreui.ui.AboutUsActivity
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity
import com.zaltabex.module_user.activity.login.LoginActivity
import com.zaltabex.module_user.databinding.FragmentUserMineBinding
import com.zaltabex.module_user.tap
import com.zaltabex.module_user.ui.helpcenter.HelpCenterActivity
import com.zaltabex.module_user.signedOut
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

@RunWith(RobolectricTestRunner::class)
class MinePagesTest {

    @Before
    fun signOut() = signedOut()

    /**
     * A getter, so the application is fetched from the current test environment on each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun host(fragment: Fragment): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }

    private fun FragmentActivity.started(): Intent = shadowOf(this).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    @Test
    fun theComposeRowsReachTheirScreensAndTheFeedbackDotGoesOnceSeen() {
        SwitchKeyUtils.saveV2Switch(true, false, false, VipTemplateSwitch(), emptyMap())
        val fragment = ComposeMineFragment()
        val activity = host(fragment)
        // The feedback dot shows before its row is opened and is expected to be gone after the
        // loop.
        assertTrue(fragment.viewModel.userUiState.value.mDot)
        val rows = listOf("反馈与投诉" to HelpCenterActivity::class.java, "关于我们" to AboutUsActivity::class.java,
            "联系客服" to CustomerServiceActivity::class.java, "隐私设置" to PrivacySettingActivity::class.java,
            "举报反馈" to ReportFeedbackActivity::class.java, "个人信息收集清单" to PersonInfoCollectionListActivity::class.java,
            "第三方共享清单" to ThirdManifestActivity::class.java, "登录/注册" to LoginActivity::class.java)
        rows.forEach { (title, screen) ->
            activity.tap(title)
            // The title is the assertion message, so a failure names the row that went to the
            // wrong screen.
            assertEquals(title, screen.name, activity.started().component!!.className)
        }
        assertFalse(fragment.viewModel.userUiState.value.mDot)
        activity.tap("给个好评")
        // The rating row's intent is expected to carry a market URI built from the app's package
        // name.
        assertEquals("market://details?id=${app.packageName}", activity.started().dataString)
        activity.tap("清理缓存")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theXmlPageWiresItsRows() {
        val fragment = XmlMineFragment()
        val activity = host(fragment)
        val page = FragmentUserMineBinding.bind(fragment.requireView())
        // Waits 310 ms before the click so it is not dropped as a too-quick repeat.
        Thread.sleep(310)
        page.stThirdSdkList.performClick()
        assertEquals(ThirdManifestActivity::class.java.name, activity.started().component!!.className)
    }
}
