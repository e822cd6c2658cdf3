/*
 * Reacts to v3 launch states from the launcher's view model: Success starts the v3 ad SDK on the
 * activity, Fail sends it to the main screen, and Default does nothing.
 */
package com.zaltabex.module_host

import com.blankj.utilcode.util.LogUtils
import com.zaltabex.module_host.utils.LaunchState
import kotlinx.coroutines.flow.FlowCollector

internal class LaunchStateV3Collector(private val activity: LauncherActivity) : FlowCollector<LaunchState> {
    override suspend fun emit(value: LaunchState) {
        if (value == LaunchState.Success) {
            LogUtils.d("getSwitchKey: 开始处理V3逻辑 $value")
            activity.initAdSdkV3()
        } else if (value == LaunchState.Fail){
            activity.goMain()
        }else if (value == LaunchState.Default){

        }
    }
}
