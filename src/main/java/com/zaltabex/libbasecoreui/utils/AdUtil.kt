/*
 * Gates a user action behind ads, the paywall and VIP status, and also places banner and feed ads.
 * Each click entry reads the VIP flag and the ad switch, gives AdShowHelper a SimpleAdListener and
 * sometimes an IPayEventCallback, and runs the caller's action only from the callbacks its path
 * allows. The shared module map, keyed by position, records whether a rewarded video was finished:
 * onVideoComplete or onAdReward write it, and onAdClose reads it through checkIsWatchAd. When
 * onNoIncentiveMode fires, the incentive-mode entries fall back to funcInterceptor or
 * clickAdAndPay. The View extensions call these entries only when the view's context is a
 * FragmentActivity; otherwise they run the action at once.
 */
package com.zaltabex.libbasecoreui.utils

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyV3Helper
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.SimpleAdListener
import com.sy.module_ad_switch_manager.AdShowHelper
import com.sy.module_ad_switch_manager.AdSwitchManger
import com.sy.module_ad_switch_manager.listener.IPayEventCallback

/**
 * 广告 工具类
 * 提供点击观看广告、点击付费或广告、加载广告等工具
 */
object AdUtil {

    //各位置的广告是否已观看完成
    private val module = HashMap<Int, Boolean>()

    /**
     * 功能拦截器--先启动激励广告 根据广告观看情况决定是否执行功能
     * @param activity 当前上下文
     */
    @JvmStatic
    fun funcInterceptor(activity: FragmentActivity, position: Int = 1, doSomething: () -> Unit) {
        // countClick logs the click first, and the gate below runs only after that listener
        // reports a close, a video error or a load error, so every later step waits for the
        // click-ad path to end.
        countClick(activity, position) {
            // A position already marked as watched skips the paywall. This method never sets the
            // flag back to false, so later calls for the same position run straight away until
            // clickPayOrAdWithIncentiveMode or clickAdAndPayWithIncentiveMode clears it.
            if (checkIsWatchAd(position)) {
                doSomething()
            } else {
                //拦截器逻辑
                if (!UserInfoUtils.getInstance().isVip() && !PublicFunction.checkIsCanFreeUseByFunPosition(position)) {
                    // Pay status and the VIP flag are read at click time and passed to payEvent,
                    // which decides which of the listener or the pay callback fires.
                    val payStatus = SwitchKeyUtils.getPayStatus()
                    val isVip = UserInfoUtils.getInstance().isVip()
                    // The reward and completion callbacks mark the position as watched, and the
                    // close callback then picks between running the action and opening the VIP
                    // page.
                    val adListener = object : SimpleAdListener() {
                        // A load error only logs and toasts; the action does not run and the VIP
                        // page does not open from this callback.
                        override fun onAdLoadError(errorCode: AdErrorEnum, errorMessage: String?) {
                            super.onAdLoadError(errorCode, errorMessage)
                            LogUtils.dTag("弹窗广告加载失败", errorMessage)
                            ToastUtils.showShort("广告加载异常~")
                        }

                        // Example: the user closes the video before onVideoComplete or onAdReward
                        // fires, so module[position] is still unset and checkIsWatchAd returns
                        // false, which sends them to the VIP purchase route instead of running
                        // doSomething.
                        override fun onAdClose() {
                            super.onAdClose()
                            if (checkIsWatchAd(position)) {
                                doSomething()
                            } else {
                                //跳会员 买会员
                                ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation()
                            }

                        }

                        // Either completion or reward is enough to set the flag, so a close that
                        // comes after either one runs the action.
                        override fun onVideoComplete() {
                            super.onVideoComplete()
                            module[position] = true
                        }

                        override fun onAdReward(rewardValue: String?, bundle: Bundle?) {
                            super.onAdReward(rewardValue, bundle)
                            module[position] = true
                        }
                    }
                    // Falls back to an empty id when adConfig is null.
                    val rewardVideoId = AdSwitchManger.adConfig?.rewardVideoId ?: ""
                    // The current time in milliseconds, as a string, serves as the request id for
                    // this pay event.
                    AdShowHelper.payEvent(payStatus, isVip, activity, adListener, rewardVideoId, System.currentTimeMillis().toString(),
                            object : IPayEventCallback {
                                override fun onGotoBuyVip() {
                                    //跳会员 买会员
                                    ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation()
                                }

                                // Dismissing the pay dialog ends the flow without running the
                                // action.
                                override fun onCloseDialog() {

                                }

                                // payEvent can choose to run the action directly, bypassing the ad
                                // and VIP routes.
                                override fun onNormalExecute() {
                                    doSomething()
                                }

                            })
                } else {
                    //免费模块 直接执行
                    doSomething()
                }
            }
        }
    }


