/*
 * For every loading emission, whatever its value, it shows the loading dialog and suspends one
 * second. Then, if a current good exists, it calls initUpload and refreshes user info for that
 * good.
 */
package com.zaltabex.module_user.vip

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// 显示加载框，延时后上报并刷新用户信息
class VipLoadingCollector<T>(private val activity: BaseVipActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        activity.showLoadingDialog()
        delay(1000)
        activity.checkNotNullCurrentGoods {
            activity.initUpload()
            activity.userViewModel.updateUserInfo(activity, it)
        }
    }
}
