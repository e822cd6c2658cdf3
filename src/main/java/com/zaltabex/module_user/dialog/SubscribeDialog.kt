/*
 * Shows a modal card that explains the subscription's auto-renewal terms. onCreate builds the card
 * in code: a bold title, the fixed NOTICE text and a full-width rounded button. It hands the
 * finished card to setCardContent, and the button's only effect is to dismiss the dialog.
 */
package com.zaltabex.module_user.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zaltabex.libbasecoreui.dialog.dp
import com.zaltabex.libbasecoreui.dialog.roundBackground
import com.zaltabex.libbasecoreui.dialog.setCardContent

/**
 * 订阅须知：自动续费的说明与取消方式
 */
class SubscribeDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = context.dp(20f)
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            background = roundBackground(Color.WHITE, context.dp(12f).toFloat())
        }
        card.addView(TextView(context).apply {
            text = "订阅须知"
            textSize = 18f
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#333333"))
            setTypeface(typeface, Typeface.BOLD)
        })
        card.addView(TextView(context).apply {
            text = NOTICE
            textSize = 14f
            setTextColor(Color.parseColor("#666666"))
            setPadding(0, context.dp(12f), 0, context.dp(16f))
        })
        card.addView(TextView(context).apply {
            text = "我知道了"
            textSize = 15f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            // The radius argument 21 is half of the 42 passed for the button height in the layout
            // params below.
            background = roundBackground(Color.parseColor("#FF6A00"), context.dp(21f).toFloat())
            // Tapping only closes the dialog; nothing is reported back to whoever showed it.
            setOnClickListener { dismiss() }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.dp(42f)))
        // Called once, after all three children have been added to the card.
        setCardContent(card)
    }

    /**
     * The three numbered rules are joined with newline characters, so the TextView shows each one
     * on its own line.
     */
    private companion object {
        const val NOTICE = "1. 订阅会员到期前24小时自动续费，续费价格以购买页展示为准；\n" +
            "2. 可随时在支付宝或微信的自动扣款设置中取消订阅，取消后不再续费；\n" +
            "3. 取消订阅不影响当期已生效的会员权益。"
    }
}
