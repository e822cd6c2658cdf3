/*
 * Retrofit interface for attribution reports. Each suspend method POSTs a RequestBody to a path
 * relative to the Retrofit baseUrl and returns the response as a Gson JsonObject. The honor and
 * vivo monitor calls also send a token header, which Retrofit omits when it is null.
 * uploadDataToCsjService posts to the baseUrl itself, with its site id and signature as query
 * parameters.
 */
package com.zaltabex.libbasecoreui.upload

import com.google.gson.JsonObject
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 归因数据上报接口（后台 api/v1/public/ 下），结果只做日志
 */
interface UploadService {

    @POST("oppo/active")
    suspend fun uploadOppoDataToService(@Body body: RequestBody): JsonObject

    @POST("vivo/active")
    suspend fun uploadVivoDataToService(@Body body: RequestBody): JsonObject

    @POST("xiaomi/active")
    suspend fun uploadDataToSelfService(@Body body: RequestBody): JsonObject

    @POST("huawei/active")
    suspend fun uploadHuaweiDataToService(@Body body: RequestBody): JsonObject

    @POST("monitor/honor")
    suspend fun userMonitorHonor(@Body body: RequestBody, @Header("token") token: String?): JsonObject

    @POST("monitor/oppo")
    suspend fun userMonitorOppo(@Body body: RequestBody): JsonObject

    @POST("monitor/vivo")
    suspend fun userMonitorVivo(@Body body: RequestBody, @Header("token") token: String?): JsonObject

    /**
     * 穿山甲增长回调：baseUrl 即回调地址
     */
    @POST(".")
    suspend fun uploadDataToCsjService(
        @Query("pg_site_id") pgSiteId: String,
        @Query("signature") signature: String,
        @Body body: RequestBody
    ): JsonObject
}
