/*
 * Keeps the current user's refund records in one shared StateFlow. loadRefund fills it, and other
 * classes read it. showRefundTipDialog collects the flow for the activity's lifetime. It shows a
 * CommonTipsDialog for the first status-3 statement that has a non-blank notice and no stored MMKV
 * flag. Each statement id is flagged before its dialog shows.
 */
package com.zaltabex.module_user.network.repository

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.module_user.network.model.refund.RefundData
import com.zaltabex.module_user.network.retrofit.UserNetwork
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 当前用户的退款记录
 */
object RefundRepository {

    /**
     * Prefix for per-statement flags; the statement id is appended, so id 7 gives
     * REFUND_TIP_SHOWN7.
     */
    private const val KEY_REFUND_TIP_SHOWN = "REFUND_TIP_SHOWN"

    private val _refundData = MutableStateFlow<List<RefundData>>(emptyList())
    val refundData: StateFlow<List<RefundData>> = _refundData.asStateFlow()

    /**
     * 已登录时拉取退款记录；未登录为空
     */
    suspend fun loadRefund() {
        val userInfoUtils = UserInfoUtils.getInstance()
        if (!userInfoUtils.isLogin) {
            // Clearing the list on logout makes isConsumption return false.
            _refundData.value = emptyList()
            return
        }
        // A non-200 code or an exception keeps whatever list was already stored.
        runCatching { UserNetwork.getRefundResult(userInfoUtils.userInfoEntity.token) }
            .onSuccess { if (it.code == 200) _refundData.value = it.data.data_list }
            .onFailure { LogUtils.e("loadRefund: 获取退款记录失败", it) }
    }

    /**
     * 是否已申请过退款
     */
    fun isConsumption(): Boolean = _refundData.value.isNotEmpty()

    /**
     * 退款有处理说明（status 3）时弹出一次，每条说明只提示一次
     */
    fun showRefundTipDialog(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            // The collector stays active for the activity's lifecycleScope, so each later change
            // to the list is checked again and can show another dialog. Every call to this method
            // starts its own collector.
            refundData.collect { list ->
                val statement = list.map { it.user_refund_statement }
                    .firstOrNull { it.status == 3 && it.notice.isNotBlank() && !MmkvUtils.get("$KEY_REFUND_TIP_SHOWN${it.id}", false) }
                    ?: return@collect
                // The flag is saved before the dialog shows, so the statement is not offered again
                // however the dialog is closed.
                MmkvUtils.save("$KEY_REFUND_TIP_SHOWN${statement.id}", true)
                val dialog = CommonTipsDialog(activity, statement.notice)
                dialog.setCancelListener { dialog.dismiss() }
                dialog.setConfirmListener { dialog.dismiss() }
                dialog.show()
            }
        }
    }
}
