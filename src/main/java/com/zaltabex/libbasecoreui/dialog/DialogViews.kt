/*
 * Builds dialog content in code. dialogCard stacks an optional title, a message and a row of two
 * buttons made by dialogButton. setCardContent installs that view in a Dialog whose window is
 * transparent and 80% of the screen wide. All sizes pass through dp, and all corners come from
 * roundBackground.
 */
package com.zaltabex.libbasecoreui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

internal const val DIALOG_ACCENT_COLOR = "#FF3BB6"

/**
 * Converts dp to pixels, rounded to the nearest pixel. For example, 20 dp at density 2.75 is 55 +
 * 0.5 = 55.5, which truncates to 55.
 */
internal fun Context.dp(value: Float): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

internal fun roundBackground(color: Int, radius: Float): GradientDrawable {
    return GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius
    }
}

/**
 * 白色圆角卡片：标题(可选)、内容、取消/确定两个按钮
 */
internal fun dialogCard(
    context: Context,
    title: String?,
    message: CharSequence,
    cancelText: String,
    confirmText: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
): View {
    val padding = context.dp(20f)
    val card = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, padding)
        background = roundBackground(Color.WHITE, context.dp(12f).toFloat())
    }
    if (title != null) {
        card.addView(TextView(context).apply {
            text = title
            textSize = 18f
            setTextColor(Color.parseColor("#333333"))
            setTypeface(typeface, Typeface.BOLD)
            gravity = Gravity.CENTER
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = context.dp(12f)
        })
    }
    card.addView(TextView(context).apply {
        text = message
        textSize = 15f
        setTextColor(Color.parseColor("#666666"))
        setLineSpacing(context.dp(4f).toFloat(), 1f)
        // A Spanned message keeps its start alignment and gets LinkMovementMethod so its clickable
        // spans react to taps, with no highlight. A plain message is centered.
        if (message is Spanned) {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        } else {
            gravity = Gravity.CENTER
        }
    }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    // Both buttons have width 0 and weight 1, so they split the row evenly after the 12 dp end
    // margin on the cancel button.
    buttons.addView(dialogButton(context, cancelText, Color.parseColor("#666666"), Color.parseColor("#F2F2F2"), onCancel),
        LinearLayout.LayoutParams(0, context.dp(42f), 1f).apply { marginEnd = context.dp(12f) })
    buttons.addView(dialogButton(context, confirmText, Color.WHITE, Color.parseColor(DIALOG_ACCENT_COLOR), onConfirm),
        LinearLayout.LayoutParams(0, context.dp(42f), 1f))
    card.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        topMargin = context.dp(20f)
    })
    return card
}

private fun dialogButton(context: Context, label: String, textColor: Int, backgroundColor: Int, onClick: () -> Unit): TextView {
    return TextView(context).apply {
        text = label
        textSize = 15f
        gravity = Gravity.CENTER
        setTextColor(textColor)
        // A 21 dp radius is half the 42 dp button height, which gives the button fully round ends.
        background = roundBackground(backgroundColor, context.dp(21f).toFloat())
        setOnClickListener { onClick() }
    }
}

/**
 * 无标题栏、透明窗口背景，宽度为屏幕的 80%
 */
internal fun Dialog.setCardContent(view: View) {
    // requestWindowFeature must run before setContentView or the platform throws, which is why
    // callers use this from onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(view)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // Sets the width to 80% of the display width, so 1080 px becomes 864 px, and the height
    // follows the card.
    window?.setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
}
