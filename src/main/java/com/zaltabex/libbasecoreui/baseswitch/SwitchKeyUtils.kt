/*
 * Fetches the backend switch configurations over HTTP and saves them in MMKV. Each get*SwitchKey
 * call builds a GET through the shared request helper. The helper parses the {code,msg,data}
 * envelope, converts data with Gson into the matching private data class and hands it to a save
 * lambda. v2 values are stored by saveV2Switch; v3 and v4 ad configs go to their helpers. The read
 * getters return false or defaults when nothing is stored, so callers work before the first
 * response.
 */
package com.zaltabex.libbasecoreui.baseswitch

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zaltabex.lib_net.LoggingInterceptor
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.SwitchNetConstants
import com.zaltabex.libbasecoreui.data.entity.ad.AdModeConfig
import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 后台开关配置。
 */
object SwitchKeyUtils {

    // ==================== 已存储的 v2 开关配置（getSwitchKey 的响应经 saveV2Switch 存入） ====================
    private const val KEY_PAY_STATUS = "v2_pay_status"
    private const val KEY_APP_UPDATE = "v2_app_update_status"
    private const val KEY_HIDE_FUNCTION = "v2_hide_function_status"
    private const val KEY_VIP_TEMPLATE = "v2_vip_template"
    private const val KEY_CHANNEL_UPLOAD = "v2_channel_upload_"

    /**
     * 保存 v2 响应：付费开关、升级提示开关、隐藏指定功能开关、付费模板，
     * 以及各渠道（Channel 枚举名，如 "OPPO"）的归因上传开关。
     */
    @JvmStatic
    fun saveV2Switch(
        payStatus: Boolean,
        appUpdateStatus: Boolean,
        hideFunctionStatus: Boolean,
        vipTemplate: VipTemplateSwitch,
        channelUpload: Map<String, Boolean>
    ) {
        // Each switch has its own key, and the getters default to false, so every switch reads as
        // off before the first successful v2 response.
        MmkvUtils.save(KEY_PAY_STATUS, payStatus)
        MmkvUtils.save(KEY_APP_UPDATE, appUpdateStatus)
        MmkvUtils.save(KEY_HIDE_FUNCTION, hideFunctionStatus)
        // Stored as Gson JSON. getVipTemplateSwitch treats an empty stored string as never saved
        // and returns a fresh VipTemplateSwitch.
        MmkvUtils.save(KEY_VIP_TEMPLATE, Gson().toJson(vipTemplate))
        // Flags are stored per channel name under the prefix, for example OPPO becomes
        // v2_channel_upload_OPPO. Channels missing from the map keep their earlier value.
        channelUpload.forEach { (channel, on) -> MmkvUtils.save(KEY_CHANNEL_UPLOAD + channel, on) }
    }

    /** 付费开关：开启时功能受会员/付费弹窗限制 */
    @JvmStatic
    fun getPayStatus(): Boolean = MmkvUtils.get(KEY_PAY_STATUS, false)

    /** 是否提示升级 */
    @JvmStatic
    fun getAppUpdateStatus(): Boolean = MmkvUtils.get(KEY_APP_UPDATE, false)

    /** 是否隐藏指定功能 */
    @JvmStatic
    fun getHideFunctionStatus(): Boolean = MmkvUtils.get(KEY_HIDE_FUNCTION, false)

