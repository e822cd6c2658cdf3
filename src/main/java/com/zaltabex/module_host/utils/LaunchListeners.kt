/*
 * Adapts callback-style switch-key requests to channel-backed flows. Each listener turns one
 * request outcome, success or failure, into a Boolean on its ProducerScope and logs the elapsed
 * time since start. The two suspend helpers prefetch the pay template and the refund records
 * through their repositories. loadTemplate reads the template switch value at the moment it is
 * called.
 */
package com.zaltabex.module_host.utils

import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV4Helper
import com.zaltabex.module_user.network.repository.RefundRepository
import com.zaltabex.module_user.network.repository.TemplateRepository
import kotlinx.coroutines.channels.ProducerScope

/**
 * 启动配置请求的回调：把结果发给对应的流后关闭它（每个流都在 awaitClose 里等这一次结果）。
 * v2、v3、TopOn key 请求成功即为 true；v4 还要求 v4 广告开关打开。
 */
internal fun v2SwitchKeyListener(start: Long, scope: ProducerScope<Boolean>) = switchKeyListener("v2开关", start, scope) { true }

internal fun v3SwitchKeyListener(start: Long, scope: ProducerScope<Boolean>) = switchKeyListener("v3开关", start, scope) { true }

internal fun v4SwitchKeyListener(start: Long, scope: ProducerScope<Boolean>) =
    switchKeyListener("v4开关", start, scope) { SwitchKeyV4Helper.getAdSwitch() }

internal fun v4TopOnKeyListener(start: Long, scope: ProducerScope<Boolean>) = switchKeyListener("v4TopOnKey", start, scope) { true }

private fun switchKeyListener(name: String, start: Long, scope: ProducerScope<Boolean>, isOn: () -> Boolean) =
    object : SwitchKeyUtils.OnSwitchKeyListener {
        // isOn runs when the success arrives, not when the listener is built. The v4 result
        // therefore reflects the ad switch at that moment.
        override fun onSuccess() = send(isOn())

        override fun onFail(msg: String) {
            LogUtils.e("${name}请求失败: $msg")
            send(false)
        }

        private fun send(result: Boolean) {
            LogUtils.d("${name}请求结束 $result，耗时${System.currentTimeMillis() - start}ms")
            // trySend neither suspends nor throws on a closed channel, so a result sent after
            // close is dropped quietly.
            scope.trySend(result)
            scope.close()
        }
    }

/** 预取当前付费模板（v2 开关里的 pay_template） */
internal suspend fun loadTemplate() = TemplateRepository.loadTemplate(SwitchKeyUtils.getVipTemplateSwitch().pay_template)

/** 预取当前用户的退款记录 */
internal suspend fun loadRefund() = RefundRepository.loadRefund()
