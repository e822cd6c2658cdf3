/*
 * Builds the privacy-consent dialog: chained setters fill the fields, then build writes the app,
 * company and confirm names into a fixed notice, turns the two agreement titles into colored
 * links, and puts it in a card with cancel and confirm buttons. Confirming saves
 * privacyDialogIsShow as true in MmkvUtils, dismisses and calls the listener; cancelling dismisses
 * and calls the listener without saving. With no listener set, the buttons still dismiss but
 * nothing is reported.
 */
package com.zaltabex.libbasecoreui.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zaltabex.libbasecoreui.dialog.DIALOG_ACCENT_COLOR
import com.zaltabex.libbasecoreui.dialog.dialogCard
import com.zaltabex.libbasecoreui.dialog.setCardContent

/**
 * 隐私协议弹窗
 */
class PrivacyDialogBuilder private constructor(private val activity: Activity) {

    private var dialogStyle = PrivacyDialogConfig.DIALOG_STYLE_WHITE_1
    private var cancelName = "不同意"
    private var confirmName = "同意"
    private var dialogTitle = "温馨提示"
    private var companyName = ""
    private var appName = ""
    private var customJump = false
    private var listener: PrivacyDialogConfig.PrivacyDialogListener? = null

    companion object {
        @JvmStatic
        fun create(activity: Activity): PrivacyDialogBuilder {
            return PrivacyDialogBuilder(activity)
        }
    }

    fun setDialogStyle(style: Int) = apply { dialogStyle = style }

    fun setCancelName(name: String) = apply { cancelName = name }

    fun setConfirmName(name: String) = apply { confirmName = name }

    fun setDialogTitle(title: String) = apply { dialogTitle = title }

    fun setReplayCompanyName(name: String) = apply { companyName = name }

    fun setReplayAppName(name: String) = apply { appName = name }

    fun setCustomJump(custom: Boolean) = apply { customJump = custom }

    fun setPrivacyDialogListener(privacyDialogListener: PrivacyDialogConfig.PrivacyDialogListener) = apply {
        listener = privacyDialogListener
    }

    fun build(): Dialog {
        val dialog = Dialog(activity)
        // Each link title appears once and setLinkSpan marks only the first match, so edited
        // wording must keep both titles; if one is missing, indexOf gives -1 and setSpan throws.
        val text = "感谢您信任并使用${appName}！我们依据相关法律法规制定了《用户协议》和《隐私政策》，" +
                "请您在使用${appName}前仔细阅读并充分理解协议内容。${companyName}将严格按照上述协议收集、使用您的个人信息，" +
                "保护您的合法权益。点击“${confirmName}”即表示您已阅读并同意上述协议。"
        val message = SpannableString(text)
        setLinkSpan(message, "《用户协议》") { listener?.clickAgreementText() }
        setLinkSpan(message, "《隐私政策》") { listener?.clickPrivacyText() }
        // The callbacks capture the dialog created above, which setCardContent then fills with
        // this card.
        val card = dialogCard(activity, dialogTitle, message, cancelName, confirmName,
            onCancel = {
                dialog.dismiss()
                listener?.cancel()
            },
            onConfirm = {
                MmkvUtils.save("privacyDialogIsShow", true)
                dialog.dismiss()
                listener?.confirm()
            })
        dialog.setCardContent(card)
        return dialog
    }

    /**
     * Makes the first occurrence of link clickable, drawn in the dialog accent color without an
     * underline.
     */
    private fun setLinkSpan(message: SpannableString, link: String, action: () -> Unit) {
        val start = message.indexOf(link)
        message.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                action()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor(DIALOG_ACCENT_COLOR)
                ds.isUnderlineText = false
            }
        }, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
