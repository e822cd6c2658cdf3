/*
 * Holds module-wide state for the TopOn ad SDK wrapper and sets it up from an Application.
 * initTopOnSdk copies the caller's config and flags into the private-set globals below. It then
 * applies personalization and privacy settings for TopOn and the bundled networks, checks the app
 * ID and key, calls ATSDK.init and records the result in atSdkInit. Ad loaders call checkSDKInit,
 * which reads atSdkInit and adConfig before any load. The log and toast helpers are gated by the
 * buildDebug and testToast values last stored.
 */
package com.sy.lib_topon_ad

import android.app.Application
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.webkit.WebView
import com.anythink.core.api.ATDebuggerConfig
import com.anythink.core.api.ATSDK
import com.anythink.network.ks.KSATCustomController
import com.anythink.network.ks.KSATInitManager
import com.anythink.network.toutiao.TTATInitManager
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import com.kwad.sdk.api.KsCustomController
import com.qq.e.comm.managers.setting.GlobalSetting
import com.sy.lib_base_ad.AdConfig
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.TopOnNetworkPlatform
import com.sy.lib_base_ad.getAndroidID
import kotlin.enums.EnumEntries
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.json.JSONObject

internal const val TAG = "lib_top-on_ad"

/** 广告参数配置 */
internal var adConfig: AdConfig? = null
    private set

/** 是否初始化 true：已初始化 false 未初始化 */
internal var atSdkInit = false
    private set

/** 是否开启调试功能 */
internal var buildDebug = true
    private set
/** 是否开启Toast功能 */
internal var testToast = false
    private set

/** ANDROID_ID */
internal var deviceAndroidId = ""
    private set

internal var topOnNetworkPlatformLists: EnumEntries<TopOnNetworkPlatform> = TopOnNetworkPlatform.entries
/**
 * Picked once, at random, from every TopOnNetworkPlatform entry when this file's properties are
 * first initialized. setDebuggerConfig passes its platformKey to the debugger, and callers may
 * reassign it before that call.
 */
@OptIn(ExperimentalStdlibApi::class)
var topOnNetworkPlatform = topOnNetworkPlatformLists.random()

/**
 * On Android 9 and later, each process that uses WebView needs its own data directory. Any process
 * whose name differs from the package name gets the process name as its suffix. This must run
 * before a WebView is created in that process, which is why initTopOnSdk calls it first.
 */
private fun Application.adaptWebview() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val processName = Application.getProcessName()
        if (packageName != processName) {
            // 使用唯一的目录后缀来隔离不同的 WebView 实例
            WebView.setDataDirectorySuffix(processName)
        }
    }
}

/**
 * 初始化SDK
 */
fun Application.initTopOnSdk(
    adConfig: AdConfig,
    buildDebug: Boolean,
    testToast: Boolean,
    initSdkState: ((isInit: Boolean) -> Unit)? = null
) {
    //安卓9.0捕获非主进程webView异常
    adaptWebview()

    // These are stored before anything else so that the log and toast helpers called below already
    // use the new flags.
    com.sy.lib_topon_ad.adConfig = adConfig
    com.sy.lib_topon_ad.buildDebug = buildDebug
    com.sy.lib_topon_ad.testToast = testToast

    //开启Debug模式，release版本请关掉。
    ATSDK.setNetworkLogDebug(buildDebug)
    //调试环境Debug:
    if (buildDebug) {
        ATSDK.integrationChecking(applicationContext) //开启TopOn接入验证模式
    }

    if (adConfig.channelName.isNotEmpty()) {
        ATSDK.setChannel(adConfig.channelName)
    }

    //设置个性化广告接口
    setPersonalizedAdStatus(adConfig)

    TAG.log("initTopOnSdk: 广告参数：$adConfig  buildDebug:$buildDebug")

    // 检查是否有存在ID为空的情况
    if (adConfig.adAppId.isEmpty() || adConfig.adAppKey.isEmpty()) {
        TAG.log("adAppId、adAppKey不能为空，请检查AdConfig")
        "SDK初始化失败，adAppId、adAppKey不能为空".toast()
        atSdkInit = false
        initSdkState?.invoke(atSdkInit)
        return
    }

    // The network-specific privacy controllers are registered before ATSDK.init is called.
    initThirdSDKConfig()

    if (adConfig.wXAppId.isNotEmpty()) {
        ATSDK.setWXAppId(adConfig.wXAppId)
    }

    //初始化
    ATSDK.init(this, adConfig.adAppId, adConfig.adAppKey)

    atSdkInit = true

    "SDK初始化成功".toast()
    initSdkState?.invoke(atSdkInit)

    // This runs only on the success path and depends on the buildDebug value stored above.
    setDebuggerConfig()
}

/**
 * 初始化三方配置
 */
