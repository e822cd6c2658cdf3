package com.zaltabex.module_user.ui.theme

import androidx.compose.material3.Typography

/**
 * 模块文字样式：Material 3 默认
 */
val Typography = Typography()
