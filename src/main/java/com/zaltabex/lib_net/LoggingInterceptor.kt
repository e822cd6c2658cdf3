/*
 * Sends each OkHttp log line to LogUtils debug output under the tag OkHttp. SwitchKeyUtils
 * installs it with BODY level.
 */
package com.zaltabex.lib_net

import com.blankj.utilcode.util.LogUtils
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 网络请求日志
 */
class LoggingInterceptor : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        LogUtils.dTag("OkHttp", message)
    }
}
