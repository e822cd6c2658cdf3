/*
 * Click listener that drops a tap arriving within timeInterver ms of the last accepted one.
 * lastClickTime is a single top-level value shared by every view, so a tap on one view can block a
 * tap on another.
 */
package com.zaltabex.libbasecoreui.recycler

import android.view.View
import com.blankj.utilcode.util.LogUtils

// 记录上次点击时间
private const val TIME_INTERVER = 300

private var lastClickTime = 0L

fun View.setOnFastClickListener(timeInterver: Int = TIME_INTERVER, onClick: (View) -> Unit) {
    setOnClickListener {
        val curClickTime = System.currentTimeMillis()
        val diffTime = curClickTime - lastClickTime
        val isStop = diffTime <= timeInterver
        if (isStop) {
            LogUtils.d("是否跳过点击：" + isStop + "---快速点击时间差：" + diffTime + "---点击时间间隔：" + timeInterver)
            return@setOnClickListener //太过快速的点击不放行
        }
        lastClickTime = curClickTime
        onClick(this)
    }
}
