/*
 * Not loaded, loaded data, or an error message. These are plain classes, so a new instance never
 * equals an old one.
 */
package com.zaltabex.module_user.network.result

import com.zaltabex.module_user.network.model.template.NetworkTemplate

/**
 * 会员模板的加载结果
 */
sealed class TemplateResult {
    class Default : TemplateResult()
    class Success(val data: NetworkTemplate) : TemplateResult()
    class Error(val msg: String) : TemplateResult()
}
