/*
 * Tests of the about, agreement and customer service screens. open() chains screens: it starts
 * from the last opened activity (or a blank one on the first call) and takes the intent from that
 * activity's shadow, falling back to the application's shadow. It then checks the intent's target
 * class, builds that activity, and remembers it as last. The chain goes about us to privacy
 * policy, the buy agreement is opened directly, and customer service leads to feedback.
 */
package com.zaltabex.libbasecoreui.ui

import android.app.Activity
import android.app.Application
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zaltabex.libbasecoreui.R
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils.ProtocolType
import com.zaltabex.libbasecoreui.feedback.FeedbackPrevActivity
import com.zaltabex.libbasecoreui.utils.JumpActivityUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aboutUsShowsTheAppAndOpensThePrivacyPolicy() {
        val about = open<AboutUsActivity> { JumpActivityUtils.goAboutUsActivity(it) }
        assertEquals(listOf("关于我们", "星空游", "版本 2.0.0"), listOf(R.id.tvTitle, R.id.tvAppName, R.id.tvVersion).map { about.text(it) })
        val policy = open<PrivacyWebActivity> { about.findViewById<TextView>(R.id.tvPrivacy).performClick() }
        assertEquals("隐私政策", policy.text(R.id.tvTitle))
        // The policy page loads PRIVACY_URL itself.
        assertEquals(AppConfigInfo.PRIVACY_URL, shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theBuyAgreementHasNoAddressSoItShowsTheMembershipText() {
        val page = open<PrivacyWebActivity> { PrivacyWebActivity.start(it, ProtocolType.BUY_PROTOCOL) }
        assertEquals("会员服务协议", page.text(R.id.tvTitle))
        // Because the agreement has no address, the page loads HTML data instead, and this data
        // must contain vipDesc.
        val shown = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        assertTrue(shown.contains(PrivacyConstantsUtils.vipDesc))
    }

    @Test
    fun customerServiceLeadsToFeedback() {
        val service = open<CustomerServiceActivity> { CustomerServiceActivity.start(it) }
        assertTrue(service.text(R.id.tvServiceInfo).contains(AppConfigInfo.APP_COMPANY))
        // open() itself asserts the target class, so nothing more is checked here.
        open<FeedbackPrevActivity> { service.findViewById<TextView>(R.id.tvFeedback).performClick() }
    }

    /** Runs [start] from the screen the last call opened (or the app) and opens what it started, as the system does. */
    private inline fun <reified A : Activity> open(start: (Activity) -> Unit): A {
        // JUnit makes a new test instance for each test, so last starts null and the first call
        // uses a blank activity.
        val from = last ?: Robolectric.buildActivity(Activity::class.java).setup().get()
        start(from)
        // The application's shadow covers starts made with the application context.
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get().also { last = it }
    }

    private var last: Activity? = null

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
}