    /**
     * 检查广告click的回调结果
     */
    @JvmStatic
    fun checkIsWatchAd(position: Int): Boolean {
        // A position that was never written reads as false, so only a reward or completion
        // callback with no later reset makes this true.
        return module[position] ?: false
    }

    /**
     * 轻点击事件：只触发点击条数,并不处理广告逻辑
     * @param activity 当前上下文
     */
    @JvmStatic
    fun countClick(activity: FragmentActivity, position: Int, block: (() -> Unit)? = null) {
        // Only logs the ad click event. The block runs from the close, video-error and load-error
        // callbacks, so the caller goes on whether the ad shows or fails; no other listener
        // callback runs it.
        AdShowHelper.adEvent(UserInfoUtils.getInstance().isVip(), SwitchKeyV3Helper.getAdSwitch(), position, System.currentTimeMillis().toString(), activity, object : SimpleAdListener() {
            override fun onAdClose() {
                super.onAdClose()
                block?.invoke()
            }

            override fun onVideoError() {
                super.onVideoError()
                block?.invoke()
            }

            override fun onAdLoadError(errorCode: AdErrorEnum, errorMessage: String?) {
                super.onAdLoadError(errorCode, errorMessage)
                block?.invoke()
            }
        })
    }

    /**
     * 点击事件：观看广告逻辑 + 是否满足功能执行
     * @param activity 当前上下文
     * @param adPosition 观看广告和计数，match各模块ID 位置
     * @param payPosition 会员权限位置，-1 表示不校验权限直接执行
     * @param block 点击事件逻辑
     */
    @JvmStatic
    fun clickAdAndPay(
            activity: FragmentActivity,
            adPosition: Int,
            payPosition: Int = adPosition,
            block: (() -> Unit)? = null
    ) {
        // Listens for the same three outcomes as countClick, but each one also checks the
        // membership right of payPosition before running block.
        AdShowHelper.adEvent(UserInfoUtils.getInstance().isVip(), SwitchKeyV3Helper.getAdSwitch(), adPosition, System.currentTimeMillis().toString(), activity,
                object : SimpleAdListener() {
                    // Example: with payPosition -1 the block always runs on close; with
                    // payPosition 5 it runs only if checkCanUsedByPosition(5, true) returns true,
                    // and otherwise the click ends silently.
                    override fun onAdClose() {
                        super.onAdClose()
                        //-1 不校验权限，否则需满足该位置的使用权限
                        if (payPosition == -1 || PublicFunction.checkCanUsedByPosition(payPosition, true)) {
                            block?.invoke()
                        }
                    }

                    // A video error follows the same permission rule as a normal close, so a
                    // failed ad does not by itself block the action.
                    override fun onVideoError() {
                        super.onVideoError()
                        //-1 不校验权限，否则需满足该位置的使用权限
                        if (payPosition == -1 || PublicFunction.checkCanUsedByPosition(payPosition, true)) {
                            block?.invoke()
                        }
                    }

                    // A load error also falls through to the permission check instead of stopping
                    // the action.
                    override fun onAdLoadError(errorCode: AdErrorEnum, errorMessage: String?) {
                        super.onAdLoadError(errorCode, errorMessage)
                        //-1 不校验权限，否则需满足该位置的使用权限
                        if (payPosition == -1 || PublicFunction.checkCanUsedByPosition(payPosition, true)) {
                            block?.invoke()
                        }
                    }
                })
    }


