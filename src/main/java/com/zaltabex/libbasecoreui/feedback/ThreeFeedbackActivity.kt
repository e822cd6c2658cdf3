/*
 * A feedback form screen. Tapping submit trims the content and rejects it when empty; otherwise it
 * posts JSON with the app id, type, title, content and contact to cms/feedback under
 * AppConfigInfo.getUrl. The call runs on the IO dispatcher inside lifecycleScope while
 * BaseActivity's loading dialog shows, and the screen finishes only on code 200. Subclasses
 * override pageTitle, which sets both the bar title and the submitted title.
 */
package com.zaltabex.libbasecoreui.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.R
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.ui.initTitleBar
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 反馈表单：内容必填、联系方式选填，提交到 cms/feedback（带反馈类型与页面标题）
 */
open class ThreeFeedbackActivity : BaseActivity() {

    open val pageTitle = "意见反馈"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_three_feedback)
        initTitleBar(pageTitle)
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            val content = findViewById<EditText>(R.id.etContent).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入反馈内容")
            } else {
                submit(content, findViewById<EditText>(R.id.etContact).text.toString().trim())
            }
        }
    }

    private fun submit(content: String, contact: String) {
        val body = JSONObject()
            .put("app_id", AppConfigInfo.APPLICATION_ID)
            .put("type", intent.getIntExtra(TYPE, 0))
            .put("title", pageTitle)
            .put("content", content)
            .put("contact", contact)
        val request = Request.Builder().url(AppConfigInfo.getUrl() + "cms/feedback")
            .header("token", UserInfoUtils.getInstance().userInfoEntity.token)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        showLoadingDialog()
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                // runCatching catches every failure, including network errors, a null body and
                // non-JSON text, and turns it into null, which leads to the generic failure toast.
                runCatching { OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) } }.getOrNull()
            }
            // The dialog is hidden before the result is checked, so it closes on success and
            // failure alike.
            hideLoadingDialog()
            if (result?.optInt("code") == 200) {
                ToastUtils.showShort("提交成功，感谢您的反馈")
                finish()
            } else {
                // Shows the server's msg when it is non-empty, otherwise a generic retry message,
                // for example on code 500 with an empty msg.
                ToastUtils.showShort(result?.optString("msg")?.takeIf { it.isNotEmpty() } ?: "提交失败，请稍后重试")
            }
        }
    }

    companion object {
        private const val TYPE = "type"

        @JvmStatic
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, ThreeFeedbackActivity::class.java).putExtra(TYPE, type))
        }
    }
}
