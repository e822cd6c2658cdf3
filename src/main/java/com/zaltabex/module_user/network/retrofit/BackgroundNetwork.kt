/*
 * Wraps a Retrofit BackgroundApi client on the switch base URL and exposes two suspend calls: one
 * fetches a template by type and one submits a refund request. Both calls choose their first API
 * argument from AppConfigInfo.APP_DEBUG ("api-test" in debug, "api" otherwise) before delegating.
 * The client is built once, when the object is first used, and both calls share it.
 */
package com.zaltabex.module_user.network.retrofit

import com.zaltabex.libbasecoreui.baseswitch.GeneratorUtil
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.SwitchNetConstants
import com.zaltabex.module_user.network.di.RetrofitDiModule
import com.zaltabex.module_user.network.model.BlankBackgroundResponse
import com.zaltabex.module_user.network.model.NetworkBackgroundResponse
import com.zaltabex.module_user.network.model.refund.RefundRequest
import com.zaltabex.module_user.network.model.template.NetworkTemplate
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

object BackgroundNetwork {

     /**
      * Uses RetrofitDiModule's shared OkHttp call factory and JSON instance, the same setup
      * UserNetwork uses.
      */
     private val networkApi = run {
        val retrofitBuilder = Retrofit.Builder().baseUrl(SwitchNetConstants.BASE_SWITCH_KEY_URL)
            .callFactory(RetrofitDiModule.okHttpCallFactory())
            .addConverterFactory(RetrofitDiModule.providesNetworkJson().asConverterFactory("application/json".toMediaType()))
        retrofitBuilder.build().create(BackgroundApi::class.java)
    }

    suspend fun getTemplate(
        type:Int
    ): NetworkBackgroundResponse<NetworkTemplate> {
        val api = if (AppConfigInfo.APP_DEBUG) {
            "api-test"
        } else {
            "api"
        }
        // The template request also sends the application id, so the result depends on the app as
        // well as the type.
        return networkApi.getTemplate(api,AppConfigInfo.APPLICATION_ID,type)
    }

    suspend fun commitUserRefund(
       refundRequest:RefundRequest
    ): BlankBackgroundResponse {
        val api = if (AppConfigInfo.APP_DEBUG) {
            "api-test"
        } else {
            "api"
        }
        // Each refund submission gets a fresh millisecond timestamp and a new random sequence of
        // length argument 32, so repeated submits never reuse these values.
        val timestamp = System.currentTimeMillis()
        val nonce = GeneratorUtil.randomSequence(32)
        return networkApi.postUserRefund(api,refundRequest,timestamp,nonce)
    }
}
