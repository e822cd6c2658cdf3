/*
 * Sets View visibility and wraps click listeners so that clicks arriving within an interval of the
 * last accepted click are dropped.
 */
package com.zaltabex.module_qucaige.recycler

import android.view.View
import com.blankj.utilcode.util.LogUtils

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

// 记录上次点击时间
private const val TIME_INTERVER = 300
/**
 * All such listeners share this value, and only accepted clicks update it; with 300 ms after a
 * click at 1000 ms, a click at 1250 is dropped and one at 1301 passes.
 */
private var lasTime = 0L

fun View.setOnFastClickListener(timeInterver: Int = TIME_INTERVER, onClick: (View) -> Unit) {
    setOnClickListener {
        val curClickTime = System.currentTimeMillis()
        val diffTime = curClickTime - lasTime
        val isStop = diffTime <= timeInterver
        if (isStop) {
            LogUtils.d("是否跳过点击：" + isStop + "---快速点击时间差：" + diffTime + "---点击时间间隔：" + timeInterver)
            return@setOnClickListener //太过快速的点击不放行
        }
        lasTime = curClickTime
        onClick(this)
    }
}
