package com.sy.module_truth_or_dare.recycler

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.LogUtils

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun dp2px(context: Context, dp: Int): Int {
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

// 记录上次点击时间
private const val TIME_INTERVER = 300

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
