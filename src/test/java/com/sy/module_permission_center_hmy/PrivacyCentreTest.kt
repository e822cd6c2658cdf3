/*
 * Robolectric tests walk through the privacy centre. An ARouter route opens the settings screen,
 * and its list rows are checked by title and clicked to see which activity each one starts. The
 * collection list and third-party list screens are built directly. The third-party list is built
 * twice, once before and once after a JSON payload is saved through MmkvUtils, so both its empty
 * state and its filled state are seen.
 */
package com.sy.module_permission_center_hmy

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.sy.module_permission_center_hmy.collectlist.PersonInfoCollectionListActivity
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyCentreTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theRouteOpensTheSettingsWhoseRowsOpenThePolicyAndTheLists() {
        // navigation() is given no context, so the started intent is taken from the application's
        // shadow rather than from an activity.
        ARouter.getInstance().build("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY").navigation()
        val settings = Robolectric.buildActivity(PrivacySettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = settings.rows(R.id.rclAgreement)
        assertEquals(listOf("隐私政策", "个人信息收集清单", "第三方信息共享清单", "系统权限管理"), rows.map { it.text(R.id.tvTitle) })
        // Each click's intent is consumed by nextStartedActivity, so the next row reads its own
        // intent. Only the first three rows are clicked; the fourth row's target is not checked.
        val opened = rows.take(3).map { it.performClick(); shadowOf(settings).nextStartedActivity.component!!.className }
        assertEquals(listOf(PrivacyWebActivity::class.java, PersonInfoCollectionListActivity::class.java,
            ThirdManifestActivity::class.java).map { it.name }, opened)
    }

    @Test
    fun theListsShowWhatTheAppSaved() {
        val collected = Robolectric.buildActivity(PersonInfoCollectionListActivity::class.java).setup().get()
        // itemCount counts every adapter item, so 8 holds even if fewer rows are laid out as
        // children.
        assertEquals(8, collected.findViewById<RecyclerView>(R.id.rclInfoList).adapter!!.itemCount)
        assertEquals("获取网络连接", collected.rows(R.id.rclInfoList)[0].text(R.id.tvContent).substringBefore("，"))
        // The app ships no third-party SDK list: the screen says so.
        var third = Robolectric.buildActivity(ThirdManifestActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, third.findViewById<View>(R.id.tvEmptyTip).visibility)
        // The payload is saved before the second build so the new screen finds it when it is
        // created. Its info array is expected below joined with "、" under the purpose, on a second
        // line.
        MmkvUtils.save("WEB_PRIVACY_DATA", """{"permissionDescription":[],"policyList":[{"name":"统计SDK","purpose":"统计分析","info":["设备信息","网络状态"]}]}""")
        third = Robolectric.buildActivity(ThirdManifestActivity::class.java).setup().get()
        val sdk = third.rows(R.id.rvThirdManifest).single()
        assertEquals("统计SDK" to "统计分析\n设备信息、网络状态", sdk.text(R.id.tvName) to sdk.text(R.id.tvContent))
        assertEquals(View.GONE, third.findViewById<View>(R.id.tvEmptyTip).visibility)
    }

    private fun Activity.rows(list: Int): List<View> {
        // Idling the main looper runs posted adapter updates and layout first; without this,
        // childCount can still be 0. Only attached children are returned, so rows scrolled off
        // screen are left out.
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = findViewById<RecyclerView>(list)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
