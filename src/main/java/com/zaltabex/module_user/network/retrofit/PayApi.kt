package com.zaltabex.module_user.network.retrofit

import com.zaltabex.module_user.network.model.NetworkUserResponse
import com.zaltabex.module_user.network.model.pay.NetworkOrder
import com.zaltabex.module_user.network.model.pay.OrderRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 会员购买：下单、查询订单；version 为 "v1" 或 "v1_test"
 */
interface PayApi {

    @POST("api/{v}/order/create")
    suspend fun createOrder(
        @Path("v") version: String,
        @Header("token") token: String,
        @Body body: OrderRequest
    ): NetworkUserResponse<NetworkOrder>

    @GET("api/{v}/order/query")
    suspend fun queryOrder(
        @Path("v") version: String,
        @Query("order_id") orderId: String
    ): NetworkUserResponse<NetworkOrder>
}
