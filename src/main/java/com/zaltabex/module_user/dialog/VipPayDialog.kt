/*
 * Builds a retention-offer card: a title, the goods name, the price, two payment buttons and a
 * decline link, all drawn over a background image that Coil loads. Callers must set entity, price,
 * background, primaryColor and listener before the dialog is first shown, because onCreate reads
 * them only once while it builds the views. Each payment button dismisses the dialog and then
 * hands its key to listener. The decline text only dismisses. The text, button and buttonParams
 * helpers keep the shared styling in one place.
 */
package com.zaltabex.module_user.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.libbasecoreui.dialog.dp
import com.zaltabex.libbasecoreui.dialog.roundBackground
import com.zaltabex.libbasecoreui.dialog.setCardContent

/**
 * 挽留优惠弹窗：背景图上显示优惠价，"支付宝支付" 回调 "pay1"，"微信支付" 回调 "pay2"
 */
class VipPayDialog(activity: Activity) : Dialog(activity) {

    var entity: GoodsEntity? = null
    var price: String = ""
    var background: String = ""
    var primaryColor: String = ""
    var listener: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Color.parseColor throws IllegalArgumentException on any string it cannot parse, so
        // primaryColor must hold a valid color such as "#RRGGBB" before the dialog is shown.
        val color = Color.parseColor(primaryColor)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val padding = context.dp(20f)
            setPadding(padding, padding, padding, padding)
        }
        content.addView(text("限时特惠", 18f, Color.parseColor("#333333")))
        // A null entity produces an empty name line instead of an exception.
        content.addView(text(entity?.goods_name.orEmpty(), 14f, Color.parseColor("#666666")))
        // The price is shown exactly as given after the yuan sign, with no formatting; for example
        // "19.9" displays as ¥19.9.
        content.addView(text("¥$price", 32f, color))
        content.addView(button("支付宝支付", color, "pay1"), buttonParams())
        content.addView(button("微信支付", color, "pay2"), buttonParams())
        content.addView(text("放弃优惠", 13f, Color.parseColor("#999999")).apply {
            setPadding(0, context.dp(12f), 0, 0)
            setOnClickListener { dismiss() }
        })
        val card = FrameLayout(context).apply { this.background = roundBackground(Color.WHITE, context.dp(12f).toFloat()) }
        // The image is added first and fills the whole card, so the content column added after it
        // is drawn on top.
        card.addView(ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            load(this@VipPayDialog.background)
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        card.addView(content)
        setCardContent(card)
    }

    private fun text(value: String, size: Float, color: Int) = TextView(context).apply {
        text = value
        textSize = size
        gravity = Gravity.CENTER
        setTextColor(color)
    }

    private fun button(label: String, color: Int, key: String) = text(label, 15f, Color.WHITE).apply {
        this.background = roundBackground(color, context.dp(21f).toFloat())
        // The dialog is dismissed before listener receives the key; if no listener is set, a tap
        // only closes the dialog.
        setOnClickListener {
            dismiss()
            listener?.invoke(key)
        }
    }

    /**
     * Each call returns a new params object: full width, a height of 42 and a top margin of 12
     * that separates the buttons.
     */
    private fun buttonParams() = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.dp(42f)).apply {
        topMargin = context.dp(12f)
    }
}
