/*
 * Retrofit suspend declarations for the template and refund endpoints. Both use the caller's api
 * value as the first path segment.
 */
package com.zaltabex.module_user.network.retrofit

import com.zaltabex.module_user.network.model.BlankBackgroundResponse
import com.zaltabex.module_user.network.model.NetworkBackgroundResponse
import com.zaltabex.module_user.network.model.refund.RefundRequest
import com.zaltabex.module_user.network.model.template.NetworkTemplate
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 后台配置服务：会员模板、退款申请；api 为 "api" 或 "api-test"
 */
interface BackgroundApi {

    /**
     * For example, api "api", app id A and type 2 request api/template?app_id=A&type=2.
     */
    @GET("{api}/template")
    suspend fun getTemplate(
        @Path("api") api: String,
        @Query("app_id") appId: String,
        @Query("type") type: Int
    ): NetworkBackgroundResponse<NetworkTemplate>

    /**
     * The RefundRequest goes in the request body, timestamp and nonce go as query parameters, and
     * the reply carries no data.
     */
    @POST("{api}/refund")
    suspend fun postUserRefund(
        @Path("api") api: String,
        @Body body: RefundRequest,
        @Query("timestamp") timestamp: Long,
        @Query("nonce") nonce: String
    ): BlankBackgroundResponse
}