    /**
     * 点击事件：基于激励广告 + 是否满足功能执行
     * @param activity 当前上下文
     * @param position 激励广告 匹配各模块ID 位置
     * @param doSomething goto 逻辑
     */
    @JvmStatic
    fun clickPayOrAdWithIncentiveMode(
            activity: FragmentActivity,
            position: Int = 1,
            doSomething: () -> Unit
    ) {
        //付费模式支撑
        val payStatus = SwitchKeyUtils.getPayStatus()
        // These values are read once per click and reused both by incentiveModeEvent and by the
        // adEvent logged in onDialogShowBefore.
        val isVip = UserInfoUtils.getInstance().isVip()
        val adSwitch = SwitchKeyV3Helper.getAdSwitch()
        val incentiveId = AdSwitchManger.getIncentiveId()
        // One requestId is shared by incentiveModeEvent and the click event logged in
        // onDialogShowBefore, which ties both to the same click.
        val requestId = System.currentTimeMillis().toString()
        //激励广告回调处理
        val adListener = object : SimpleAdListener() {
            // AD_UNSATISFIED_SHOW means the ad conditions were not met, so the action runs anyway
            // and the flag is cleared; any other error only toasts and does not run the action.
            override fun onAdLoadError(errorCode: AdErrorEnum, errorMessage: String?) {
                if (errorCode == AdErrorEnum.AD_UNSATISFIED_SHOW) {
                    showToast("不满足广告加载")
                    doSomething()
                    module[position] = false
                } else {
                    ToastUtils.showShort("广告加载异常~")
                }
            }

            // The flag is reset right after the action runs, so the next click at this position
            // needs another completed ad. Example: reward sets true, close runs doSomething and
            // then sets false.
            override fun onAdClose() {
                if (checkIsWatchAd(position)) {
                    doSomething()
                    module[position] = false
                }
            }

            // A reward alone is enough to mark the position, just as completion is.
            override fun onAdReward(rewardValue: String?, bundle: Bundle?) {
                module[position] = true
            }

            override fun onVideoComplete() {
                super.onVideoComplete()
                module[position] = true
            }
        }
        //激励模式付费满足回调
        val payCallback = object : IPayEventCallback {
            // The direct path also clears the flag, so a watched state left over from an earlier
            // ad does not carry into the next click.
            override fun onNormalExecute() {
                //直接执行
                doSomething()
                module[position] = false
            }

            // The pay dialog's buy option opens the VIP purchase route instead of running the
            // action.
            override fun onGotoBuyVip() {
                //跳会员 买会员
                ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation()
            }

            // Closing the dialog leaves the action unrun and the flag unchanged.
            override fun onCloseDialog() {

            }
        }
        //激励模式
        AdShowHelper.incentiveModeEvent(payStatus, isVip, adSwitch, activity, adListener, incentiveId,
                requestId, payCallback,
                onNoIncentiveMode = {
                    showToast("激励模式关闭,走原有卡付费")
                    //非激励模式下走原有付费拦截
                    funcInterceptor(activity, position, doSomething)
                },
                onDialogShowBefore = {
                    showToast("弹窗显示前,先走广告点击事件")
                    //弹窗显示前需要记录下点击事件，当前激励模式下，位置同position
                    AdShowHelper.adEvent(isVip, adSwitch, position, requestId, activity, null)
                })
    }


