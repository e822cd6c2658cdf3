/*
 * Fetches remote launch switches and publishes each as a LaunchState. One coroutine drives the v2
 * switch; another gates the v3 request behind the v4 and TopOn results. Each request wraps a
 * SwitchKeyUtils listener call in a callbackFlow.
 */
package com.zaltabex.module_host.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.baseswitch.GeneratorUtil
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV4Helper
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.data.adv4.AdV4Type
import com.zaltabex.module_user.utils.UserModuleInitUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat

class LauncherViewModel : ViewModel() {

    /**
     * Lazily fixed on first use, so every request made by this instance sends the same timestamp
     * and nonce.
     */
    private val timestamp by lazy { System.currentTimeMillis() }
    private val nonce by lazy { GeneratorUtil.randomSequence(32) }
    private val appId by lazy { AppConfigInfo.APPLICATION_ID }
    private val channel by lazy { AppConfigInfo.CHANNEL }

    private val _v2Switch = MutableStateFlow<LaunchState>(LaunchState.Default)
    val v2Switch: StateFlow<LaunchState> = _v2Switch.asStateFlow()

    private val _v3Switch = MutableStateFlow<LaunchState>(LaunchState.Default)
    val v3Switch: StateFlow<LaunchState> = _v3Switch.asStateFlow()

    private val _v4Switch = MutableStateFlow<LaunchState>(LaunchState.Default)
    val v4Switch: StateFlow<LaunchState> = _v4Switch.asStateFlow()

    /**
     * supervisorScope keeps a failure in one child coroutine from cancelling the other.
     */
    fun getSwitchKey(): Job = viewModelScope.launch {
        supervisorScope {
            launch {
                v2SwitchKeyFlow().collect {
                    if (it) {
                        // User info is refreshed and init data launched before the v2 state is
                        // emitted; launcherInitData runs in viewModelScope, so this emission does
                        // not wait for it.
                        UserModuleInitUtils.updateUserInfoByToken()
                        launcherInitData()
                    }
                    _v2Switch.emit(it.toLaunchState())
                }
            }

            launch {
                // True only when the v4 switch is on and an open-screen ad config is present
                combine(v4SwitchKeyFlow(), v4TopOnKeyFlow()) { v4, _ ->
                    v4 && SwitchKeyV4Helper.getCalculateAdTypeConfigs().any { it.type == AdV4Type.getAdOpenScreenIdType() }
                }
                    .filter {
                        // Every combined value is published to v4Switch, but only true passes on,
                        // so v3 is requested only after v4 succeeds.
                        _v4Switch.emit(it.toLaunchState())
                        it
                    }
                    .flatMapConcat { v3SwitchKeyFlow() }
                    .collect { _v3Switch.emit(it.toLaunchState()) }
            }
        }
    }


    /**
     * awaitClose keeps the flow open until the listener closes the channel or the collector
     * cancels. The listener receives the start time and the producer scope.
     */
    private fun v4TopOnKeyFlow(): Flow<Boolean> = callbackFlow {
        val start = System.currentTimeMillis()
        LogUtils.d("v4TopOnKey请求开始")

        SwitchKeyUtils.getV4TopOnKey(timestamp, nonce, appId, v4TopOnKeyListener(start, this))
        awaitClose {
            LogUtils.d("v4TopOnKeyFlow: 获取v4TopOnKey流关闭")
        }
    }


    /**
     * Same pattern as v4TopOnKeyFlow, and it also sends the version code and channel.
     */
    private fun v4SwitchKeyFlow(): Flow<Boolean> = callbackFlow {
        val start = System.currentTimeMillis()
        LogUtils.d("v4开关请求开始")

        SwitchKeyUtils.getV4SwitchKey(AppConfigInfo.VERSION_CODE, timestamp, nonce, appId, this@LauncherViewModel.channel, v4SwitchKeyListener(start, this))
        awaitClose { LogUtils.d("v4SwitchKeyFlow: 获取v4开关流关闭") }
    }


    /**
     * Each call starts a new request, and flatMapConcat runs each one only after the previous one
     * completes.
     */
    private fun v3SwitchKeyFlow(): Flow<Boolean> = callbackFlow {
        val start = System.currentTimeMillis()
        LogUtils.d("v3开关请求开始")

        SwitchKeyUtils.getV3SwitchKey(AppConfigInfo.VERSION_CODE, timestamp, nonce, appId, this@LauncherViewModel.channel, v3SwitchKeyListener(start, this))
        awaitClose { LogUtils.d("v3SwitchKeyFlow: 获取v3开关流关闭") }
    }

    private fun v2SwitchKeyFlow(): Flow<Boolean> = callbackFlow {
        val start = System.currentTimeMillis()
        LogUtils.d("v2开关请求开始")

        SwitchKeyUtils.getSwitchKey(timestamp, nonce, appId, this@LauncherViewModel.channel, v2SwitchKeyListener(start, this))
        awaitClose { LogUtils.d("v2SwitchKeyFlow: 获取v2开关流关闭") }
    }

    /**
     * Runs on Dispatchers.Default. Each loader's coroutineScope waits for its children, so the
     * refund data loads only after the template finishes.
     */
    private fun launcherInitData(): Job = viewModelScope.launch(Dispatchers.Default) {
        getTemplate()
        getRefund()
    }

    private suspend fun getTemplate() {
        coroutineScope { loadTemplate() }
    }

    private suspend fun getRefund() {
        coroutineScope { loadRefund() }
    }

    override fun onCleared() {
        super.onCleared()
        // Empties the shared ad-type config list that the combine step reads.
        SwitchKeyV4Helper.getCalculateAdTypeConfigs().clear()
    }

    private fun Boolean.toLaunchState(): LaunchState = when (this) {
        true -> LaunchState.Success
        else -> LaunchState.Fail
    }
}
