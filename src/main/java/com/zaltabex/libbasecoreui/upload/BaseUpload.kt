/*
 * Gates and sends ad-attribution and monitoring data to a backend, one flow per phone-brand
 * channel. Each upload first makes sure an oaid is held, fetching it once through UMConfigure and
 * caching it in the shared oaid field. It then applies brand, tablet and oaid-prefix filters
 * before posting the block's string as the body through a Retrofit UploadService. That service is
 * built in the init block, so it exists before any upload runs. The check helpers give subclasses
 * install, registration, retention and payment timing tests to choose what to send.
 */
package com.zaltabex.libbasecoreui.upload

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.DisplayMetrics
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.lib_net.LoggingInterceptor
import com.zaltabex.libbasecoreui.BaseApplication
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.upload.honor.HonorDataType
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseUpload {

    /**
     * Cached oaid shared by every upload in this instance; initOaid only fetches again while it is
     * null or empty.
     */
    internal var oaid: String? = ""

    companion object {

        /**
         * One scope for the whole process, shared by all subclasses; SupervisorJob keeps one
         * failing child from cancelling the others.
         */
        val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    /**
     * Declared above the init block so it is already set when initUploadLocalService reads it. The
     * trailing slash matters because Retrofit needs a base URL ending in "/" to resolve relative
     * endpoint paths.
     */
    private val baseUrl = "https://${AppConfigInfo.HTTP_HOST}/api/v1/public/"

    /**
     * Assigned in init, so it is never read before it is set.
     */
    private lateinit var uploadService: UploadService

    internal val FIRST_LAUNCH = "FIRST_LAUNCH"

    internal val FIRST_REGISTER_WITHIN_SEVENDAYS = "FIRST_REGISTER_WITHIN_SEVENDAYS"

    /**
     * Runs after baseUrl and the key constants are set, but before format, which this path does
     * not use.
     */
    init {
        initUploadLocalService()
    }

    /**
     * 获取一次oaid
     */
    fun initOaidAction(application: Application, onGetOaidListener: OnGetOaidListener?) {
        // The id arrives later on UMConfigure's callback, not before this method returns. The
        // catch only covers exceptions thrown synchronously by getOaid, which are reported to the
        // listener as "".
        try {
            UMConfigure.getOaid(application) { id ->
                oaid = id
                onGetOaidListener?.onGetOaid(id)
            }
        } catch (ex: Exception) {
            onGetOaidListener?.onGetOaid("")
            ex.printStackTrace()
        }

    }

    /**
     * Launches on the owner's lifecycleScope on the IO dispatcher, so the work is cancelled when
     * the lifecycle is destroyed. The block runs only when the BrandUtil check for the given
     * channel passes. Any other channel value does nothing.
     */
    internal fun LifecycleOwner.action(channel: Channel, block: suspend BaseUpload.() -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            when(channel) {
                Channel.OPPO -> {
                    if (BrandUtil.isOppoChannel()) {
                        block()
                    }
                }
                Channel.VIVO -> {
                    if (BrandUtil.isVivoChannel()) {
                        block()
                    }
                }
                Channel.XIAOMI -> {
                    if (BrandUtil.isXiaoMiChannel()) {
                        block()
                    }
                }
                Channel.Huawei -> {
                    if (BrandUtil.isHuawei()) {
                        block()
                    }
                }
                Channel.HONOR -> {
                    if (BrandUtil.isHonor()) {
                        block()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * On the JVM this extension and the member overload below would both compile to
     * action(LifecycleOwner, Channel, Function), so the explicit JVM name keeps the signatures
     * apart.
     */
    @JvmName("actionOf")
    internal fun action(owner: LifecycleOwner, channel: Channel, block: suspend BaseUpload.() -> Unit) =
        owner.action(channel, block)

    /**
     * Same brand gating as the extension above, but the block runs in the caller's coroutine
     * instead of starting a new one.
     */
    internal suspend fun action(channel: Channel, block: suspend () -> Unit) {
        when(channel) {
            Channel.OPPO -> {
                if (BrandUtil.isOppoChannel()) {
                    block()
                }
            }
            Channel.VIVO -> {
                if (BrandUtil.isVivoChannel()) {
                    block()
                }
            }
            Channel.XIAOMI -> {
                if (BrandUtil.isXiaoMiChannel()) {
                    block()
                }
            }
            Channel.Huawei -> {
                if (BrandUtil.isHuawei()) {
                    block()
                }
            }
            Channel.HONOR -> {
                if (BrandUtil.isHonor()) {
                    block()
                }
            }
            else -> {}
        }
    }

    // 检查用户是否在七天内付费
    internal fun checkPayWithinSevendays(): Boolean {
        // An unset or unparseable create_time yields 0, so the elapsed time is huge and the method
        // returns false. The parse uses the format field below.
        val toMills =
            UserInfoUtils.getInstance()?.userInfoEntity?.userInfo?.create_time?.run { format.parse(this, ParsePosition(0))?.run {
                Calendar.getInstance().apply { time = this@run }.timeInMillis
            } ?: 0  } ?: 0
        // The window is 604,800,000 ms. For example, an account created 3 days ago gives about
        // 259,200,000 ms, which is under the limit, so it returns true.
        if (System.currentTimeMillis() - toMills < 7 * 24 * 60 * 60 * 1000) {
            LogUtils.d("payAction: 7天内付费")
            return true
        }
        return false
    }

    // 检查app是否在第二天启动
    internal fun checkSeconddayRetention(): Boolean {
        val application = BaseApplication.getApplication()
        val packageManager: PackageManager = application.packageManager
        val packageInfo: PackageInfo = packageManager.getPackageInfo(application.packageName, 0)
        // 定义今天和首次安装日期
        val today = LocalDate.now()
        val installDate: LocalDate = Instant.ofEpochMilli(packageInfo.firstInstallTime).atZone(ZoneId.systemDefault()).toLocalDate()
        // Counts calendar days in the system zone, not 24-hour spans. Installed Monday at 23:50
        // and checked Tuesday at 00:10 gives 1 and returns true; checked Wednesday gives 2 and
        // returns false.
        if (ChronoUnit.DAYS.between(installDate, today) == 1L) {
            return true
        }
        return false
    }

    // 检查是否安装七天内的首次注册
    internal fun checkRegister(): Boolean {
        val application = BaseApplication.getApplication()
        val installTime = application.packageManager.getPackageInfo(application.packageName, 0).firstInstallTime
        // True only while the stored flag is still unset (it defaults to false) and the first
        // install was under 7 days ago. The Long literal keeps the product in milliseconds as a
        // Long.
        val within = !MmkvUtils.get(FIRST_REGISTER_WITHIN_SEVENDAYS, false) &&
                System.currentTimeMillis() - installTime < 7 * 24 * 60 * 60 * 1000L
        LogUtils.d("checkRegister: 七天内首次注册 $within")
        return within
    }

    // 检查app是否第一次安装
    internal fun checkIsFirstInstall(application: Application): Boolean {
        val packageManager: PackageManager = application.packageManager
        val packageInfo: PackageInfo = packageManager.getPackageInfo(application.packageName, 0)
        // Equal install and update times mean the package has never been updated. The FIRST_LAUNCH
        // entry must also still be at its default of true.
        return packageInfo.firstInstallTime == packageInfo.lastUpdateTime && MmkvUtils.get(FIRST_LAUNCH, true)
    }

    internal val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Computes the physical diagonal from pixels and dpi. For example, 1080x2400 px at 400 dpi
     * gives 2.7 in and 6.0 in, and sqrt(7.29 + 36) ≈ 6.58, which is below 7. The result is
     * therefore true only if DeviceUtils reports a tablet.
     */
    internal fun isPad(context: Context): Boolean {
        val dm: DisplayMetrics = context.resources.displayMetrics
        val x: Double = (dm.widthPixels / dm.xdpi).toDouble().pow(2.0)
        val y: Double = (dm.heightPixels / dm.ydpi).toDouble().pow(2.0)
        val screenInches = sqrt(x + y)
        return DeviceUtils.isTablet() || screenInches >= 7.0
    }

    @Deprecated(message = "已弃用，登录时都传数据到后台，由后台处理是不是新注册用户", replaceWith = ReplaceWith("false"))
    fun checkIsRegister(): Boolean {
        return false
    }

    /**
     * Suspends until UMConfigure delivers an id. It skips the fetch when one is already cached, so
     * repeated uploads ask only once.
     */
    suspend fun initOaid(application: Application) {
        if (oaid.isNullOrEmpty()) {
            getOaidCallback(application).first().also {
                oaid = it
            }
        }
    }

    // 通用广告数据上传方法
    internal suspend fun Application.uploadActiveData(channel: Channel, block: suspend () -> String) {
        // runCatching swallows exceptions from the oaid fetch, the block and the network call, so
        // a failed upload is only lost, not thrown. The plain return exits the whole function,
        // while return@runCatching only leaves the lambda, and both end the upload.
        kotlin.runCatching {   // 直接同步获取oaid
            initOaid(this@uploadActiveData)
            // An empty or all-zero oaid stops the upload before the block is called, so no payload
            // is built.
            if (oaid.isNullOrEmpty() || oaid == "00000000-0000-0000-0000-000000000000") {
                    LogUtils.d("uploadActiveData: oaid为空")
                    return
            }
            val payload = block()

            when(channel) {
                Channel.OPPO -> {
                    LogUtils.d("需要上传的OPPO数据: $payload")
                    // Only the OPPO branch skips tablets and oaids starting with "A". VIVO, XIAOMI
                    // and Huawei post without these filters.
                    if (isPad(this@uploadActiveData)) {
                        LogUtils.d("uploadActiveData: 平板设备")
                        return@runCatching
                    }
                    if (oaid!!.startsWith("A")) {
                        LogUtils.d("uploadActiveData: oaid以A开头")
                        return@runCatching
                    }
                    val body: RequestBody = payload.toRequestBody()
                    val oppoResponse = uploadService.uploadOppoDataToService(body)
                    LogUtils.d("oppo归因上传结果: $oppoResponse")
                }
                Channel.VIVO -> {
                    LogUtils.d("需要上传的VIVO数据: $payload")
                    val body: RequestBody = payload.toRequestBody()
                    val vivoResponse = uploadService.uploadVivoDataToService(body)
                    LogUtils.d("vivo归因上传结果: $vivoResponse")
                }
                Channel.XIAOMI -> {
                    LogUtils.d("uploadActiveData: 上传的参数: $payload")
                    val body: RequestBody = payload.toRequestBody()
                    val xiaomiResponse =
                        uploadService.uploadDataToSelfService(body)
                    LogUtils.d("xiaomi归因上传结果: $xiaomiResponse")
                }
                Channel.Huawei -> {
                    // The block is called once for the log and again for the body, so it must
                    // return the same string on each call.
                    LogUtils.d("需要上传的Huawei数据: ${block()}")
                    val body = block().toRequestBody()
                    val huaweiResponse = uploadService.uploadHuaweiDataToService(body)
                    LogUtils.d("Huawei归因上传结果: $huaweiResponse")
                }
                else -> {}
            }
        }
    }

    /**
     * Needed for the same JVM signature clash as actionOf, because the extension compiles to
     * (Application, Channel, Function).
     */
    @JvmName("uploadActiveDataOf")
    internal suspend fun uploadActiveData(application: Application, channel: Channel, block: suspend () -> String) =
        application.uploadActiveData(channel, block)

    // 荣耀监测归因数据上传
    internal suspend fun Application.uploadHonorMonitorData(dataType: Int, block: suspend BaseUpload.() -> String) {
        // The checks run in a fixed order: oaid, then brand, then tablet, then oaid prefix. The
        // block is reached only when all of them pass.
        kotlin.runCatching {
            initOaid(this@uploadHonorMonitorData)
            if (oaid.isNullOrEmpty() || oaid == "00000000-0000-0000-0000-000000000000") {
                LogUtils.d("uploadActiveData: oaid为空")
                return
            }
            if (!BrandUtil.isHonor()) {   // 仅荣耀渠道使用
                return@runCatching
            }
            if (isPad(this@uploadHonorMonitorData)) {
                LogUtils.d("uploadActiveData: 平板设备")
                return@runCatching
            }
            if (oaid!!.startsWith("A")) {
                LogUtils.d("uploadActiveData: oaid以A开头")
                LogUtils.d("oaid: $oaid")
                return@runCatching
            }
            // The block is evaluated for each of the two log lines and again for the body, three
            // times in all.
            LogUtils.d("honor监测归因参数: ${block()}")
            println("honor监测归因参数: ${block()}")
            // The user token goes with the request only for HonorDataType.APP_PAY; other types
            // send null.
            val token = if (dataType == HonorDataType.APP_PAY) {
                UserInfoUtils.getInstance().userInfoEntity.token  // 付费时传token
            } else null
            val body = block().toRequestBody()
            val response = uploadService.userMonitorHonor(body, token)
            LogUtils.d("honor监测归因上传结果: $response")
            println("honor监测归因上传结果: $response")
        }
    }

    /**
     * Avoids the JVM signature clash with the extension above, as the other *Of wrappers do.
     */
    @JvmName("uploadHonorMonitorDataOf")
    internal suspend fun uploadHonorMonitorData(application: Application, dataType: Int, block: suspend BaseUpload.() -> String) =
        application.uploadHonorMonitorData(dataType, block)

    /**
     * Same oaid, tablet and prefix gating as the Honor upload, but limited to BrandUtil.isOppo()
     * and sent without a token.
     */
    internal suspend fun Application.uploadMonitorData(block: suspend () -> String) {
        kotlin.runCatching {
            initOaid(this@uploadMonitorData)
            if (oaid.isNullOrEmpty() || oaid == "00000000-0000-0000-0000-000000000000") {
                LogUtils.d("uploadActiveData: oaid为空")
                return
            }
            if (!BrandUtil.isOppo()) {   // 仅oppo渠道使用
                return@runCatching
            }
            if (isPad(this@uploadMonitorData)) {
                LogUtils.d("uploadActiveData: 平板设备")
                return@runCatching
            }
            if (oaid!!.startsWith("A")) {
                LogUtils.d("uploadActiveData: oaid以A开头")
                return@runCatching
            }
            LogUtils.d("oppo监测归因参数: ${block()}")
            val body = block().toRequestBody()
            val response = uploadService.userMonitorOppo(body)
            LogUtils.d("oppo监测归因上传结果: $response")
        }
    }

    /**
     * The brand check is BrandUtil.isVivo(), and the token is attached only when dataType is
     * exactly "PAY".
     */
    internal suspend fun Application.uploadViVoMonitorData(dataType: String, block: suspend BaseUpload.() -> String) {
        kotlin.runCatching {
            initOaid(this@uploadViVoMonitorData)
            if (oaid.isNullOrEmpty() || oaid == "00000000-0000-0000-0000-000000000000") {
                LogUtils.d("uploadActiveData: oaid为空")
                return
            }
            if (!BrandUtil.isVivo()) {   // 仅vivo渠道使用
                return@runCatching
            }
            if (isPad(this@uploadViVoMonitorData)) {
                LogUtils.d("uploadActiveData: 平板设备")
                return@runCatching
            }
            if (oaid!!.startsWith("A")) {
                LogUtils.d("uploadActiveData: oaid以A开头")
                LogUtils.d("oaid: $oaid")
                return@runCatching
            }
            LogUtils.d("vivo监测归因参数: ${block()}")
            val token = if (dataType == "PAY") {
                UserInfoUtils.getInstance().userInfoEntity.token  // 付费时传token
            } else null
            val body = block().toRequestBody()
            val response = uploadService.userMonitorVivo(body, token)
            LogUtils.d("vivo监测归因上传结果: $response")
        }
    }

    /**
     * Avoids the JVM clash with the uploadViVoMonitorData extension.
     */
    @JvmName("uploadViVoMonitorDataOf")
    internal suspend fun uploadViVoMonitorData(application: Application, dataType: String, block: suspend BaseUpload.() -> String) =
        application.uploadViVoMonitorData(dataType, block)

    /**
     * Builds one client with 15-second read and connect timeouts, logging full request and
     * response bodies. It returns a Gson-backed Retrofit proxy bound to baseUrl.
     */
    private fun initUploadLocalService() {
        val loggingInterceptor =
            HttpLoggingInterceptor(LoggingInterceptor())
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val client: OkHttpClient = OkHttpClient.Builder()
            .readTimeout(15 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .connectTimeout(15 * 1000.toLong(), TimeUnit.MILLISECONDS)
            .addInterceptor(loggingInterceptor)
            .build()

        uploadService = Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .create(UploadService::class.java)
    }

    /**
     * Wraps the one-shot UMConfigure callback as a Flow. awaitClose keeps the producer open until
     * the callback sends the id and closes the channel, which lets first() in initOaid return. If
     * the callback never fires, the collector stays suspended.
     */
    private fun getOaidCallback(application: Application): Flow<String> {
        return callbackFlow {
            UMConfigure.getOaid(application) { id ->
                trySend(id)
                channel.close()
            }
            awaitClose {}
        }
    }
}
