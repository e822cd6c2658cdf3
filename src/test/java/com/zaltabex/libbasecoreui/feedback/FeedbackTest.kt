/*
 * Each test starts the local BackendServer before running. FeedbackPrevActivity lists feedback
 * types, and tapping one opens ThreeFeedbackActivity. Submitting with empty fields leaves the form
 * open; submitting with content and contact finishes it. The backend's stored list is then read
 * back with OkHttp, and its last entry is compared field by field. The second test switches
 * APPLICATION_ID to an app with no types, which leads to a single fallback type.
 */
package com.zaltabex.libbasecoreui.feedback

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mingyou.backend.BackendServer
import com.zaltabex.libbasecoreui.R
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @Before
    fun setUp() = BackendServer.start()

    @Test
    fun pickATypeThenSendTheFormWhichTheBackendStores() {
        // The backend returns five types for this app.
        val types = typesShown(5)
        assertEquals("功能建议", (types.getChildAt(1) as TextView).text)
        types.getChildAt(1).performClick()
        val form = Robolectric.buildActivity(ThreeFeedbackActivity::class.java,
            shadowOf(types.context as FeedbackPrevActivity).nextStartedActivity).setup().get()
        val submit = form.findViewById<View>(R.id.tvSubmit)
        submit.performClick()
        // Submitting with both fields empty must not close the form.
        assertFalse(form.isFinishing)
        form.findViewById<EditText>(R.id.etContent).setText("希望增加更多题目")
        form.findViewById<EditText>(R.id.etContact).setText("qq 10001")
        submit.performClick()
        // Sending is asynchronous, so the test waits until the form closes.
        waitUntil { form.isFinishing }
        val url = "https://app-host.example/api/v1/cms/feedback?app_id=com.mingyou.xingk"
        val stored = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONArray("data") }
        // The array's last entry is taken to be the one just sent.
        val last = stored.getJSONObject(stored.length() - 1)
        // 功能建议, second in the list, is stored under its own id.
        assertEquals(listOf("希望增加更多题目", "qq 10001", "意见反馈", "2"),
            listOf("content", "contact", "title", "type").map { last.get(it).toString() })
    }

    @Test
    fun typesFallBackToBugReportWhenTheBackendHasNone() {
        // An app id the backend has no types for.
        AppConfigInfo.APPLICATION_ID = "com.example.none"
        assertEquals("Bug反馈", (typesShown(1).getChildAt(0) as TextView).text)
    }

    private fun typesShown(count: Int): RecyclerView {
        val list = Robolectric.buildActivity(FeedbackPrevActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.rvFeedbackType)
        // childCount counts rows that are laid out, so layout must have run too.
        waitUntil { list.childCount == count }
        return list
    }

    private fun waitUntil(done: () -> Boolean) {
        // Up to 200 rounds 50 ms apart, about 10 s. The looper is idled before each check, so a
        // condition that already holds returns without sleeping.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
