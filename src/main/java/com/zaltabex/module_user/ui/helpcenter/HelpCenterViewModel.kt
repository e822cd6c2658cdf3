/*
 * Backs the help screens. It loads the question list for the title's category once, at
 * construction. It exposes the shared refund records from RefundRepository and can fetch the goods
 * list on request. A title that is not a key of SECTIONS loads nothing, and the list stays empty.
 */
package com.zaltabex.module_user.ui.helpcenter

import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.module_user.network.model.helpcenter.HelpCenterData
import com.zaltabex.module_user.network.model.refund.RefundData
import com.zaltabex.module_user.network.repository.RefundRepository
import com.zaltabex.module_user.network.retrofit.UserNetwork
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 帮助中心：[title] 分类下的问题列表、当前用户的退款记录、会员商品
 */
class HelpCenterViewModel(title: String = "") : ViewModel() {

    /**
     * This is the repository's own StateFlow, so a loadRefund call made anywhere updates it.
     */
    val refundData: StateFlow<List<RefundData>> = RefundRepository.refundData

    private val _helpCenterData = MutableStateFlow<List<HelpCenterData>>(emptyList())
    val helpCenterData: StateFlow<List<HelpCenterData>> = _helpCenterData.asStateFlow()

    private val _subscriptionState = MutableLiveData<List<GoodsEntity>>()
    val subscriptionState: LiveData<List<GoodsEntity>> = _subscriptionState

    init {
        // For example, "广告问题" maps to type 2; a title not in the map skips the request entirely.
        SECTIONS[title]?.let { type ->
            viewModelScope.launch {
                // A non-200 code or an exception leaves the list empty.
                runCatching { UserNetwork.getHelpCenter(type) }
                    .onSuccess { if (it.code == 200) _helpCenterData.value = it.data.data_list }
                    .onFailure { LogUtils.e("getHelpCenter: 获取帮助列表失败", it) }
            }
        }
    }

    fun requestRefundData() {
        // The load runs in viewModelScope and reports nothing back; results arrive through
        // refundData.
        viewModelScope.launch { RefundRepository.loadRefund() }
    }

    /**
     * Same effect as requestRefundData.
     */
    fun getRefundResult() = requestRefundData()

    /**
     * 会员商品列表（[activity] 为发起页面）
     */
    fun initGoods(@Suppress("UNUSED_PARAMETER") activity: ComponentActivity) {
        // Only a 200 response sets _subscriptionState; a failure is logged and the LiveData keeps
        // its previous value.
        viewModelScope.launch {
            runCatching { UserNetwork.getGoodsList() }
                .onSuccess { if (it.code == 200) _subscriptionState.value = it.data }
                .onFailure { LogUtils.e("initGoods: 获取商品失败", it) }
        }
    }

    /**
     * linkedMapOf keeps insertion order, which is the order HelpCenterActivity lists the sections.
     */
    companion object {
        /** 帮助分类：标题 -> 问题类型 */
        val SECTIONS = linkedMapOf("会员问题" to 1, "广告问题" to 2, "使用问题" to 3)
    }
}
