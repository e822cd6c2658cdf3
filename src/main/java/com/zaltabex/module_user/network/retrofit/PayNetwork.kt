package com.zaltabex.module_user.network.retrofit

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.network.di.RetrofitDiModule
import com.zaltabex.module_user.network.model.NetworkUserResponse
import com.zaltabex.module_user.network.model.pay.NetworkOrder
import com.zaltabex.module_user.network.model.pay.OrderRequest
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

/**
 * 会员购买的下单与订单查询，与 UserNetwork 同一服务
 */
object PayNetwork {

    private val networkApi = Retrofit.Builder().baseUrl("https://" + AppConfigInfo.HTTP_HOST)
        .callFactory(RetrofitDiModule.okHttpCallFactory())
        .addConverterFactory(RetrofitDiModule.providesNetworkJson().asConverterFactory("application/json".toMediaType()))
        .build().create(PayApi::class.java)

    private val version get() = if (AppConfigInfo.APP_DEBUG) "v1_test" else "v1"

    suspend fun createOrder(goodsId: Int, payChannel: String): NetworkUserResponse<NetworkOrder> =
        networkApi.createOrder(version, UserInfoUtils.getInstance().userInfoEntity.token,
            OrderRequest(AppConfigInfo.APPLICATION_ID, goodsId, payChannel))

    suspend fun queryOrder(orderId: String): NetworkUserResponse<NetworkOrder> =
        networkApi.queryOrder(version, orderId)
}
