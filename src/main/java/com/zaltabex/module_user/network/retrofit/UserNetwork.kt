/*
 * Wraps a single Retrofit UserApi client for account, help, refund and purchase requests. Each
 * suspend call returns the server's NetworkUserResponse envelope. Every call passes a version
 * argument first, "v1_test" when AppConfigInfo.APP_DEBUG is set and "v1" otherwise, then its own
 * parameters. Most token-bearing calls take the token from the caller, but order creation reads it
 * from UserInfoUtils at call time.
 */
package com.zaltabex.module_user.network.retrofit

import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.libbasecoreui.user.UserInfoEntity
import com.zaltabex.module_user.network.model.user.LoginRequest
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.network.model.pay.NetworkOrder
import com.zaltabex.module_user.network.model.pay.OrderRequest
import com.zaltabex.module_user.network.di.RetrofitDiModule
import com.zaltabex.module_user.network.model.NetworkUserResponse
import com.zaltabex.module_user.network.model.helpcenter.NetworkHelpCenter
import com.zaltabex.module_user.network.model.refund.NetworkRefund
import kotlinx.serialization.json.JsonObject
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

object UserNetwork {

     private val networkApi = run {
        // Built once on first use of the object, with https prepended to AppConfigInfo.HTTP_HOST
        // rather than the switch URL BackgroundNetwork uses.
        val retrofitBuilder = Retrofit.Builder().baseUrl("https://"+AppConfigInfo.HTTP_HOST)
            .callFactory(RetrofitDiModule.okHttpCallFactory())
            .addConverterFactory(RetrofitDiModule.providesNetworkJson().asConverterFactory("application/json".toMediaType()))
        retrofitBuilder.build().create(UserApi::class.java)
    }

    suspend fun getHelpCenter(
        type:Int
    ): NetworkUserResponse<NetworkHelpCenter> {
        val version = if (AppConfigInfo.APP_DEBUG) {
            "v1_test"
        } else {
            "v1"
        }
        // The arguments 1 and 50 are fixed, so help-center requests differ only by version and
        // type.
        return networkApi.getHelpCenter(version,1,50,type)
    }

    suspend fun getRefundResult(
        token:String
    ): NetworkUserResponse<NetworkRefund> {
        val version = if (AppConfigInfo.APP_DEBUG) {
            "v1_test"
        } else {
            "v1"
        }
        return networkApi.getRefundResult(version,token)
    }

    suspend fun getUserInfo(
        token:String
    ): NetworkUserResponse<UserInfoEntity.UserInfo> {
        return networkApi.getUserInfo(if (AppConfigInfo.APP_DEBUG) "v1_test" else "v1", token)
    }

    /**
     * Pairs the auth code with the application id in a LoginRequest; the response carries a whole
     * UserInfoEntity, not just UserInfo.
     */
    suspend fun login(authCode: String): NetworkUserResponse<UserInfoEntity> =
        networkApi.login(if (AppConfigInfo.APP_DEBUG) "v1_test" else "v1", LoginRequest(AppConfigInfo.APPLICATION_ID, authCode))

    suspend fun deleteUser(token: String): NetworkUserResponse<JsonObject> =
        networkApi.deleteUser(if (AppConfigInfo.APP_DEBUG) "v1_test" else "v1", token)

    suspend fun getGoodsList(): NetworkUserResponse<List<GoodsEntity>> =
        networkApi.getGoodsList(if (AppConfigInfo.APP_DEBUG) "v1_test" else "v1", AppConfigInfo.APPLICATION_ID)

    /**
     * The token comes from the stored user info when the call runs, not from the caller; the body
     * pairs the application id with the chosen goods id and pay channel.
     */
    suspend fun createOrder(goodsId: Int, payChannel: String): NetworkUserResponse<NetworkOrder> =
        networkApi.createOrder(if (AppConfigInfo.APP_DEBUG) "v1_test" else "v1", UserInfoUtils.getInstance().userInfoEntity.token,
            OrderRequest(AppConfigInfo.APPLICATION_ID, goodsId, payChannel))

    /**
     * Looks up an order by its id alone; unlike createOrder, no token is sent.
     */
    suspend fun queryOrder(orderId: String): NetworkUserResponse<NetworkOrder> =
        networkApi.queryOrder(if (AppConfigInfo.APP_DEBUG) "v1_test" else "v1", orderId)
}
