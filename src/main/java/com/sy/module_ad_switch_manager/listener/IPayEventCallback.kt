/*
 * Result callbacks with empty defaults, so implementers override only the ones they need.
 */
package com.sy.module_ad_switch_manager.listener

/** 付费/激励事件的结果：正常执行功能、关闭弹窗、去开通会员 */
interface IPayEventCallback {
    fun onNormalExecute() {}
    fun onCloseDialog() {}
    fun onGotoBuyVip() {}
}
