/*
 * A spinner dialog. onCreate puts a centered ProgressBar in a translucent rounded box and fixes
 * the window at 90 dp square with a transparent background, so only the box shows. A touch outside
 * the box does not close it, but the back key still can, because only setCanceledOnTouchOutside is
 * turned off.
 */
package com.zaltabex.libbasecoreui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * 加载中弹窗
 */
class LoadingDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val box = FrameLayout(context).apply {
            background = roundBackground(Color.parseColor("#99000000"), context.dp(10f).toFloat())
            addView(ProgressBar(context), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        setContentView(box)
        val size = context.dp(90f)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(size, size)
        setCanceledOnTouchOutside(false)
    }
}
