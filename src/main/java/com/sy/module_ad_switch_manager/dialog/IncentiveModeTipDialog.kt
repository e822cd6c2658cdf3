/*
 * Shows a modal tip that offers either watching an ad for free uses or going VIP. onCreate
 * inflates the binding. When needVip is false it hides the VIP button and restyles the ad button
 * with the incentiveFreeTimes count. firstClick replaces the title text in either branch. Each
 * button reports to the listener and then dismisses, and touches outside the dialog do not cancel
 * it.
 */
package com.sy.module_ad_switch_manager.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.sy.module_ad_switch_manager.R
import com.sy.module_ad_switch_manager.databinding.DialogIncentiveModeTipBinding
import com.sy.module_ad_switch_manager.listener.OnPopupClickButtonListener

class IncentiveModeTipDialog(
    context: Context,
    private val needVip: Boolean,
    private val incentiveFreeTimes: Int,
    private val firstClick: Boolean
) :
    Dialog(context, R.style.StylePopupDialog) {

    /**
     * The binding exists only between onCreate and dismissal, so callers must check it for null.
     */
    var binding: DialogIncentiveModeTipBinding? = null
        private set

    /**
     * If no listener is set, each button only dismisses the dialog.
     */
    private var onPopupClickButtonListener: OnPopupClickButtonListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogIncentiveModeTipBinding.inflate(layoutInflater)
        binding?.run {
            setContentView(root)
            if (!needVip) {
                tvVip.visibility = View.GONE
                tvAd.setBackgroundResource(R.drawable.shape_btn_gradient1)
                tvAd.text = "观看广告：获取${incentiveFreeTimes}次免费体验次数"
                // When firstClick is false the layout's own title stays. For example, needVip =
                // false with firstClick = false changes only the buttons.
                if (firstClick) {
                    tvTitle.text = "完成观看广告可立即解锁功能，快来免费体验吧"
                }
            } else {
                if (firstClick) {
                    tvTitle.text = "完成观看广告可立即解锁功能，获得${incentiveFreeTimes}次免费体验次数"
                }
            }
            ivClose.setOnClickListener {
                onPopupClickButtonListener?.onCancelClick()
                dismiss()
            }
            tvAd.setOnClickListener {
                onPopupClickButtonListener?.onAdClick()
                dismiss()
            }
            tvVip.setOnClickListener {
                onPopupClickButtonListener?.onVipClick()
                dismiss()
            }
            setCanceledOnTouchOutside(false)
            setOnDismissListener {
                // Clearing the binding on dismiss releases its view references.
                binding = null
            }
        }
    }

    /**
     * A new listener replaces the previous one; set it before the user can tap.
     */
    fun setOnPopupClickButtonListener(listener: OnPopupClickButtonListener) {
        onPopupClickButtonListener = listener
    }
}
