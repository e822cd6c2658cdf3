/*
 * Style constant and callback interface for PrivacyDialogBuilder's two buttons and two agreement
 * links.
 */
package com.zaltabex.libbasecoreui.utils

object PrivacyDialogConfig {

    //白色样式
    const val DIALOG_STYLE_WHITE_1 = 1

    interface PrivacyDialogListener {
        fun confirm()
        fun cancel()
        fun clickAgreementText()
        fun clickPrivacyText()
    }
}
