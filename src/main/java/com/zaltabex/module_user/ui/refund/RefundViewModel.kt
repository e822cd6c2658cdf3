/*
 * Holds the refund form as StateFlows: reason text, selected image entries and a busy flag, with
 * canCommit derived from the reason and the busy flag. commitRefund checks login and a non-blank
 * trimmed reason, then submits in viewModelScope. On a 200 reply it clears the form and reloads
 * RefundRepository, so every screen reading the shared refund list updates. On any other result it
 * shows the server message or a default toast.
 */
package com.zaltabex.module_user.ui.refund

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.network.model.refund.RefundRequest
import com.zaltabex.module_user.network.repository.RefundRepository
import com.zaltabex.module_user.network.retrofit.BackgroundNetwork
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 退款申请：退款理由必填，凭证图片最多 9 张；登录后才能提交，成功后清空表单并刷新退款记录
 */
class RefundViewModel : ViewModel() {

    /**
     * Image entries as passed to setFeedImgData, never more than MAX_IMAGES.
     */
    private val _feedImgData = MutableStateFlow<List<String>>(emptyList())
    val feedImgData: StateFlow<List<String>> = _feedImgData.asStateFlow()

    private val _questionDetail = MutableStateFlow("")
    val questionDetail: StateFlow<String> = _questionDetail.asStateFlow()

    private val loading = MutableStateFlow(false)
    val isLoading: Flow<Boolean> = loading

    /**
     * Eagerly starts collecting at construction, so the value is current even with no subscriber.
     * For example, a reason of "  " gives false because it is blank.
     */
    val canCommit: StateFlow<Boolean> = combine(_questionDetail, loading) { reason, busy -> reason.isNotBlank() && !busy }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun setQuestionDetail(detail: String) {
        _questionDetail.value = detail
    }

    /**
     * Appends and then truncates. With 7 stored and 4 new, only the first 2 new entries are kept,
     * for a total of 9.
     */
    fun setFeedImgData(images: List<String>) {
        _feedImgData.value = (_feedImgData.value + images).take(MAX_IMAGES)
    }

    /**
     * An out-of-range index removes nothing.
     */
    fun removeFeedImage(index: Int) {
        _feedImgData.value = _feedImgData.value.filterIndexed { i, _ -> i != index }
    }

    fun commitRefund() {
        val user = UserInfoUtils.getInstance()
        val reason = _questionDetail.value.trim()
        // Login is checked before the reason, so a logged-out user sees only the login toast.
        when {
            !user.isLogin -> ToastUtils.showShort("请先登录")
            reason.isEmpty() -> ToastUtils.showShort("请描述您的退款理由")
            else -> viewModelScope.launch {
                loading.value = true
                // Images are sent as stored; an empty list is allowed.
                val request = RefundRequest(user.userInfoEntity.userInfo.user_id, AppConfigInfo.APPLICATION_ID, reason, _feedImgData.value)
                val result = runCatching { BackgroundNetwork.commitUserRefund(request) }.getOrNull()
                // An exception is caught by runCatching and handled like a failed reply. On
                // success the reason is cleared before the reload, so canCommit becomes false.
                if (result?.code == 200) {
                    _questionDetail.value = ""
                    _feedImgData.value = emptyList()
                    RefundRepository.loadRefund()
                    ToastUtils.showShort("提交成功，我们会尽快审核")
                } else {
                    ToastUtils.showShort(result?.msg ?: "提交失败，请稍后重试")
                }
                // Reached after either branch, so the busy flag always resets once the call
                // returns.
                loading.value = false
            }
        }
    }

    private companion object {
        const val MAX_IMAGES = 9
    }
}
