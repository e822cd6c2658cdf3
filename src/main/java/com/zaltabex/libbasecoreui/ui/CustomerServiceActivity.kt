/*
 * Contact-support screen that shows service text built from APP_NAME and APP_COMPANY, and whose
 * feedback entry opens FeedbackPrevActivity. start lets other code launch this screen from a
 * Context.
 */
package com.zaltabex.libbasecoreui.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zaltabex.libbasecoreui.R
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.feedback.FeedbackPrevActivity
import com.zaltabex.libbasecoreui.mvp.BaseActivity

/**
 * 联系客服：服务说明，在线反馈进入反馈页
 */
class CustomerServiceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_service)
        initTitleBar("联系客服")
        // The values are read when the screen is created, so AppConfigInfo fields that are still
        // empty leave blanks in the text.
        findViewById<TextView>(R.id.tvServiceInfo).text =
            "您在使用${AppConfigInfo.APP_NAME}时遇到任何问题，可通过在线反馈联系我们，我们会尽快处理并回复。\n服务时间：工作日 9:00-18:00\n${AppConfigInfo.APP_COMPANY}"
        findViewById<View>(R.id.tvFeedback).setOnClickListener {
            startActivity(Intent(this, FeedbackPrevActivity::class.java))
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CustomerServiceActivity::class.java))
        }
    }
}
