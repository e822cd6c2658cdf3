/*
 * Reports Honor-channel conversion events (first activation, next-day retention, registration and
 * payment) as JSON. The JSON is built in uploadActiveData and handed to BaseUpload's
 * uploadHonorMonitorData. Each event has three entry points: a LifecycleOwner extension that runs
 * inside action with Channel.HONOR, a "2" variant that launches on the owner's lifecycleScope with
 * Dispatchers.IO, and a plain variant that launches in appScope. Which event applies is decided by
 * BaseUpload checks such as checkIsFirstInstall, checkSeconddayRetention and
 * checkPayWithinSevendays.
 */
package com.zaltabex.libbasecoreui.upload.honor

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.upload.BaseUpload
import com.zaltabex.libbasecoreui.upload.BrandUtil
import com.zaltabex.libbasecoreui.upload.Channel
import com.zaltabex.libbasecoreui.upload.honor.HonorDataType.Companion.ACTIVATE_TYPE
import com.zaltabex.libbasecoreui.upload.honor.HonorDataType.Companion.APP_PAY
import com.zaltabex.libbasecoreui.upload.honor.HonorDataType.Companion.REGISTER_TYPE
import com.zaltabex.libbasecoreui.upload.honor.HonorDataType.Companion.TOW_DAY
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class HonorUploadUtils : BaseUpload() {
    companion object {
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            HonorUploadUtils()
        }
    }


    /**
     * 激活/次留上报
     */
    fun LifecycleOwner.openAction(application: Application) {
        if (BrandUtil.isHonor()) {
            action(channel = Channel.HONOR) {
                when {
                    // The first-install branch is tested first, and the retention check runs only
                    // when it fails, so one call uploads at most one of the two events.
                    checkIsFirstInstall(application) -> {
                        //首次安装用户，首日激活，需要进行首次启动转化数据上报
                        MmkvUtils.save(FIRST_LAUNCH, false)
                        LogUtils.d("firstInstallAction: 首次安装启动")
                        uploadActiveData(application, ACTIVATE_TYPE)
                    }

                    checkSeconddayRetention() -> {
                        //首次安装用户，次日，需要上报次日留存相关数据
                        LogUtils.d("firstInstallAction: 次留")
                        uploadActiveData(application, TOW_DAY)
                    }
                }
            }
        }
    }

    fun openAction2(owner: LifecycleOwner, application: Application) {
        if (BrandUtil.isHonor()) {
            // Because the coroutine runs on lifecycleScope, it is cancelled when the owner's
            // lifecycle is destroyed. Dispatchers.IO keeps the checks and the upload off the main
            // thread.
            owner.lifecycleScope.launch(Dispatchers.IO) {
                when {
                    checkIsFirstInstall(application) -> {
                        //首次安装用户，首日激活，需要进行首次启动转化数据上报
                        MmkvUtils.save(FIRST_LAUNCH, false)
                        LogUtils.d("firstInstallAction: 首次安装启动")
                        uploadActiveData(application, ACTIVATE_TYPE)
                    }

                    checkSeconddayRetention() -> {
                        //首次安装用户，次日，需要上报次日留存相关数据
                        LogUtils.d("firstInstallAction: 次留")
                        uploadActiveData(application, TOW_DAY)
                    }
                }
            }
        }
    }


    fun openAction(application: Application) {
        // No BrandUtil.isHonor check runs here before action is called, unlike the LifecycleOwner
        // variants.
        appScope.launch {
            action(channel = Channel.HONOR) {
                when {
                    checkIsFirstInstall(application) -> {
                        //首次安装用户，首日激活，需要进行首次启动转化数据上报
                        MmkvUtils.save(FIRST_LAUNCH, false)
                        LogUtils.d("firstInstallAction: 首次安装启动")
                        uploadActiveData(application, ACTIVATE_TYPE)
                    }

                    checkSeconddayRetention() -> {
                        //首次安装用户，次日，需要上报次日留存相关数据
                        LogUtils.d("firstInstallAction: 次留")
                        uploadActiveData(application, TOW_DAY)
                    }
                }
            }
        }
    }


    /**
     * 注册上报
     */
    fun LifecycleOwner.registerAction(application: Application, needCheck: Boolean = false) {
        if (BrandUtil.isHonor()) {
            action(channel = Channel.HONOR) {
                // When needCheck is false, the short-circuit skips checkPayWithinSevendays and the
                // registration is always uploaded. When needCheck is true, it is uploaded only if
                // that check passes.
                if (!needCheck || checkPayWithinSevendays()) {
                    uploadActiveData(application, REGISTER_TYPE)
                }
            }
        }
    }

    fun registerAction(application: Application) {
        appScope.launch {
            action(channel = Channel.HONOR) {
                // This variant has no needCheck parameter and uploads whenever action runs the
                // block.
                uploadActiveData(application, REGISTER_TYPE)
            }
        }
    }


    fun registerAction2(
        owner: LifecycleOwner,
        application: Application,
        needCheck: Boolean = false
    ) {
        if (BrandUtil.isHonor()) {
            owner.lifecycleScope.launch(Dispatchers.IO) {
                if (!needCheck || checkPayWithinSevendays()) {
                    uploadActiveData(application, REGISTER_TYPE)
                }
            }
        }
    }


    /**
     * 付费上报
     */
    fun LifecycleOwner.payAction(application: Application, payAmount: Double) {
        if (BrandUtil.isHonor()) {
            action(Channel.HONOR) {
                if (checkPayWithinSevendays()) {
                    // The amount is sent as a whole number of hundredths. For example, 6.99 times
                    // 100 gives 698.999..., which Math.round turns into 699L, and a negative
                    // amount stays negative.
                    uploadActiveData(application, APP_PAY, Math.round(payAmount * 100))
                }
            }
        }

    }

    fun payAction(application: Application, payAmount: Double) {
        // This is the same rounding and seven-day check as the extension variant, but without the
        // brand check.
        appScope.launch {
            action(Channel.HONOR) {
                if (checkPayWithinSevendays()) {
                    uploadActiveData(application, APP_PAY, Math.round(payAmount * 100))
                }
            }
        }

    }

    fun payAction2(owner: LifecycleOwner, application: Application, payAmount: Double) {
        if (BrandUtil.isHonor()) {
            owner.lifecycleScope.launch(Dispatchers.IO) {
                if (checkPayWithinSevendays()) {
                    uploadActiveData(application, APP_PAY, Math.round(payAmount * 100))
                }
            }
        }
    }


    /**
     * payAmount stays null for activation, retention and registration, so only payment reports
     * carry a price field.
     */
    private suspend fun uploadActiveData(application: Application, @HonorDataType dataType: Int, payAmount: Long? = null) {
        uploadHonorMonitorData(application, dataType) {
            val ucodeMap = hashMapOf<String, Any>()
            ucodeMap["app_pkg"] = application.packageName
            ucodeMap["channel"] = 11
            ucodeMap["data_type"] = dataType
            // The !! throws a NullPointerException when oaid is null, inside the block and before
            // any JSON is produced.
            ucodeMap["oaid"] = oaid!!
            // The timestamp is wall-clock milliseconds taken when the block runs, not when the
            // triggering event happened.
            ucodeMap["timestamp"] = System.currentTimeMillis()
            if (payAmount != null) {
                ucodeMap["price"] = payAmount
            }
            // The JSON string is the block's last expression, so it becomes the block's result for
            // uploadHonorMonitorData.
            GsonUtils.toJson(ucodeMap)
        }
    }

}
