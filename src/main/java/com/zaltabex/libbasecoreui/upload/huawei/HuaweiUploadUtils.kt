/*
 * Reports Huawei-channel attribution events (activation, next-day retention, registration and
 * payment). Each public method launches a coroutine in appScope and returns at once; the checks
 * and upload run inside action(Channel.Huawei), and the private uploadActiveData builds the JSON
 * body they send.
 */
package com.zaltabex.libbasecoreui.upload.huawei

import android.app.Application
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.upload.BaseUpload
import com.zaltabex.libbasecoreui.upload.Channel
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import kotlinx.coroutines.launch

class HuaweiUploadUtils : BaseUpload() {

    companion object {
        @JvmStatic
        val instance: HuaweiUploadUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HuaweiUploadUtils()
        }
    }


    fun openAction(application: Application){

        appScope.launch {
            action(Channel.Huawei){

                if (checkIsFirstInstall(application = application)){
                    // The flag is saved as false before the upload, so later launches skip this
                    // branch and go to the retention check.
                    MmkvUtils.save(FIRST_LAUNCH, false)
                    LogUtils.d("firstInstallAction: 首次安装启动")
                    uploadActiveData(application = application, HuaweiDataType.Activation)
                }else if (checkSeconddayRetention()){
                    LogUtils.d("firstInstallAction: 次留")
                    uploadActiveData(application = application, HuaweiDataType.Retention)
                }
            }
        }

    }

    fun registerAction(application: Application){

        appScope.launch {
            action(Channel.Huawei){

                uploadActiveData(application = application, HuaweiDataType.Register)

            }
        }

    }


    /**
     * 归因渠道上报  支付数据上报（金额单位：分）
     */
    fun payAction(application: Application, payAmount: Double) {
        appScope.launch {
            action(Channel.Huawei){

                if (checkPayWithinSevendays()){

                    // The amount is converted to fen and rounded; for example, 12.345 becomes
                    // 1234.5, which rounds to 1235.
                    uploadActiveData(application = application, HuaweiDataType.Pay, Math.round(payAmount * 100))
                }

            }
        }
    }

    /**
     * 归因上报  按数据类型上报
     */

    private suspend fun uploadActiveData(application: Application, dataType: HuaweiDataType, payAmount: Long? = null){
        uploadActiveData(application = application, Channel.Huawei){
            val customMap = hashMapOf<String, Any>()
            customMap["oaid"] = oaid ?: ""
            customMap["channel"] = 2
            customMap["data_type"] = dataType.value.toString()
            customMap["app_pkg"] = application.packageName

            // Only the payment call passes an amount, so only payment bodies carry pay_amount.
            if (payAmount != null) customMap["pay_amount"] = payAmount

            return@uploadActiveData GsonUtils.toJson(customMap)
        }
    }
}
