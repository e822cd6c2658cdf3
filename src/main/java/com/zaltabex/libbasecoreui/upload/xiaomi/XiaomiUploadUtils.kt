/*
 * Reports conversion events for the Xiaomi channel: first launch, next-day retention,
 * registration, payment and two in-app key actions. Every public entry point wraps its work in the
 * inherited action call for Channel.XIAOMI, running either in a LifecycleOwner scope (deprecated
 * overloads) or in appScope. The private uploadActiveData builds a map of event and device fields,
 * turns it into JSON with GsonUtils and passes it to the inherited uploadActiveData for that
 * channel. Flags stored through MmkvUtils record the first launch and each reported key action
 * across runs.
 */
package com.zaltabex.libbasecoreui.upload.xiaomi

import android.app.Application
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.zaltabex.libbasecoreui.BaseApplication
import com.zaltabex.libbasecoreui.upload.BaseUpload
import com.zaltabex.libbasecoreui.upload.Channel
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class XiaomiUploadUtils : BaseUpload() {

    /**
     * 初始化上报逻辑
     *
     * @param application
     */
    @Deprecated("统一在MyApplication调用", ReplaceWith("openAction(application: Application)"))
    fun openAction(lifecycleOwner: LifecycleOwner, application: Application) {
        action(lifecycleOwner, Channel.XIAOMI) {
            // First install takes precedence; retention is only checked when this is not a first
            // install. FIRST_LAUNCH is saved before the suspend upload runs, so it is stored even
            // if that upload fails.
            if (checkIsFirstInstall(application)) {
                MmkvUtils.save(FIRST_LAUNCH, false)
                LogUtils.d("firstInstallAction: 首次安装启动")
                uploadActiveData(application, XmDataType.APP_ACTIVE_NEW, null, null)
            } else if (checkSeconddayRetention()) {  //次留上报
                LogUtils.d("firstInstallAction: 次留")
                uploadActiveData(application, XmDataType.APP_RETENTION, null, null)
            }
        }
    }

    fun openAction(application: Application) {
        appScope.launch {
            action(Channel.XIAOMI){
                if (checkIsFirstInstall(application)) {
                    MmkvUtils.save(FIRST_LAUNCH, false)
                    LogUtils.d("firstInstallAction: 首次安装启动")
                    uploadActiveData(application, XmDataType.APP_ACTIVE_NEW, null, null)
                } else if (checkSeconddayRetention()) {  //次留上报
                    LogUtils.d("firstInstallAction: 次留")
                    uploadActiveData(application, XmDataType.APP_RETENTION, null, null)
                }
            }
        }
    }

    /**
     * 注册上报
     *
     * @param lifecycleOwner
     * @param application
     */
    @Deprecated("统一在MyApplication调用", ReplaceWith("registerAction(application: Application)"))
    fun registerAction(lifecycleOwner: LifecycleOwner, application: Application,needCheck: Boolean = false) {
        action(lifecycleOwner, Channel.XIAOMI) {
            // With the default needCheck of false, registration is reported unconditionally;
            // passing true limits it to the checkPayWithinSevendays window.
            if (!needCheck || checkPayWithinSevendays()) {
                uploadActiveData(application, XmDataType.APP_REGISTER, null, null)
            }
        }
    }

    /**
     * Unlike the deprecated overload, this one has no needCheck option and always reports
     * registration.
     */
    fun registerAction(application: Application) {
        appScope.launch {
            action(Channel.XIAOMI) {
                uploadActiveData(application, XmDataType.APP_REGISTER, null, null)
            }
        }
    }

    /**
     * 付费上报
     *
     * @param application
     * @param payAmount
     */
    @Deprecated("统一在MyApplication调用", ReplaceWith("payAction(application: Application, payAmount: Double)"))
    fun payAction(lifecycleOwner: LifecycleOwner, application: Application, payAmount: Double) {
        action(lifecycleOwner, Channel.XIAOMI) {
            if (checkPayWithinSevendays()) {
                // The amount is sent as a whole number of hundredths, e.g. 9.99 becomes
                // Math.round(999.0…) = 999.
                uploadActiveData(application, XmDataType.APP_PAY, Math.round(payAmount * 100), null)
            }
        }
    }

    fun payAction(application: Application, payAmount: Double) {
        appScope.launch {
            action(Channel.XIAOMI) {
                if (checkPayWithinSevendays()) {
                    uploadActiveData(application, XmDataType.APP_PAY, Math.round(payAmount * 100), null)
                }
            }
        }
    }

    /**
     * 上传数据到小米
     *
     * @param application
     * @param dataType
     * @param payAmount
     */
    private suspend fun uploadActiveData(application: Application, dataType: XmDataType, payAmount: Long?, keyActionType: XmKeyActionType?) {
        uploadActiveData(application, Channel.XIAOMI) {
            val map = HashMap<String, Any>()
            // A missing oaid is sent as an empty string rather than omitted.
            map["oaid"] = oaid ?: ""
            map["conv_type"] = dataType.name
            // Conversion time is the current epoch time in milliseconds.
            map["conv_time"] = System.currentTimeMillis()
            if (payAmount != null) {
                // conv_weight is only present when a pay amount was given, which only the pay
                // paths do.
                map["conv_weight"] = payAmount
            }
            // The argument true asks NetworkUtils for an IPv4 address.
            map["client_ip"] = NetworkUtils.getIPAddress(true)
            map["ua"] = System.getProperty("http.agent") ?: ""
            map["pkgName"] = application.packageName
            map["brand"] = Build.BRAND
            map["manufacturer"] = Build.MANUFACTURER
            map["model"] = Build.MODEL

            // Key action fields are added only for key action uploads; key_action_reach is fixed
            // at 1 because callers upload only once the threshold is met.
            if (keyActionType != null) {
                map["key_action_type"] = keyActionType.code
                map["key_action_threshold"] = keyActionType.threshold
                map["key_action_reach"] = 1
            }
            // The JSON string is the lambda's result and becomes the payload handed to the
            // inherited upload.
            GsonUtils.toJson(map)
        }
    }

    /**
     * 关键行为
     *
     * @param lifecycleOwner
     * @param type
     */
    fun keyAction(lifecycleOwner: LifecycleOwner, type: XmKeyActionType) {
        // Each key action type has its own flag, keyed by the enum name, so a type already marked
        // as uploaded is skipped; types other than the two below do nothing.
        if (MmkvUtils.get(type.name, false)) {
            LogUtils.d("BaseUpload", "已上传过数据")
            return
        }
        if (type == XmKeyActionType.AppOpenTime) {
            appOpenTimeAction(lifecycleOwner, type)
        } else if (type == XmKeyActionType.AppTimeUsage) {
            appTimeUsageAction(lifecycleOwner, type)
        }
    }

    private fun appTimeUsageAction(lifecycleOwner: LifecycleOwner, type: XmKeyActionType) {
        val application = BaseApplication.getApplication()
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            action(Channel.XIAOMI) {
                val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
                val firstInstallTime = packageInfo.firstInstallTime
                // 10 * 60 * 1000 = 600000 ms, so the upload waits until ten minutes after first
                // install; the flag is saved only after the upload call returns.
                if (System.currentTimeMillis() - firstInstallTime >= 10 * 60 * 1000) {
                    uploadActiveData(application, XmDataType.APP_ADDICTION, null, type)
                    MmkvUtils.save(type.name, true)
                }
            }
        }
    }

    private fun appOpenTimeAction(lifecycleOwner: LifecycleOwner, type: XmKeyActionType) {
        val application = BaseApplication.getApplication()
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            action(Channel.XIAOMI){
                // The open counter grows on every call until the flag is saved; e.g. the fifth
                // call reads 4, saves 5 and uploads, after which keyAction returns early.
                var openCount = MmkvUtils.get("APP_TIME_OPENED", 0)
                openCount += 1
                MmkvUtils.save("APP_TIME_OPENED", openCount)
                if (openCount >= 5) {
                    uploadActiveData(application, XmDataType.APP_ADDICTION, null, type)
                    MmkvUtils.save(type.name, true)
                }
            }
        }
    }

    /**
     * 单例相关
     *
     * @return 小米渠道相关util
     */
    companion object {
        /**
         * SYNCHRONIZED lazy creates one instance on first access, even when several threads ask at
         * once.
         */
        @JvmStatic
        val instance: XiaomiUploadUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            XiaomiUploadUtils()
        }
    }
}
