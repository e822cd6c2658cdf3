/*
 * Source-retained holder of honor event type codes, which are not consecutive: 1, 3, 4 and 7.
 */
package com.zaltabex.libbasecoreui.upload.honor

/**
 * 荣耀监测归因的数据类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class HonorDataType {
    companion object {
        const val ACTIVATE_TYPE = 1
        const val TOW_DAY = 3
        const val APP_PAY = 4
        const val REGISTER_TYPE = 7
    }
}
