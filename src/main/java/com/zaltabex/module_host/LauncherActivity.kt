/*
 * Drives the launch screen. On first run it shows a privacy dialog that cannot be dismissed, and
 * configuration is requested through the view model only after consent, or at once when the stored
 * flag says the dialog was already handled. Three view-model flows decide the next step: v2
 * success triggers an upload action, v3 or v4 success builds an AdConfig and starts the ad SDK,
 * and v3 or v4 failure goes to main. Once an SDK reports ready, loadAd checks whether a splash ad
 * may show, shows it, and then calls goMain.
 */
package com.zaltabex.module_host

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.BaseApplication
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV4Helper
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.data.adv4.AdV4Type
import com.zaltabex.libbasecoreui.data.entity.ad.AdTypeConfig
import com.zaltabex.libbasecoreui.upload.UploadUtils
import com.zaltabex.libbasecoreui.utils.MmkvUtils
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.zaltabex.libbasecoreui.utils.PrivacyDialogBuilder
import com.zaltabex.libbasecoreui.utils.PrivacyDialogConfig
import com.zaltabex.module_host.databinding.ActivityLauncherBinding
import com.zaltabex.module_host.utils.LaunchState
import com.zaltabex.module_host.utils.LauncherViewModel
import com.sy.lib_base_ad.AdConfig
import com.sy.module_ad_switch_manager.AdShowHelper
import com.sy.module_ad_switch_manager.AdSwitchManger
import kotlinx.coroutines.launch

