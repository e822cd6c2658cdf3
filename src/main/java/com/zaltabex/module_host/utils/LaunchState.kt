/*
 * Three singleton states; because the class is sealed, a when over them needs no else.
 */
package com.zaltabex.module_host.utils

/**
 * 启动配置请求的状态：未返回 / 成功（开关打开）/ 失败或关闭
 */
sealed class LaunchState {
    data object Default : LaunchState()
    data object Success : LaunchState()
    data object Fail : LaunchState()
}