    /** 付费模板配置；未存储时为默认值 */
    @JvmStatic
    fun getVipTemplateSwitch(): VipTemplateSwitch =
        MmkvUtils.get(KEY_VIP_TEMPLATE, "").takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, VipTemplateSwitch::class.java) } ?: VipTemplateSwitch()

    /** 渠道归因上传开关，channelName 为 Channel 枚举名 */
    @JvmStatic
    fun getChannelUploadSwitch(channelName: String): Boolean = MmkvUtils.get(KEY_CHANNEL_UPLOAD + channelName, false)
    // ==================== 已存储的 v2 开关配置 结束 ====================

    // ==================== 开关配置请求（启动时 LauncherViewModel 调用） ====================
    /** 请求结束时回调一次：成功时配置已存入对应的存储 */
    interface OnSwitchKeyListener {
        fun onSuccess()
        fun onFail(msg: String)
    }

    /**
     * Built on the first request and reused afterwards, with 10-second connect and read timeouts.
     * BODY logging writes whole responses through LoggingInterceptor.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor(LoggingInterceptor()).apply { level = HttpLoggingInterceptor.Level.BODY })
            .build()
    }

    /**
     * Field names are the JSON keys, and flags arrive as ints. Every parameter has a default, so
     * keys missing from the JSON keep these defaults.
     */
    private class V2Data(
        val pay_status: Int = 0,
        val app_update_status: Int = 0,
        val hide_function_status: Int = 0,
        val vip_template: VipTemplateSwitch = VipTemplateSwitch(),
        val channel_upload: Map<String, Int> = emptyMap()
    )

    private class V3Data(val ad_switch: Int = 0, val ad_config: AdTypeConfig = AdTypeConfig(), val mode: AdModeConfig? = null)

    private class V4Data(val ad_switch: Int = 0, val mode: AdModeConfig? = null, val ad_type_configs: List<AdTypeConfig> = emptyList())

    private class TopOnData(val app_key: String = "")

    /** v2 开关：付费、升级、隐藏功能、付费模板、各渠道归因上传 */
    @JvmStatic
    fun getSwitchKey(timestamp: Long, nonce: String, appId: String, channel: String, listener: OnSwitchKeyListener) {
        request("v2/switch_key", listener, V2Data::class.java,
            "timestamp" to timestamp, "nonce" to nonce, "app_id" to appId, "channel" to channel) {
            // Each int becomes a boolean by comparing with 1, so 0, 2 or any other value counts as
            // off.
            saveV2Switch(it.pay_status == 1, it.app_update_status == 1, it.hide_function_status == 1, it.vip_template,
                it.channel_upload.mapValues { (_, on) -> on == 1 })
        }
    }

    /** v3 广告配置：广告开关、平台与各广告位 id、广告模式 */
    @JvmStatic
    fun getV3SwitchKey(versionCode: Int, timestamp: Long, nonce: String, appId: String, channel: String, listener: OnSwitchKeyListener) {
        // v3 and v4 also send version_code. timestamp, nonce and app_id go with every request, and
        // channel with all but topon_key.
        request("v3/switch_key", listener, V3Data::class.java, "version_code" to versionCode,
            "timestamp" to timestamp, "nonce" to nonce, "app_id" to appId, "channel" to channel) {
            SwitchKeyV3Helper.saveV3Config(it.ad_switch == 1, it.ad_config, it.mode)
        }
    }

    /** v4 广告配置：广告开关、广告模式、每个平台一组广告位 id */
    @JvmStatic
    fun getV4SwitchKey(versionCode: Int, timestamp: Long, nonce: String, appId: String, channel: String, listener: OnSwitchKeyListener) {
        request("v4/switch_key", listener, V4Data::class.java, "version_code" to versionCode,
            "timestamp" to timestamp, "nonce" to nonce, "app_id" to appId, "channel" to channel) {
            SwitchKeyV4Helper.saveV4Config(it.ad_switch == 1, it.mode, it.ad_type_configs)
        }
    }

    /** TopOn 的 app key */
    @JvmStatic
    fun getV4TopOnKey(timestamp: Long, nonce: String, appId: String, listener: OnSwitchKeyListener) {
        request("v4/topon_key", listener, TopOnData::class.java, "timestamp" to timestamp, "nonce" to nonce, "app_id" to appId) {
            SwitchKeyV4Helper.saveToponAppkey(it.app_key)
        }
    }

    /** GET {api}/path，响应 {"code":200,"msg":..,"data":{..}}；data 存入后回调成功，其余情况回调失败 */
    private fun <T> request(path: String, listener: OnSwitchKeyListener, type: Class<T>, vararg params: Pair<String, Any>, save: (T) -> Unit) {
        // When AppConfigInfo.APP_DEBUG is set the path uses the api-test/ prefix, otherwise api/.
        // Parameters are added with toString, so Long and Int values go as decimal text. toHttpUrl
        // throws on a malformed URL before any listener call.
        val url = (SwitchNetConstants.BASE_SWITCH_KEY_URL + (if (AppConfigInfo.APP_DEBUG) "api-test/" else "api/") + path)
            .toHttpUrl().newBuilder().apply { params.forEach { (k, v) -> addQueryParameter(k, v.toString()) } }.build()
        // enqueue is asynchronous, so the listener is called on an OkHttp worker thread, not the
        // main thread.
        client.newCall(Request.Builder().url(url).get().build()).enqueue(object : Callback {
            // A network failure reaches onFail with the exception text.
            override fun onFailure(call: Call, e: IOException) = listener.onFail(e.toString())

            override fun onResponse(call: Call, response: Response) {
                // result is null on success or holds the failure message, so each response leads
                // to exactly one listener call.
                val result = runCatching {
                    // use closes the response. A missing body, non-JSON text or a non-object root
                    // throws, and the exception text becomes the failure message.
                    val json = JsonParser.parseString(response.use { it.body!!.string() }).asJsonObject
                    // A code other than 200 reports msg, or the code itself when msg is absent.
                    // save is skipped, so earlier stored values remain.
                    if (json["code"]?.asInt != 200) return@runCatching json["msg"]?.asString ?: "code ${json["code"]}"
                    // save runs before onSuccess, so listeners can already read the new values; an
                    // exception inside save turns into onFail.
                    save(Gson().fromJson(json["data"], type))
                    null
                }.getOrElse { it.toString() }
                if (result == null) listener.onSuccess() else listener.onFail(result)
            }
        })
    }
    // ==================== 开关配置请求 结束 ====================
}
