/*
 * Retrofit suspend declarations for the user service. Every path starts with api/{v}/, so the
 * caller's version string selects the route, and every reply is wrapped in NetworkUserResponse
 * with a payload type per call. Calls for the signed-in user send a token header. Help center,
 * login, goods list and order query send none.
 */
package com.zaltabex.module_user.network.retrofit

import com.zaltabex.module_user.network.model.NetworkUserResponse
import com.zaltabex.module_user.network.model.helpcenter.NetworkHelpCenter
import com.zaltabex.module_user.network.model.refund.NetworkRefund
import com.zaltabex.module_user.network.model.user.LoginRequest
import com.zaltabex.module_user.network.model.pay.NetworkOrder
import com.zaltabex.module_user.network.model.pay.OrderRequest
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.libbasecoreui.user.UserInfoEntity
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 用户服务：帮助中心、退款记录、按 token 取用户信息、登录、注销、商品列表、下单与订单查询；version 为 "v1" 或 "v1_test"
 */
interface UserApi {

    /**
     * Paged: page and page_size select the slice, and type picks the help category.
     */
    @GET("api/{v}/help_center")
    suspend fun getHelpCenter(
        @Path("v") version: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("type") type: Int
    ): NetworkUserResponse<NetworkHelpCenter>

    /**
     * Records are looked up by the token header alone.
     */
    @GET("api/{v}/refund/list")
    suspend fun getRefundResult(
        @Path("v") version: String,
        @Header("token") token: String
    ): NetworkUserResponse<NetworkRefund>

    /**
     * Returns only the inner UserInfo, not the whole UserInfoEntity that login returns.
     */
    @GET("api/{v}/user/info")
    suspend fun getUserInfo(
        @Path("v") version: String,
        @Header("token") token: String
    ): NetworkUserResponse<UserInfoEntity.UserInfo>

    /**
     * Takes no token; the reply is a full UserInfoEntity.
     */
    @POST("api/{v}/user/login")
    suspend fun login(
        @Path("v") version: String,
        @Body body: LoginRequest
    ): NetworkUserResponse<UserInfoEntity>

    /**
     * The reply payload stays a raw JsonObject with no model class.
     */
    @POST("api/{v}/user/delete")
    suspend fun deleteUser(
        @Path("v") version: String,
        @Header("token") token: String
    ): NetworkUserResponse<JsonObject>

    /**
     * Keyed only by app id, with no token.
     */
    @GET("api/{v}/goods/list")
    suspend fun getGoodsList(
        @Path("v") version: String,
        @Query("app_id") appId: String
    ): NetworkUserResponse<List<GoodsEntity>>

    /**
     * Needs both the token header and an OrderRequest body; the returned order_info is what
     * UserViewModel passes to PaySdk.
     */
    @POST("api/{v}/order/create")
    suspend fun createOrder(
        @Path("v") version: String,
        @Header("token") token: String,
        @Body body: OrderRequest
    ): NetworkUserResponse<NetworkOrder>

    /**
     * Looks the order up by id alone, with no token.
     */
    @GET("api/{v}/order/query")
    suspend fun queryOrder(
        @Path("v") version: String,
        @Query("order_id") orderId: String
    ): NetworkUserResponse<NetworkOrder>
}
