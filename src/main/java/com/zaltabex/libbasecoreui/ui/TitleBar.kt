/*
 * Fills in the shared title bar. The current layout must contain tvTitle and ivBack, and back
 * finishes the activity.
 */
package com.zaltabex.libbasecoreui.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zaltabex.libbasecoreui.R

/**
 * 标题栏（layout_title_bar）：设置标题，返回键关闭页面
 */
fun Activity.initTitleBar(title: CharSequence) {
    findViewById<TextView>(R.id.tvTitle).text = title
    findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
}
