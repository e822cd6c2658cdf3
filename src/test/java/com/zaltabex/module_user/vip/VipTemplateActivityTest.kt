/*
 * Drives the VIP purchase screens under Robolectric against the backend replacement. open loads a
 * template, builds VipTemplateActivity and waits until its goods and pay button are on screen. The
 * tests then tap Compose nodes found by their text through the semantics tree and poll toasts
 * through until, which advances the main looper a little on each round. ShadowChoreographer is
 * paused while a test runs, so frames come only as looper time moves, and close tears the screen
 * down so no frame is left pending for the next test. The last test covers the XML screen
 * UiVipActivity through its views instead of semantics.
 */
package com.zaltabex.module_user.vip

import android.app.Activity
import android.app.Application
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.mingyou.backend.BackendServer
import com.mingyou.payment.PaySdk
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.VipTemplateSwitch
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity
import com.zaltabex.libbasecoreui.upload.Channel
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.R
import com.zaltabex.module_user.dialog.VipPayDialog
import com.zaltabex.module_user.network.repository.TemplateRepository
import com.zaltabex.module_user.network.retrofit.UserNetwork
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VipTemplateActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Runs the main looper (and its frames) until [done], for up to about 10 s. */
    private fun until(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            Thread.sleep(15)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // One last check after the rounds run out, so a timeout fails with a message instead of
        // returning as if the condition held.
        assertTrue("timed out", done())
    }

    /**
     * Set only by open; JUnit makes a new instance for each test, so it stays null in the XML
     * screen test.
     */
    private var controller: ActivityController<VipTemplateActivity>? = null

    /** Ends the screen and its frames: a frame left pending would starve Compose in the next test. */
    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun open(templateType: Int): VipTemplateActivity {
        BackendServer.start()
        ShadowChoreographer.setPaused(true) // frames only as time moves on: the pulsing pay pill never ends
        // Loads the template for this type, blocking, before the activity is built.
        runBlocking { TemplateRepository.loadTemplate(templateType) }
        val activity = Robolectric.buildActivity(VipTemplateActivity::class.java).setup().also { controller = it }.get()
        // Both the goods list and the pay button must be present before any tap, since tap throws
        // on a missing node.
        until { activity.viewModel.goodsList.value.isNotEmpty() && activity.node("确认支付") != null }
        return activity
    }

    /**
     * Depth-first search of the view tree for the first view that is a Compose root.
     */
    private fun View.composeRoot(): ViewRootForTest? =
        this as? ViewRootForTest ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.composeRoot() }

    /**
     * Pre-order search for the first node whose Text list holds an entry equal to text; a parent
     * matches before any of its children.
     */
    private fun SemanticsNode.find(text: String): SemanticsNode? =
        takeIf { config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: children.firstNotNullOfOrNull { it.find(text) }

    private fun Activity.node(text: String) = window.decorView.composeRoot()?.semanticsOwner?.rootSemanticsNode?.find(text)

    /** Taps the composable that shows [text]. */
    private fun Activity.tap(text: String) {
        // Throws if no node shows text or if that node has no click action.
        node(text)!!.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Makes the package manager report the app as installed, so the pay flow's client checks see
     * it.
     */
    private fun install(packageName: String) =
        shadowOf(app.packageManager).installPackage(PackageInfo().also { it.packageName = packageName })

    /** ToastUtils shows its text in a view of its own. */
    private fun toastIs(text: String) =
        { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text }

    @Test
    fun theCommonTemplateTakesTheChosenGoodsToAnUnpaidPayment() {
        val activity = open(1)
        // The agreement link starts PrivacyWebActivity.
        activity.tap("《会员服务协议》")
        assertEquals(PrivacyWebActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Pay is tapped three times with a different result each time: first the agreement prompt,
        // then, after choosing 月度会员, the missing WeChat client, and once WeChat is installed, an
        // unfinished payment. The user is still not a VIP at the end.
        activity.tap("连续包月")
        activity.tap("确认支付")
        until(toastIs("请先阅读并勾选同意协议"))

        activity.tap("月度会员")
        activity.tap("确认支付")
        until(toastIs("请先安装微信客户端！"))

        install("com.tencent.mm")
        activity.tap("确认支付")
        until(toastIs("支付未完成"))
        assertFalse(UserInfoUtils.getInstance().isVip)
    }

    @Test
    fun aPaidAnswerRefreshesTheUserAndReportsThePayment() {
        val activity = open(1)
        val user = runBlocking { UserNetwork.login("vip-test") }.data
        // Stores the logged-in user under another name, so a refresh after payment shows when the
        // name returns to the server's.
        UserInfoUtils.getInstance().userInfoEntity = user.copy(userInfo = user.userInfo.copy(user_name = "旧名字"))
        SwitchKeyUtils.saveV2Switch(true, false, false, VipTemplateSwitch(1, 0), Channel.entries.associate { it.name to true })
        AppConfigInfo.CHANNEL = "oppo"
        ShadowBuild.setBrand("OPPO")
        install("com.tencent.mm")

        // The SDK answers the next payment as paid.
        PaySdk.answerNextPaymentPaid()
        activity.tap("确认支付")
        until { UserInfoUtils.getInstance().userInfoEntity.userInfo.user_name == user.userInfo.user_name }
        // The refreshed user is still not a VIP, so this test checks the refresh and the report,
        // not VIP status.
        assertFalse(UserInfoUtils.getInstance().isVip)
        // Polls the backend's record of uploads until one body has dataType 7 and payAmount 1800.
        until {
            val uploads = OkHttpClient().newCall(Request.Builder().url("https://app-host.example/api/v1/public/uploads").build())
                .execute().use { JSONArray(it.body!!.string()) }
            (0 until uploads.length()).map { uploads.getJSONObject(it).getJSONObject("body") }
                .any { it.optInt("dataType") == 7 && it.optInt("payAmount") == 1800 }
        }
    }

    @Test
    fun theCustomTemplateOffersOnceOnTheFirstBackPress() {
        val activity = open(2)
        // On the first back press the custom template shows VipPayDialog instead of finishing,
        // with the current good at vip_type 1.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as VipPayDialog
        assertEquals(1, activity.viewModel.currentGood.value!!.vip_type)
        fun View.withText(text: String): View? =
            takeIf { (it as? TextView)?.text == text } ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }
        // Taps the Alipay choice inside the dialog's own window.
        dialog.window!!.decorView.withText("支付宝支付")!!.performClick()
        until(toastIs("请先安装支付宝客户端！"))

        // The second back press does finish the screen.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theXmlScreenListsTheGoodsAndStopsAtTheMissingAlipay() {
        BackendServer.start()
        val activity = Robolectric.buildActivity(UiVipActivity::class.java).setup().get()
        val goods = activity.findViewById<RecyclerView>(R.id.rclGoods)
        // Waits until the adapter holds four goods and one good is chosen, before choosing Alipay
        // and paying.
        until { goods.adapter!!.itemCount == 4 && activity.viewModel.currentGood.value != null }
        activity.findViewById<View>(R.id.btnAliPay).performClick()
        Thread.sleep(310) // past the fast-click guard, which reads the wall clock
        activity.findViewById<View>(R.id.btnPay).performClick()
        until(toastIs("请先安装支付宝客户端！"))
    }
}
