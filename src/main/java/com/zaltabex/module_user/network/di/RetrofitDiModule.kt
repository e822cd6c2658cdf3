/*
 * Builds one OkHttpClient and one Json instance lazily on first use and reuses them for the
 * module's network calls.
 */
package com.zaltabex.module_user.network.di

import com.zaltabex.lib_net.LoggingInterceptor
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * 模块网络请求共用的 OkHttp 与 Json
 */
object RetrofitDiModule {

    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor(LoggingInterceptor()).apply {
                // BODY level hands the headers and full bodies of every call to
                // LoggingInterceptor.
                level = HttpLoggingInterceptor.Level.BODY
            })
            .build()
    }

    /**
     * ignoreUnknownKeys lets a response carry fields the models do not declare without failing the
     * decode.
     */
    private val json by lazy { Json { ignoreUnknownKeys = true } }

    fun okHttpCallFactory(): Call.Factory = client

    fun providesNetworkJson(): Json = json
}
