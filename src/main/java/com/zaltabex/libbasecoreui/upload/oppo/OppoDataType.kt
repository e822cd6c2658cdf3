/*
 * Source-retained OPPO event type codes, numbered differently from HonorDataType; for example, pay
 * is 7 here.
 */
package com.zaltabex.libbasecoreui.upload.oppo

/**
 * OPPO 归因的数据类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class OppoDataType {
    companion object {
        const val ACTIVATE_TYPE = 1
        const val REGISTER = 2
        const val TOW_DAY = 6
        const val APP_PAY = 7
    }
}
