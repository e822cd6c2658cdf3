/*
 * Defines two key action types, each pairing a fixed name, code and threshold.
 */
package com.zaltabex.libbasecoreui.upload.xiaomi

sealed class XmKeyActionType(val name: String, val code: Int, val threshold: Int) {
    data object AppOpenTime : XmKeyActionType("OPEN_TIME_ACTION", 100, 5)
    data object AppTimeUsage : XmKeyActionType("TIME_USAGE_ACTION", 101, 600)
}