    /**
     * 点击事件：支持激励模式的点击付费，配合弹窗激励广告 + 是否满足功能执行
     * @param activity 当前上下文
     * @param adPosition 激励广告 匹配各模块ID 位置
     * @param payPosition 会员权限位置，非激励模式下使用
     * @param doSomething goto点击逻辑
     */
    @JvmStatic
    fun clickAdAndPayWithIncentiveMode(
            activity: FragmentActivity,
            adPosition: Int,
            payPosition: Int = adPosition,
            doSomething: () -> Unit
    ) {
        //付费模式支撑
        val payStatus = SwitchKeyUtils.getPayStatus()
        // Read once per click and shared by incentiveModeEvent and the fallback click event.
        val isVip = UserInfoUtils.getInstance().isVip()
        val adSwitch = SwitchKeyV3Helper.getAdSwitch()
        val incentiveId = AdSwitchManger.getIncentiveId()
        // This id is reused in onDialogShowBefore below. When incentive mode is off, clickAdAndPay
        // creates its own timestamp for the click event instead.
        val requestId = System.currentTimeMillis().toString()
        //激励广告回调处理
        val adListener = object : SimpleAdListener() {
            // Same split as clickPayOrAdWithIncentiveMode: an unmet show condition still runs the
            // action, and other errors only toast.
            override fun onAdLoadError(errorCode: AdErrorEnum, errorMessage: String?) {
                if (errorCode == AdErrorEnum.AD_UNSATISFIED_SHOW) {
                    showToast("不满足广告加载")
                    doSomething()
                    module[adPosition] = false
                } else {
                    ToastUtils.showShort("广告加载异常~")
                }
            }

            // Runs the action only after a reward or completion, then clears the flag for
            // adPosition.
            override fun onAdClose() {
                if (checkIsWatchAd(adPosition)) {
                    doSomething()
                    module[adPosition] = false
                }
            }

            // A reward marks adPosition so the close callback can run the action.
            override fun onAdReward(rewardValue: String?, bundle: Bundle?) {
                module[adPosition] = true
            }

            // Completion marks adPosition in the same way as a reward.
            override fun onVideoComplete() {
                super.onVideoComplete()
                module[adPosition] = true
            }
        }
        //激励模式付费满足回调
        val payCallback = object : IPayEventCallback {
            // Unlike clickPayOrAdWithIncentiveMode, this path leaves the flag for adPosition
            // unchanged.
            override fun onNormalExecute() {
                //直接执行
                doSomething()
            }

            // The pay dialog's buy option opens the VIP purchase route instead of running the
            // action.
            override fun onGotoBuyVip() {
                //跳会员 买会员
                ARouter.getInstance().build("/usermodule/route/USER_OPEN_VIP_ACTIVITY").navigation()
            }

            // Closing the dialog runs nothing.
            override fun onCloseDialog() {

            }
        }
        //激励模式
        AdShowHelper.incentiveModeEvent(payStatus, isVip, adSwitch, activity, adListener, incentiveId,
                requestId, payCallback,
                onNoIncentiveMode = {
                    showToast("激励模式关闭,走原有广告点击事件")
                    //非激励模式下走原有广告点击事件
                    clickAdAndPay(activity, adPosition, payPosition, doSomething)
                },
                onDialogShowBefore = {
                    showToast("激励模式弹窗显示前,先走广告点击事件")
                    //弹窗显示前记录广告点击事件
                    AdShowHelper.adEvent(isVip, adSwitch, adPosition, requestId, activity, null)
                })
    }


