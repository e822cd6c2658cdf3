/*
 * Button callbacks with no defaults, so every implementer must handle all three.
 */
package com.sy.module_ad_switch_manager.listener

/** 付费/激励弹窗的按钮点击 */
interface OnPopupClickButtonListener {
    fun onCancelClick()
    fun onAdClick()
    fun onVipClick()
}
