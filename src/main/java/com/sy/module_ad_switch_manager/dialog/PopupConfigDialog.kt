/*
 * Shows a modal choice between watching an ad, buying VIP and cancelling, shaped by the shared
 * AdShowHelper.adModeConfig read in onCreate. When that config has a pay_model, a non-empty
 * dialog_paper replaces the title and the close icon takes the place of the cancel text; otherwise
 * the layout's defaults stay. Every button reports to the optional listener and then dismisses.
 * Both close and cancel report onCancelClick.
 */
package com.sy.module_ad_switch_manager.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.sy.module_ad_switch_manager.AdShowHelper
import com.sy.module_ad_switch_manager.R
import com.sy.module_ad_switch_manager.databinding.DialogPopupConfigBinding
import com.sy.module_ad_switch_manager.listener.OnPopupClickButtonListener

class PopupConfigDialog(context: Context) : Dialog(context, R.style.StylePopupDialog) {

    var binding: DialogPopupConfigBinding? = null
        private set

    private var onPopupClickButtonListener: OnPopupClickButtonListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPopupConfigBinding.inflate(layoutInflater)
        binding?.run {
            setContentView(root)
            // The config is read once, at creation, so later changes are not shown in an already
            // created dialog.
            val config = AdShowHelper.adModeConfig
            config?.pay_model?.let { payModel ->
                payModel.dialog_paper?.let {
                    // The let above already skips null, so this check only keeps an empty
                    // dialog_paper from blanking the title.
                    if (!it.isNullOrEmpty()) {
                        tvTitle.text = payModel.dialog_paper
                    }
                }
                // Having any pay_model swaps cancel for close, even when dialog_paper is missing.
                ivClose.visibility = View.VISIBLE
                tvCancel.visibility = View.GONE
            }
            ivClose.setOnClickListener {
                onPopupClickButtonListener?.onCancelClick()
                dismiss()
            }
            // This sends the same callback as ivClose, so the listener cannot tell close from
            // cancel.
            tvCancel.setOnClickListener {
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
            // The dialog closes only through its buttons or the back key, not by tapping outside
            // it.
            setCanceledOnTouchOutside(false)
            setOnDismissListener {
                // Dropping the binding on dismiss releases its view references, so the binding
                // reads null afterwards.
                binding = null
            }
        }
    }

    fun setOnPopupClickButtonListener(listener: OnPopupClickButtonListener) {
        onPopupClickButtonListener = listener
    }


}