    /**
     * 帮助工具类：信息流广告
     * @param activity 上下文
     * @param container 父布局
     * @param tag 日志TAG，用来区分广告显示位置
     * @param widthDp 期望宽度
     * @param heightDp 期望高度
     */
    @JvmStatic
    @JvmOverloads
    fun showInformationAd(
            activity: FragmentActivity,
            container: FrameLayout,
            tag: String = activity.localClassName,
            widthDp: Float = SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat()).toFloat(),
            heightDp: Float = 0f
    ) {
        // The log tag is prefixed with InformationAd_. With the default heightDp of 0, that zero
        // goes to AdShowHelper unchanged, and no listener is attached.
        AdShowHelper.showInformationAd(UserInfoUtils.getInstance().isVip(), SwitchKeyV3Helper.getAdSwitch(),
                activity, container, "InformationAd_$tag",
                widthDp, heightDp, null)
    }

    /**
     * 帮助工具类：横幅广告 默认 300:75
     * @param activity 上下文
     * @param container 父布局
     * @param tag 日志TAG，用来区分广告显示位置
     * @param widthDp 期望宽度
     * @param heightDp 期望高度
     */
    @JvmStatic
    @JvmOverloads
    fun showBannerAd(
            activity: FragmentActivity,
            container: FrameLayout,
            tag: String = activity.localClassName,
            widthDp: Float = SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat()).toFloat(),
            heightDp: Float = SizeUtils.px2dp((activity.resources.displayMetrics.widthPixels * 75 / 300f).toFloat()).toFloat()
    ) {
        // The default width is the full screen width in dp, and the default height is that width
        // times 75/300, computed in pixels and then converted. Example: 1080 px at density 3 gives
        // 360 dp by 270 px, which is 90 dp.
        AdShowHelper.showBannerAd(UserInfoUtils.getInstance().isVip(), SwitchKeyV3Helper.getAdSwitch(),
                activity, container, "BannerAd_$tag",
                widthDp, heightDp, null)
    }

    /**
     * 帮助工具类：横幅广告 3:0.45
     * @param activity 上下文
     * @param container 父布局
     * @param tag 日志TAG，用来区分广告显示位置
     */
    @JvmStatic
    fun showBannerAdWith300X45(
            activity: FragmentActivity,
            container: FrameLayout,
            tag: String = activity.localClassName
    ) {
        // Full screen width in dp, the same as the other banner helpers.
        val displayWidth = SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat()).toFloat()
        // widthPixels * 45 is an Int product, divided by 300f as a float. Example: 1080 px at
        // density 3 gives 162 px, which is 54 dp.
        val displayHeight = SizeUtils.px2dp((activity.resources.displayMetrics.widthPixels * 45 / 300f).toFloat()).toFloat()
        AdShowHelper.showBannerAd(UserInfoUtils.getInstance().isVip(), SwitchKeyV3Helper.getAdSwitch(),
                activity, container, "BannerAd_$tag",
                displayWidth, displayHeight, null)
    }


    /**
     * 帮助工具类：横幅广告 3:0.75
     * @param activity 上下文
     * @param container 父布局
     * @param tag 日志TAG，用来区分广告显示位置
     */
    @JvmStatic
    fun showBannerAdWith300X75(
            activity: FragmentActivity,
            container: FrameLayout,
            tag: String = activity.localClassName
    ) {
        // Gives the same sizes as showBannerAd's defaults, fixed here with no size parameters.
        val displayWidth = SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat()).toFloat()
        val displayHeight = SizeUtils.px2dp((activity.resources.displayMetrics.widthPixels * 75 / 300f).toFloat()).toFloat()
        AdShowHelper.showBannerAd(UserInfoUtils.getInstance().isVip(), SwitchKeyV3Helper.getAdSwitch(),
            activity, container, "BannerAd_$tag",
            displayWidth, displayHeight, null)
    }


    /**
     * 拓展函数：点击观看激励广告
     * @param position 观看广告和计数，match各模块ID 位置
     * @param block 点击事件逻辑
     */
    @JvmStatic
    fun View.clickWatchAd(position: Int, block: (View) -> Unit) {
        // Sets the view's click listener, which replaces any listener set on the view before.
        setOnClickListener {
            // The cast is needed because countClick requires a FragmentActivity. A view whose
            // context is some other kind of Context skips the ad logging entirely.
            if (it.context is FragmentActivity) {
                countClick(it.context as FragmentActivity, position) {
                    block(it)
                }
            } else {
                // The toast appears only in debug builds, through showToast, and the action still
                // runs.
                showToast("广告点击类型转换错误")
                //不自动toast 因为可能有些页面不需要toast提示
                block(it)
            }

        }
    }

    /**
     * 拓展函数：点击付费或广告
     * @param position 观看广告和计数，match各模块ID 位置
     * @param block 点击事件逻辑，需要自己控制是否需要满足功能才执行
     */
    @JvmStatic
    fun View.clickPayOrAd(position: Int, block: (View) -> Unit) {
        // Of the View extensions here, only this one drops fast repeated clicks before entering
        // the ad and pay flow.
        setOnClickListener {
            //快速重复点击时忽略
            if (QuickClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            //判断上下文是否为activity
            if (it.context is FragmentActivity) {
                // Routes through funcInterceptor, so the click is logged first and then gated by
                // VIP status, free positions and the rewarded-ad state.
                funcInterceptor(it.context as FragmentActivity,
                        position) {
                    block(it)
                }
            } else {
                showToast("广告点击类型转换错误")
                //不自动toast 因为可能有些页面不需要toast提示
                block(it)
            }
        }
    }

    /**
     * 拓展函数：激励模式，点击弹窗广告
     * @param position 激励广告 匹配各模块ID 位置
     * @param block 点击事件逻辑，需要自己控制是否需要满足功能才执行
     */
    @JvmStatic
    fun View.clickPayOrAdWithIncentiveMode(
            position: Int,
            block: (View) -> Unit
    ) {
        setOnClickListener {
            if (it.context is FragmentActivity) {
                // Calls the FragmentActivity overload, wrapping block so that it still receives
                // the clicked view.
                clickPayOrAdWithIncentiveMode(
                        it.context as FragmentActivity,
                        position
                ) { block(it) }

            } else {
                // Without a FragmentActivity context there is no incentive or pay check, so the
                // action runs directly.
                showToast("广告点击类型转换错误")
                //不自动toast 因为可能有些页面不需要toast提示
                block(it)
            }
        }
    }


    /**
     * 拓展函数：广告+付费事件
     * @param adPosition 观看广告和计数，match各模块ID 位置
     * @param payPosition 会员权限位置，-1 表示不校验权限直接执行
     * @param block 点击事件逻辑，不需要自己控制是否需要满足功能才执行
     */
    @JvmStatic
    fun View.clickAdAndPay(adPosition: Int, payPosition: Int = adPosition, block: (View) -> Unit) {
        setOnClickListener {
            if (it.context is FragmentActivity) {
                // Calls the FragmentActivity overload; the permission check on payPosition happens
                // inside its listener.
                clickAdAndPay(it.context as FragmentActivity,
                        adPosition, payPosition) {
                    block(it)
                }
            } else {
                showToast("广告点击类型转换错误")
                //不自动toast 因为可能有些页面不需要toast提示
                block(it)
            }

        }
    }

    /**
     * 拓展函数：激励模式，点击弹窗广告
     * @param adPosition 激励广告 匹配各模块ID 位置
     * @param block 点击事件逻辑，需要自己控制是否需要满足功能才执行
     */
    @JvmStatic
    fun View.clickAdAndPayWithIncentiveMode(
            adPosition: Int,
            payPosition: Int = adPosition,
            block: (View) -> Unit
    ) {
        setOnClickListener {
            if (it.context is FragmentActivity) {
                // payPosition is used only when incentive mode is off and the flow falls back to
                // clickAdAndPay.
                clickAdAndPayWithIncentiveMode(
                        it.context as FragmentActivity,
                        adPosition, payPosition
                ) { block(it) }
            } else {
                showToast("广告点击类型转换错误")
                //不自动toast 因为可能有些页面不需要toast提示
                block(it)
            }
        }
    }


    /**
     * Shows these internal flow messages only when AppConfigInfo.APP_DEBUG is true; otherwise it
     * does nothing.
     */
    private fun showToast(msg: String) {
        if (AppConfigInfo.APP_DEBUG) {
            ToastUtils.showShort(msg)
        }
    }

}
