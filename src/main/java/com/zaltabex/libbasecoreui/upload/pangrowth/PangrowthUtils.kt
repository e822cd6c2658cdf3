/*
 * Reports a one-time app activation to a remote callback service. initConfig stores the endpoint,
 * site id and signing key and builds a Retrofit service; it must run before openAction. openAction
 * checks those values and, on a background coroutine, uploads only when the app has never been
 * updated and the persisted first-launch flag is still true. The upload gathers device identifiers
 * lazily into the instance fields, builds a flat string map, signs it with an MD5 hex digest of
 * the sorted non-empty pairs plus the key, and posts the map as JSON. The flag is cleared once
 * uploadActiveData returns without throwing.
 */
package com.zaltabex.libbasecoreui.upload.pangrowth

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebSettings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.zaltabex.lib_net.LoggingInterceptor
import com.zaltabex.libbasecoreui.upload.UploadService
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import java.security.MessageDigest
import java.util.Locale
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PangrowthUtils {
    private lateinit var uploadService: UploadService
    private var callBackUrl = ""
    private var pgSiteId = ""
    private var secretKey = ""
    private var adAccountId: String? = ""
    private var campaignId: String? = ""
    private var campaignName: String? = ""
    /**
     * Filled either by the initOaidAction callback or lazily by initDeviceId; a null or empty
     * value is fetched again on the next upload.
     */
    private var oaid: String? = ""
    private var uniqueId: String? = ""
    private var androidId: String? = ""
    private var macAddress: String? = ""
    private var ipAddress: String? = ""
    private var userAgent: String? = ""

    private val FIRST_LAUNCH = "FIRST_LAUNCH"

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PangrowthUtils()
        }
    }

    /**
     * 获取oaid
     */
    fun initOaidAction(application: Application, listener: OnGetOaidListener?) {
        try {
            // The oaid is cached before the listener is told, so a later upload reuses it; if
            // getOaid throws, the listener receives an empty string instead.
            UMConfigure.getOaid(application) {
                oaid = it
                if (listener != null) {
                    listener.onGetOaid(it)
                }
            }
        } catch (ex: Exception) {
            listener?.onGetOaid("")
            ex.printStackTrace()
        }
    }

    /**
     * 获取deviceId
     */
    private suspend fun initDeviceId(application: Application) {
        // Each identifier is fetched only while it is null or empty, so values cached by earlier
        // calls are reused; the oaid line suspends until the callback delivers its first value.
        if (oaid.isNullOrEmpty()) oaid = getOaid(application).first()
        if (uniqueId.isNullOrEmpty()) uniqueId = DeviceUtils.getUniqueDeviceId()
        if (androidId.isNullOrEmpty()) androidId = DeviceUtils.getAndroidID()
        if (macAddress.isNullOrEmpty()) macAddress = DeviceUtils.getMacAddress()
        if (ipAddress.isNullOrEmpty()) ipAddress = NetworkUtils.getIPAddress(true)
        if (userAgent.isNullOrEmpty()) userAgent = getUserAgent(application)
    }

    /**
     * Emits the first oaid and then closes the channel, which ends the flow for first();
     * awaitClose keeps the producer open until that happens.
     */
    private fun getOaid(application: Application): Flow<String> = callbackFlow {
        UMConfigure.getOaid(application) {
            trySend(it)
            channel.close()
        }
        awaitClose {}
    }

    fun openAction(lifecycleOwner: LifecycleOwner, application: Application) {
        // These checks throw on the caller's thread before any coroutine starts, so configuration
        // errors are not swallowed by the runCatching below.
        if (callBackUrl.isEmpty()){
            throw NullPointerException("回调地址参数为空,请调用initConfig()初始化参数")
        }
        // The pg_site_id and signature values are passed to the service call separately, so the
        // callback address must not already carry them.
        if (callBackUrl.contains("pg_site_id") || callBackUrl.contains("signature")){
            throw IllegalArgumentException("回调地址参数错误,pg_site_id=YOUR_PG_SITE_ID&signature\\\${请用相关方式生成}去掉")
        }
        if (secretKey.isEmpty()){
            throw NullPointerException("签名密钥参数为空,请调用initConfig()初始化参数")
        }
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // runCatching absorbs any failure, including a failed request, so FIRST_LAUNCH stays
            // true and the next openAction tries again.
            kotlin.runCatching {
                if (checkIsFirstInstall(application)) {
                    uploadActiveData(application)
                    MmkvUtils.save(FIRST_LAUNCH, false)
                }
            }
        }
    }

    /**
     * 判断是否第一次启动应用，是返回true，否则返回false
     */
    private fun checkIsFirstInstall(application: Application): Boolean {
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        // 检查是否是第一次启动应用
        // 获取应用的首次安装时间
        val firstInstallTime = packageInfo.firstInstallTime
        // 获取应用的最后一次更新时间
        val lastUpdateTime = packageInfo.lastUpdateTime
        // 判断是否第一次启动应用
        return if (firstInstallTime == lastUpdateTime) {
            // 第一次启动应用
            if (MmkvUtils.get(FIRST_LAUNCH, true)) {
                // 表示是第一次启动应用
                return true
            } else {
                // 不是第一次启动应用
                return false
            }
        } else {
            // 不是第一次启动应用
            false
        }
    }

    private suspend fun uploadActiveData(application: Application) {
        initDeviceId(application)
        val installTime = getInstallTime(application)
        // Zero means the package lookup failed, so nothing is sent, yet openAction still clears
        // the flag afterwards.
        if (installTime == 0L) return
        val map: MutableMap<String, String> = HashMap()
        map["time_ts"] = installTime.toString()
        // Null identifiers are left out of the map; empty ones stay in the JSON but are skipped
        // when signing.
        if (oaid != null) map["oaid"] = oaid!!
        map["package"] = application.packageName
        if (uniqueId != null) map["unique_id"] = uniqueId!!
        if (androidId != null) map["android_id"] = androidId!!
        if (macAddress != null) map["mac"] = macAddress!!
        if (ipAddress != null) map["ip"] = ipAddress!!
        if (userAgent != null) map["ua"] = userAgent!!
        map["device_brand"] = Build.BRAND
        map["model"] = Build.MODEL
        map["os_version"] = Build.VERSION.RELEASE
        map["language"] = Locale.getDefault().language
        map["ad_platform"] = "juliangyinqing"
        map["ad_account_id"] = adAccountId ?: ""
        map["campaign_id"] = campaignId ?: ""
        map["campaign_name"] = campaignName ?: ""

        // The signature is built from the same map that is serialized, so the receiver can
        // recompute it from the body and the shared key.
        val signature = generateSignature(map)
        val json = GsonUtils.toJson(map)
        val body = json.toRequestBody()

        val result = uploadService.uploadDataToCsjService(pgSiteId, signature, body)
        LogUtils.d("上传结果: $result")
    }

    /**
     * 获取系统UA
     */
    private fun getUserAgent(context: Context): String? {
        var userAgent: String? = null
        try {
            userAgent = WebSettings.getDefaultUserAgent(context)
        } catch (e: Throwable) {
            // fall back to the http.agent system property below
        }
        if (userAgent == null) {
            userAgent = System.getProperty("http.agent")
        }
        if (userAgent != null) {
            val stringBuffer = StringBuilder()
            for (i in 0 until userAgent.length) {
                val c = userAgent[i]
                if (c <= '\u001f' || c >= '\u007f') {
                    stringBuffer.append(String.format("\\u%04x", c.toInt()))
                } else {
                    stringBuffer.append(c)
                }
            }
            return stringBuffer.toString()
        }
        return null
    }

    /**
     * Returns 0 when the package lookup fails, which uploadActiveData treats as a reason to skip
     * the upload.
     */
    private fun getInstallTime(application: Application): Long {
        var firstInstallTime: Long = 0
        try {
            firstInstallTime = application.packageManager
                .getPackageInfo(application.packageName, 0).firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return firstInstallTime
    }

    private fun generateSignature(dataMap: Map<String, String>): String {
        val stringBuilder = StringBuilder()
        // TreeMap orders the keys ascending, so {b=2, a=1, c=""} with key K yields
        // "a=1&b=2&secretKey=K"; empty values are dropped and the key always comes last.
        for ((key, value) in TreeMap<String, String>(dataMap)) {
            if (value.isNotEmpty()) {
                stringBuilder.append(key).append("=").append(value).append("&")
            }
        }
        stringBuilder.append("secretKey=").append(secretKey)
        // toByteArray encodes as UTF-8, and the 16-byte digest becomes 32 lowercase hex
        // characters.
        return String(MessageDigest.getInstance("MD5")
            .digest(stringBuilder.toString().toByteArray()).encodeHex())
    }

    /**
     * Writes two lowercase hex digits per byte, high nibble first. For example, byte -91 (0xA5)
     * gives 240 and -91 = 0xA0, shifted right to 10 ('a'), then 15 and -91 = 5 ('5'), so the
     * output is "a5". Masking before the shift keeps negative bytes from indexing out of range.
     */
    private fun ByteArray.encodeHex(): CharArray {
        val toDigits =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        val l = this.size
        val out = CharArray(l shl 1)
        var i = 0
        var j = 0
        while (i < l) {
            out[j++] = toDigits[(240 and this[i].toInt()).ushr(4)]
            out[j++] = toDigits[15 and this[i].toInt()]
            i++
        }
        return out
    }

    private fun initUploadLocalService() {
        val log = HttpLoggingInterceptor(LoggingInterceptor())
        log.level = HttpLoggingInterceptor.Level.BODY
        // 15-second connect and read timeouts; BODY-level logging records full request and
        // response bodies through LoggingInterceptor.
        val httpClient = OkHttpClient.Builder().readTimeout(15000, TimeUnit.MILLISECONDS)
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .addInterceptor(log)
            .build()
        // Retrofit rejects a base URL whose path does not end in '/', so initConfig throws for
        // such a callback address.
        uploadService = Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(callBackUrl)
            .build().create(UploadService::class.java)
    }

    fun initConfig(
        callBackUrl: String,
        pgSiteId: String,
        secretKey: String,
        adAccountId: String? = "",
        campaignId: String? = "",
        campaignName: String? = ""
    ){
        // Stores the values and builds the service on the callback address. Null ad fields are sent as empty strings in the upload.
        this.callBackUrl=callBackUrl
        this.pgSiteId=pgSiteId
        this.secretKey=secretKey
        this.adAccountId=adAccountId
        this.campaignId=campaignId
        this.campaignName=campaignName
        // Runs on every initConfig call, so calling it again replaces the endpoint used by later
        // uploads.
        initUploadLocalService()
    }

}
