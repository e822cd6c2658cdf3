/*
 * Reports app conversion events (first-launch activation, next-day retention, registration and
 * payment) for the VIVO channel. Each public entry point runs its work inside action with
 * Channel.VIVO. The private uploadActiveData then sends the event twice: once as a JSON body built
 * for the base upload, and once through uploadViVoMonitorData. Launch state is kept in MmkvUtils
 * under FIRST_LAUNCH, and registration under FIRST_REGISTER_WITHIN_SEVENDAYS.
 */
package com.zaltabex.libbasecoreui.upload.vivo

import android.app.Application
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.upload.BaseUpload
import com.zaltabex.libbasecoreui.upload.Channel
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import kotlinx.coroutines.launch

class VivoUploadUtils : BaseUpload() {

    companion object {



        /**
         * A single lazily created instance; SYNCHRONIZED mode means concurrent first callers share
         * one object.
         */
        @JvmStatic
        val instance: VivoUploadUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            VivoUploadUtils()
        }
    }


    @Deprecated("统一在MyApplication调用", ReplaceWith("openAction(application: Application)"))
    fun openAction(
        lifecycleOwner: LifecycleOwner,
        application: Application
    ){
        action(lifecycleOwner,Channel.VIVO){
            // FIRST_LAUNCH is set to false before the ACTIVATION upload, so every later launch
            // takes the else branch even if this upload fails.
            if (checkIsFirstInstall(application)) {
                MmkvUtils.save(FIRST_LAUNCH, false);
                LogUtils.d("firstInstallAction: 首次安装启动")
                //激活
                uploadActiveData(application, VivoDataType.ACTIVATION)
            } else {
                // On launches after the first, RETENTION_1 is reported only when
                // checkSeconddayRetention returns true.
                if (checkSeconddayRetention()) {
                    LogUtils.d("firstInstallAction: 次留")
                    uploadActiveData(application, VivoDataType.RETENTION_1)
                }
            }
        }
    }
    /**
     * Same flow as the deprecated overload, but it needs no LifecycleOwner and is launched as a
     * coroutine on appScope, so it returns before any upload runs.
     */
    fun openAction(
        application: Application
    ){
        appScope.launch {
            action(Channel.VIVO){
                if (checkIsFirstInstall(application)) {
                    MmkvUtils.save(FIRST_LAUNCH, false);
                    LogUtils.d("firstInstallAction: 首次安装启动")
                    //激活
                    uploadActiveData(application, VivoDataType.ACTIVATION)
                } else {
                    if (checkSeconddayRetention()) {
                        LogUtils.d("firstInstallAction: 次留")
                        uploadActiveData(application, VivoDataType.RETENTION_1)
                    }
                }
            }
        }
    }


    @Deprecated("统一在MyApplication调用", ReplaceWith("registerAction(application: Application)"))
    fun registerAction(
        lifecycleOwner: LifecycleOwner,
        application: Application,
        needCheck: Boolean = false
    ){
        action(lifecycleOwner,Channel.VIVO){
            // needCheck defaults to false here, whereas the newer overload always calls
            // checkRegister.
            if (needCheck){
                checkRegister()
            }
            // The registration flag is stored before the REG upload starts.
            MmkvUtils.save(FIRST_REGISTER_WITHIN_SEVENDAYS, true)
            //注册
            uploadActiveData(application, VivoDataType.REG)
        }
    }
    fun registerAction(
        application: Application
    ){
        appScope.launch {
            action(Channel.VIVO){
                checkRegister()
                MmkvUtils.save(FIRST_REGISTER_WITHIN_SEVENDAYS, true)
                //注册
                uploadActiveData(application, VivoDataType.REG)
            }
        }
    }


    @Deprecated("统一在MyApplication调用", ReplaceWith("payAction(application: Application, payAmount: Double)"))
    fun payAction(
        lifecycleOwner: LifecycleOwner,
        application: Application,
        payAmount: Double
    ){
        action(lifecycleOwner,Channel.VIVO){
            // The amount is sent in hundredths as a Long: 9.99 becomes Math.round(999.0) = 999.
            // Nothing is sent when checkPayWithinSevendays returns false.
            if (checkPayWithinSevendays()) {
                //付费
                uploadActiveData(application, VivoDataType.PAY, Math.round(payAmount * 100))
            }
        }
    }
    fun payAction(
        application: Application,
        payAmount: Double
    ){
        appScope.launch {
            action(Channel.VIVO){
                if (checkPayWithinSevendays()) {
                    //付费
                    uploadActiveData(application, VivoDataType.PAY, Math.round(payAmount * 100))
                }
            }
        }
    }


    /**
     * Sends one event through two uploads in sequence: first the base uploadActiveData for
     * Channel.VIVO, then uploadViVoMonitorData. Each one is given a lambda that builds its JSON
     * body.
     */
    private suspend fun uploadActiveData(
        application: Application,
        dataType: VivoDataType,
        payAmount: Long? = null
    ) {
        super.uploadActiveData(application, Channel.VIVO) {
            val map = hashMapOf<String, Any>()
            map["userIdType"] = "OAID"
            map["userId"] = oaid ?: ""    //用户id，填写OAID获取到的值
            map["cvType"] = dataType.name    //转化类型，示例: REG
            map["cvTime"] = System.currentTimeMillis() //转化时间，13位毫秒的时间戳
            // Only payAction passes an amount, so cvParam appears only in PAY events.
            if (payAmount != null) {
                map["cvParam"] = payAmount //付费金额，币值的1/100，整形
            }
            map["pkgName"] = application.packageName //转化app的包名
            map["srcType"] = "APP"  //APP:转化数据上报都是APP上报
            map["brand"] = Build.BRAND //品牌
            map["manufacturer"] = Build.MANUFACTURER //生产厂商:OPPO、VIVO、XIAOMI、HUAWEI等
            map["model"] = Build.MODEL  //手机型号
            GsonUtils.toJson(map)
        };
        uploadViVoMonitorData(application, dataType.name) {
            val map = hashMapOf<String, Any>()
            map["oaid"] = oaid!! //OAID
            map["channel"] = 5 //渠道类型 VIVO
            // This puts the enum value itself into the map, while cvType above holds its name
            // string.
            map["data_type"] = dataType //数据类型，示例: REG
            map["app_pkg"] = application.packageName //渠道转化app的包名
            if (payAmount != null) {
                // pay_amount carries the same hundredths value as cvParam.
                map["pay_amount"] = payAmount //付费金额(选填)
            }
            GsonUtils.toJson(map)
        };
    }


}
