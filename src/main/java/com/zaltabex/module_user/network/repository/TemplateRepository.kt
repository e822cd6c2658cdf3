/*
 * Holds the latest member-page template result in a shared StateFlow that starts as Default and is
 * replaced on each loadTemplate call.
 */
package com.zaltabex.module_user.network.repository

import com.blankj.utilcode.util.LogUtils
import com.zaltabex.module_user.network.result.TemplateResult
import com.zaltabex.module_user.network.retrofit.BackgroundNetwork
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 会员页模板（后台按应用与模板类型配置）
 */
object TemplateRepository {

    private val _templateResult = MutableStateFlow<TemplateResult>(TemplateResult.Default())
    val templateResult: StateFlow<TemplateResult> = _templateResult.asStateFlow()

    /**
     * Every call overwrites the value. A 200 code becomes Success, any other code becomes Error
     * with the server message, and an exception becomes Error with its message or an empty string.
     */
    suspend fun loadTemplate(type: Int) {
        _templateResult.value = runCatching { BackgroundNetwork.getTemplate(type) }.fold(
            { if (it.code == 200) TemplateResult.Success(it.data) else TemplateResult.Error(it.msg) },
            {
                LogUtils.e("loadTemplate: 获取会员模板失败", it)
                TemplateResult.Error(it.message ?: "")
            })
    }
}
