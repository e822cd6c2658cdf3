/*
 * Reports OPPO app store attribution events (first activation, next-day retention, registration
 * and payment) through the OPPO channel of BaseUpload. Each event has a deprecated variant that
 * runs through action with a LifecycleOwner and a current variant that launches on appScope. Both
 * variants branch on checks from the base class and end in uploadActiveData, which turns device
 * and event fields into a JSON string. The FIRST_LAUNCH flag kept in MmkvUtils is the state shared
 * between the activation and retention paths.
 */
package com.zaltabex.libbasecoreui.upload.oppo

import android.app.Application
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.upload.BaseUpload
import com.zaltabex.libbasecoreui.upload.Channel
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/*
  OPPO应用商店归因广告监测接入
*/
class OppoUploadUtils : BaseUpload(){
    companion object{
        @JvmStatic val instance: OppoUploadUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            OppoUploadUtils()
        }
    }

    /**
     * 应用激活上报/安装即激活上报
     *
     * 应用首次打开时调用本方法，并且监测次留/次日留存。
     */
    @Deprecated("统一在MyApplication调用", ReplaceWith("openAction(application: Application)"))
    fun openAction(lifecycleOwner: LifecycleOwner, application: Application){
        action(lifecycleOwner, Channel.OPPO) {
            // Activation and next-day retention are exclusive branches, so a launch that reports
            // ACTIVATE_TYPE never also reports TOW_DAY.
            if (checkIsFirstInstall(application)){
                MmkvUtils.save(FIRST_LAUNCH, false)
                LogUtils.d("firstInstallAction: 首次安装启动")
                this@OppoUploadUtils.uploadActiveData(application, OppoDataType.ACTIVATE_TYPE, null)
            }else {
                // 次留
                if (checkSeconddayRetention()){
                    LogUtils.d("firstInstallAction: 次留")
                    this@OppoUploadUtils.uploadActiveData(application, OppoDataType.TOW_DAY, null)
                }
            }
        }
    }

    fun openAction(application: Application){
        // The work runs in a coroutine on appScope, so this method returns before any check or
        // upload has run.
        appScope.launch {
            action(Channel.OPPO) {
                if (checkIsFirstInstall(application)){
                    // FIRST_LAUNCH is written as false before the upload is started.
                    MmkvUtils.save(FIRST_LAUNCH, false)
                    LogUtils.d("firstInstallAction: 首次安装启动")
                    uploadActiveData(application, OppoDataType.ACTIVATE_TYPE, null)
                }else {
                    // 次留
                    if (checkSeconddayRetention()){
                        LogUtils.d("firstInstallAction: 次留")
                        uploadActiveData(application, OppoDataType.TOW_DAY, null)
                    }
                }
            }
        }
    }

    /**
     * 注册上报
     *
     * @param needCheck 为 true 时仅在首次安装时上报
     */
    @Deprecated("统一在MyApplication调用", ReplaceWith("registerAction(application: Application)"))
    fun registerAction(lifecycleOwner: LifecycleOwner, application: Application, needCheck: Boolean = false) {
        action(lifecycleOwner, Channel.OPPO) {
            // With the default needCheck = false, every call reports REGISTER. With true, it
            // reports only when checkIsFirstInstall passes.
            if (!needCheck || checkIsFirstInstall(application)){
                this@OppoUploadUtils.uploadActiveData(application, OppoDataType.REGISTER, null)
            }
        }
    }
    
    fun registerAction(application: Application) {
        appScope.launch {
            action(Channel.OPPO) {
                // There is no first-install check here, so every call sends a REGISTER event.
                uploadActiveData(application, OppoDataType.REGISTER, null)
            }
        }
    }

    /**
     * 充值记录上报
     *
     * 在有充值情况的App上调用本方法，并且监测充值订单信息。
     * @param payAmount 充值的金额,单位:元
     */
    @Deprecated("统一在MyApplication调用", ReplaceWith("payAction(application: Application, payAmount: Double)"))
    fun payAction(lifecycleOwner: LifecycleOwner, application: Application, payAmount: Double){
        action(lifecycleOwner, Channel.OPPO) {
            if (checkPayWithinSevendays()){
                // The amount is converted to fen here, the same way as in the current overload.
                // For example, 12.5 yuan becomes 1250L.
                this@OppoUploadUtils.uploadActiveData(application, OppoDataType.APP_PAY, Math.round(payAmount*100))
            }
        }
    }

    fun payAction(application: Application, payAmount: Double){
        appScope.launch {
            action(Channel.OPPO) {
                if (checkPayWithinSevendays()){
                    // payAmount is in yuan; multiplying by 100 sends whole fen, rounded. Only
                    // payments that pass checkPayWithinSevendays are reported.
                    uploadActiveData(application, OppoDataType.APP_PAY, Math.round(payAmount*100))
                }
            }
        }
    }

    /**
     * 组装设备与行为参数为 JSON 并上报到 OPPO 渠道
     */
    suspend fun uploadActiveData(application: Application, @OppoDataType dataType: Int, payAmount: Long?){
        // The lambda only builds the JSON body. Sending it for the OPPO channel is left to the
        // base overload.
        uploadActiveData(application, Channel.OPPO) {
            HashMap<String, Any>().apply {
                // oaid!! throws a NullPointerException if oaid is still null when the body is
                // built.
                put("ouId", oaid!!)
                // This is the time in milliseconds when the body is built, not when the event
                // happened.
                put("timestamp", System.currentTimeMillis())
                put("pkg", application.packageName)
                // The payAmount key is present only for pay events. Other events pass null and
                // leave it out.
                if (payAmount != null){
                    put("payAmount", payAmount)
                }
                put("dataType", dataType)
                put("brand", Build.BRAND)
                put("manufacturer", Build.MANUFACTURER)
                put("model", Build.MODEL)
            }.run { GsonUtils.toJson(this) }
        }
    }
}
