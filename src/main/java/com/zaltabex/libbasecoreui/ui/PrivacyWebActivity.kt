/*
 * Shows one agreement page in a WebView. The optional ProtocolType extra chooses both the title
 * and the URL, and an empty URL renders vipDesc as inline HTML instead of loading a page. start
 * stores the type, or null, in the intent.
 */
package com.zaltabex.libbasecoreui.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zaltabex.libbasecoreui.R
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils.ProtocolType
import com.zaltabex.libbasecoreui.mvp.BaseActivity

/**
 * 协议网页：不传类型为隐私政策，BUY_PROTOCOL 会员服务协议，SUBSCRIBE_PROTOCOL 订阅协议；
 * 未配置网址的协议显示会员说明
 */
class PrivacyWebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_web)
        // as? turns a missing or non-ProtocolType extra into null, and both when blocks treat null
        // as the privacy policy.
        val type = intent.getSerializableExtra(TYPE) as? ProtocolType
        initTitleBar(
            when (type) {
                null -> "隐私政策"
                ProtocolType.BUY_PROTOCOL -> "会员服务协议"
                ProtocolType.SUBSCRIBE_PROTOCOL -> "订阅协议"
            }
        )
        val url = when (type) {
            null -> AppConfigInfo.PRIVACY_URL
            // The member agreement has no URL here, so it always shows the vipDesc text. An empty
            // SUBSCRIBE_AGREEMENT_URL or PRIVACY_URL leads to the same result.
            ProtocolType.BUY_PROTOCOL -> ""
            ProtocolType.SUBSCRIBE_PROTOCOL -> AppConfigInfo.SUBSCRIBE_AGREEMENT_URL
        }
        findViewById<WebView>(R.id.webView).apply {
            // Setting a WebViewClient keeps link navigation inside this WebView.
            webViewClient = WebViewClient()
            if (url.isEmpty()) {
                loadDataWithBaseURL(null, "<p>${PrivacyConstantsUtils.vipDesc}</p>", "text/html", "utf-8", null)
            } else {
                loadUrl(url)
            }
        }
    }

    companion object {
        private const val TYPE = "type"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, type: ProtocolType? = null) {
            context.startActivity(Intent(context, PrivacyWebActivity::class.java).putExtra(TYPE, type))
        }
    }
}
