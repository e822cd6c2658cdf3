/*
 * A title-less confirm dialog built with dialogCard. The button lambdas read the listener fields
 * at click time, so a listener set after show still runs. Buttons don't dismiss the dialog, so
 * listeners have to do that.
 */
package com.zaltabex.libbasecoreui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

/**
 * 通用提示弹窗：提示内容 + 取消/确定
 */
class CommonTipsDialog(context: Context, private val tips: String) : Dialog(context) {

    private var cancelListener: (() -> Unit)? = null
    private var confirmListener: (() -> Unit)? = null

    fun setCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    fun setConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCardContent(dialogCard(context, null, tips, "取消", "确定",
            { cancelListener?.invoke() },
            { confirmListener?.invoke() }))
    }
}