private fun initThirdSDKConfig() {
    TTATInitManager.getInstance().setIsOpenDirectDownload(false)
    // 关闭不必要的权限采集
    GlobalSetting.setEnableCollectAppInstallStatus(false)

    //关闭广点通不必要的权限采集
    GlobalSetting.setAgreeReadPrivacyInfo(
        mapOf(
            "ssid" to false,
            "bssid" to false,
            "mac_address" to false,
            "android_id" to false,
            "device_id" to false,
            "wipaddr" to false,
        )
    )
    //穿山甲
    val ttCustomController = object : TTCustomController() {

        // Every override here returns false or null, so Pangle is refused wifi state, OAID,
        // external storage, location, phone state, audio recording and Android ID.
        override fun isCanUseWifiState(): Boolean {
            return false
        }

        override fun getMediationPrivacyConfig(): MediationPrivacyConfig {
            // These anonymous subclasses have no overrides, so the base-class defaults apply, as
            // with the Kuaishou controller below.
            return object : MediationPrivacyConfig() {}
        }

        override fun getDevOaid(): String? {
            return null
        }

        override fun isCanUseWriteExternal(): Boolean {
            return false
        }

        override fun isCanUseLocation(): Boolean {
            return false
        }

        override fun isCanUsePhoneState(): Boolean {
            return false
        }

        override fun alist(): Boolean {
            return false
        }

        override fun isCanUsePermissionRecordAudio(): Boolean {
            return false
        }

        override fun isCanUseAndroidId(): Boolean {
            return false
        }

    }
    TTATInitManager.getInstance().setTtCustomController(ttCustomController)

    //快手
    val ksATCustomControllerImpl = object : KSATCustomController() {
        override fun getKsCustomeController(): KsCustomController {
            return object : KsCustomController() {}
        }

    }
    KSATInitManager.getInstance().setKSATCustomController(ksATCustomControllerImpl)
}

private fun setPersonalizedAdStatus(adConfig: AdConfig) {
    //设置个性化广告接口
    val personalizedAdStatus = if (adConfig.personalizedAdStatus) 1 else 2
    TAG.log("setPersonalizedAdStatus: 开启个性化推荐：$personalizedAdStatus")
    ATSDK.setPersonalizedAdStatus(personalizedAdStatus)
    GlobalSetting.setPersonalizedState(if (adConfig.personalizedAdStatus) 0 else 1)
}

/**
 * debug模式
 */
fun Application.setDebuggerConfig() {
    // The debugger config is applied only in debug mode and only when getAndroidID returns a
    // non-empty ID. An empty ID skips the setup without any message.
    if (buildDebug) {
        //设置Debug模式
        deviceAndroidId = getAndroidID(this)
        if (deviceAndroidId.isNotEmpty()) {
            val msg = "setDebuggerConfig: 测试环境===>广告平台[$topOnNetworkPlatform] ${ATSDK.getSDKVersionName()}"
            TAG.log(msg)
            ATSDK.setDebuggerConfig(
                this,
                deviceAndroidId,
                ATDebuggerConfig.Builder(topOnNetworkPlatform.platformKey).build()
            )
        }
    }
}

/** 复杂些查找测试设备ID一对一调试 */
private fun Application.finAndroidID(): Flow<String> = callbackFlow {
    // The callback's JSON is parsed for its AndroidID field, which is sent once before the channel
    // closes, so the flow yields at most one value. getString throws if the key is absent.
    ATSDK.testModeDeviceInfo(applicationContext) {
        // 利用callbackFlow实现对回调的监听
        val androidID = JSONObject(it).getString("AndroidID")
        trySend(androidID)  // 发送返回结果
        close()  // 关闭 channel
    }
    awaitClose { TAG.log("finAndroidID: 关闭callbackFlow") }
}

/**
 * 检查SDK初始化
 */
internal fun String.checkSDKInit(adListener: IAdListener?): Boolean {
    // The receiver is the ad type used in messages. The function returns false when init did not
    // succeed or adConfig is null, and in either case it notifies the listener through both
    // onAdLoadError overloads.
    if (atSdkInit.not()) {
        TAG.log("checkSDKInit: 广告SDK未初始化，不加载${this}广告")
        "SDK未初始化，不加载${this}".toast()
        adListener?.onAdLoadError("广告SDK未初始化，不加载${this}广告")
        adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "广告SDK未初始化，不加载${this}广告")
        return false
    } else if (com.sy.lib_topon_ad.adConfig == null) {
        TAG.log("checkSDKInit: 广告参数为空，不加载${this}广告，请检查AdConfig")
        "SDK$this ID为空".toast()
        adListener?.onAdLoadError("广告参数为空，不加载${this}广告，请检查AdConfig")
        adListener?.onAdLoadError(AdErrorEnum.AD_ERROR, "广告参数为空，不加载${this}广告，请检查AdConfig")
        return false
    }
    return true
}

/**
 * 打印Log
 */
internal fun String.log(message: String) {
    // buildDebug defaults to true, so logging is on until initTopOnSdk stores the caller's value.
    if (buildDebug) {
        Log.d(this, message)
    }
}

/**
 * 打印 Toast
 */
internal fun String.toast() {
    // testToast defaults to false, so no toast appears before initTopOnSdk enables it.
    if (testToast) ToastUtils.showShort(this)
}

/**
 * 将dp转为px,适应不同屏幕，方便UI适配
 */
internal val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

/**
 * Like Int.dp, this uses the system display metrics and truncates the result. For example, at
 * density 2.0, 1.3.dp computes 2.6 and returns 2.
 */
internal val Double.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

internal val Float.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    ).toInt()