class LauncherActivity : AppCompatActivity() {
    private val viewModel: LauncherViewModel by viewModels()
    var binding: ActivityLauncherBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLauncherBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        //透明状态栏
        MyStatusBarUtils.setStatusBar(this, "#00FFFFFF")
        showDialog()

    }

    //显示用户协议弹框
    private fun showDialog() {
        // The flag defaults to false when absent, so the dialog shows and the config request waits
        // for consent; otherwise the request starts at once.
        if (!MmkvUtils.get("privacyDialogIsShow", false)) {
            val privacyAgreementDialog = PrivacyDialogBuilder.create(this)
                    .setDialogStyle(PrivacyDialogConfig.DIALOG_STYLE_WHITE_1)
                    .setCancelName("拒绝并退出")
                    .setConfirmName("阅读并同意")
                    .setDialogTitle("温馨提示")
                    .setReplayCompanyName(AppConfigInfo.APP_COMPANY)
                    .setReplayAppName(AppConfigInfo.APP_NAME)
                    .setCustomJump(false)
                    .setPrivacyDialogListener(object : PrivacyDialogConfig.PrivacyDialogListener {
                        override fun confirm() {
                            //点击同意协议
                            // Third-party SDKs start only after consent; the config request
                            // follows so no SDK runs before agreement.
                            BaseApplication.getApplication().initThirdSdk()
                            getSwitchKey()
                        }

                        override fun cancel() {
                            //点击拒绝并退出
                            finish()
                        }

                        override fun clickAgreementText() {}
                        override fun clickPrivacyText() {}
                    }).build()
            // Non-cancelable, so back presses and outside touches cannot dismiss it; the user must
            // choose agree or refuse.
            privacyAgreementDialog.setCancelable(false)
            privacyAgreementDialog.show()
        } else {
            getSwitchKey()
        }
    }

    /**
     * Empty override swallows the back button, so the user cannot leave the launch sequence before
     * it ends.
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        // Drops the binding reference along with the activity's views.
        binding = null
        super.onDestroy()
    }

    internal fun goMain() {
        // Runs once: the v4 and v3 paths can both end here.
        if (isFinishing) return
        // The main route is opened only when this activity is the task root; otherwise finishing
        // alone returns to the activity stack already beneath it.
        if (isTaskRoot) {
            ARouter.getInstance().build("/route/common/MainActivity").navigation()
        }
        finish()
    }

    /**
     * The timing check uses the v4 ad switch and the given key to decide if a splash may show now;
     * its callback chooses between showing the splash and leaving.
     */
    internal fun loadAd() {
        AdShowHelper.checkTimeCanShowAd(
            false,
            SwitchKeyV4Helper.getAdSwitch(),
            "AdShowHelperKEY_V3_SPLASH_SHOWED",
            "启动开屏",
            AdShowHelper.adModeConfig?.open_screen
        ) { isShowAd: Boolean ->
            if (isShowAd || isTaskRoot) {
                LogUtils.d("loadAd: 调用开屏加载广告")
                // The splash is shown in the binding's container from a lifecycle-bound coroutine,
                // and its completion callback always leads to goMain.
                lifecycleScope.launch {
                    AdShowHelper.showSplashAd(
                        SwitchKeyV4Helper.getAdSwitch(),
                        this@LauncherActivity, binding!!.splashAdContainer
                    ) {
                        goMain()
                    }
                }
            } else {
                LogUtils.d("loadAd: 跳过开屏广告")
                // Reached only when no ad is allowed and the activity is not task root, so it
                // finishes without opening main.
                finish()
            }
        }
    }

    //开始请求服务端配置数据
    fun getSwitchKey() {
        // The request is started before the collectors are attached; each flow is collected only
        // while the lifecycle is at least STARTED, the flowWithLifecycle default, and collection
        // restarts on return.
        initTestData()
        viewModel.getSwitchKey()
        lifecycleScope.launch {
            // Each flow gets its own child coroutine because collect suspends, and a single
            // coroutine would never reach the second flow.
            launch {
                viewModel.v2Switch
                        .flowWithLifecycle(lifecycle)
                        .collect {
                            if (it == LaunchState.Success) {
                                UploadUtils.openAction(this@LauncherActivity, application)
                            }
                        }
            }
            launch {
                viewModel.v3Switch
                        .flowWithLifecycle(lifecycle)
                        .collect(LaunchStateV3Collector(this@LauncherActivity))
            }
            launch {
                viewModel.v4Switch
                        .flowWithLifecycle(lifecycle)
                        .collect {
                            // Success: the v4 SDK starts with the open-screen platform's config; Fail: straight to main
                            if (it == LaunchState.Success) {
                                // first needs a computed config whose type equals the open-screen
                                // type; with none it throws NoSuchElementException.
                                initAdSdkV4(SwitchKeyV4Helper.getCalculateAdTypeConfigs().first { c -> c.type == AdV4Type.getAdOpenScreenIdType() })
                            } else if (it == LaunchState.Fail) goMain()
                        }
            }
        }
    }

    /**
     * V4初始化广告SDK
     */
    internal fun initAdSdkV4(adTypeConfig: AdTypeConfig) {
        // Ids come from the chosen AdTypeConfig, and only the app key comes from the locally
        // stored TopOn key.
        val adConfig = AdConfig()
        adConfig.adAppId = adTypeConfig.appId
        adConfig.splashId = adTypeConfig.openScreenId
        adConfig.interactionId = adTypeConfig.newInsertHalfScreenId
        adConfig.bannerId = adTypeConfig.bannerId
        adConfig.fullScreenVideoId = adTypeConfig.newInsertFullScreenId
        adConfig.rewardVideoId = adTypeConfig.incentiveVideoId
        adConfig.informationFlowId = adTypeConfig.imformationID
        adConfig.adAppKey = SwitchKeyV4Helper.getLocalToponAppkey()
        // Mediation is on only for type 1: a config with type 1 sets csjUseMediation true, and any
        // other type sets it false.
        initCsjSplashData(adConfig, adTypeConfig.type == 1)
        initTopOnData()
        // The ready callback ignores adShowType and loads the splash only when the config's type
        // is the open-screen type, which the v4 collector's selection already ensures.
        AdSwitchManger.initAdSdkV4Ad(application, AppConfigInfo.APP_DEBUG, adTypeConfig.type, adConfig, SwitchKeyV4Helper.getAdModeConfig()) { adShowType ->
            if (AdV4Type.getAdOpenScreenIdType() == adTypeConfig.type) {
                loadAd()
            }
        }
    }

    /**
     * V3初始化广告SDK
     */
    internal fun initAdSdkV3() {
        val adConfig = AdConfig()
        adConfig.adAppId = SwitchKeyV3Helper.getAdAppIdV3()
        adConfig.splashId = SwitchKeyV3Helper.getSplashIdV3()
        adConfig.interactionId = SwitchKeyV3Helper.getInsertHalfIdV3()
        adConfig.bannerId = SwitchKeyV3Helper.getBannerIdV3()
        adConfig.fullScreenVideoId = SwitchKeyV3Helper.getFullScreenVideoIdV3()
        adConfig.rewardVideoId = SwitchKeyV3Helper.getRewardIdV3()
        adConfig.informationFlowId = SwitchKeyV3Helper.getInfoFlowIdV3()
        adConfig.adAppKey = SwitchKeyV3Helper.getLocalToponAppkey()
        initCsjSplashData(adConfig, SwitchKeyV3Helper.getAdType() == 1)
        initTopOnData()
        // Unlike v4, the v3 ready callback calls loadAd unconditionally.
        AdSwitchManger.initAdSdkV3(application, AppConfigInfo.APP_DEBUG, SwitchKeyV3Helper.getAdType(), adConfig, SwitchKeyV3Helper.getV3ModeConfig()) { loadAd() }

    }

    /**
     * 设置穿山甲是否使用聚合
     */
    private fun initCsjSplashData(adConfig: AdConfig, isCsjAd: Boolean) {
        // Only the mediation flag is set here; every other AdConfig field is filled by the caller.
        adConfig.csjUseMediation = isCsjAd
    }

    /**
     * No-op hooks: initTopOnData runs in both SDK init paths, and initTestData runs before each
     * config request, so code added here runs at those points.
     */
    private fun initTopOnData() {}
    private fun initTestData() {}
}
