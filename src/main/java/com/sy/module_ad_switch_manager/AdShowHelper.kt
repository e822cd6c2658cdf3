/*
 * Decides whether an ad may be shown, based on a backend ad-mode config kept in memory, and passes
 * approved requests to AdSwitchManger to load. Two gates drive this. checkTimeCanShowAd spaces the
 * time-based ads (banner, insert, full screen, reward, splash, feed) by a minimum gap, stored per
 * key through MmkvUtils. checkClickCanShowAd lets the five click-triggered feature slots show an
 * ad only after a configured number of clicks, counted in the clickCount fields. payEvent and
 * incentiveModeEvent instead send a feature tap to normal use, a VIP purchase or a reward-ad
 * unlock dialog, reporting through IPayEventCallback. setModeConfig should run first: until then
 * every click slot refuses and the time gates fall back to a 180-second gap.
 */
package com.sy.module_ad_switch_manager

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.zaltabex.libbasecoreui.data.entity.ad.AdModeConfig
import com.sy.lib_base_ad.AdErrorEnum
import com.sy.lib_base_ad.IAdListener
import com.sy.lib_base_ad.IncentiveModeType
import com.sy.lib_base_ad.RewardAdListener
import com.sy.lib_base_ad.SimpleAdListener
import com.sy.lib_base_ad.SplashAdListener
import com.sy.module_ad_switch_manager.dialog.IncentiveModeTipDialog
import com.sy.module_ad_switch_manager.dialog.PopupConfigDialog
import com.sy.module_ad_switch_manager.listener.IPayEventCallback
import com.sy.module_ad_switch_manager.listener.OnPopupClickButtonListener
import com.sy.module_ad_switch_manager.utils.MmkvUtils
import java.util.Calendar
import kotlin.jvm.JvmStatic

/**
 * All state lives in fields of this singleton object, so counters and flags are shared by every
 * caller. The MmkvUtils timestamps are the only state this code writes outside the object.
 */
object AdShowHelper {

    private const val TAG = "AdShowHelper"

    /**
     * Default keys under which checkTimeCanShowAd stores each ad type's last show time. Insert,
     * banner and feed ads use them only when the caller passes no tag. Splash, full-screen and
     * reward ads always use their fixed key, so every reward ad shares one timer whatever its tag.
     */
    private const val KEY_V3_BANNER_SHOWED = "key_v3_banner_showed"
    private const val KEY_V3_INFORMATION_SHOWED = "key_v3_information_showed"
    private const val KEY_V3_INSERT_SHOWED = "key_v3_insert_showed"
    private const val KEY_V3_SPLASH_SHOWED = "key_v3_splash_showed"
    private const val KEY_V3_FULL_SHOWED = "key_v3_full_showed"
    private const val KEY_V3_REWARD_SHOWED = "key_v3_reward_showed"

    /**
     * Tags that the SimpleAdListener overload of adEvent passes to showAd for slots 1 to 5; the
     * RewardAdListener overload uses the caller's tag instead.
     */
    private const val CLICK_EVENT1 = "click_model_function1"
    private const val CLICK_EVENT2 = "click_model_function2"
    private const val CLICK_EVENT3 = "click_model_function3"
    private const val CLICK_EVENT4 = "click_model_function4"
    private const val CLICK_EVENT5 = "click_model_function5"

    /**
     * 广告模式配置
     */
    var adModeConfig: AdModeConfig? = null
        private set

    /**
     * 默认时间间隔单位（秒）
     */
    const val defaultTimeInterval = 3 * 60


    /**
     * Replaces the whole config, null included. A null config makes checkClickCanShowAd refuse
     * every slot and makes checkTimeCanShowAd use defaultTimeInterval. It does not reset the click
     * counters, and modelTypeName keeps whatever it computed on its first read.
     */
    @JvmStatic
    fun setModeConfig(_adModeConfig: AdModeConfig?) {
        adModeConfig = _adModeConfig
        LogUtils.d("setModeConfig: 广告模式参数--->$_adModeConfig")
    }


    /** 点击事件信用户的点击次数   */
    @JvmField
    var clickCount1 = 0

    @JvmField
    var clickCount2 = 0

    @JvmField
    var clickCount3 = 0

    @JvmField
    var clickCount4 = 0

    @JvmField
    var clickCount5 = 0

    /**
     * 激励模式下开始免费次数
     */
    var incentiveCount = 0

    /**
     * 激励模式首点开关
     */
    var incentiveModeFirstClick: Boolean = true


    /**
     * Uses the slot's CLICK_EVENT constant as the ad tag, so every click ad from one slot carries
     * the same tag.
     */
    @JvmStatic
    fun adEvent(
        vipState: Boolean,
        adSwitch: Boolean,
        pos: Int,
        activity: FragmentActivity,
        listener: SimpleAdListener?
    ) {
        // The listener goes on as a RewardAdListener, which every SimpleAdListener is. A pos
        // outside 1..5 does nothing and notifies no one.
        when (pos) {
            1 -> p1FunctionCLick(
                vipState,
                adSwitch,
                pos,
                CLICK_EVENT1,
                activity,
                listener
            )

            2 -> p2FunctionCLick(
                vipState,
                adSwitch,
                pos,
                CLICK_EVENT2,
                activity,
                listener
            )

            3 -> p3FunctionCLick(
                vipState,
                adSwitch,
                pos,
                CLICK_EVENT3,
                activity,
                listener
            )

            4 -> p4FunctionCLick(
                vipState,
                adSwitch,
                pos,
                CLICK_EVENT4,
                activity,
                listener
            )

            5 -> p5FunctionCLick(
                vipState,
                adSwitch,
                pos,
                CLICK_EVENT5,
                activity,
                listener
            )
        }
    }

    /**
     * Same routing as the overload above, but forwards the caller's tag to showAd. There an insert
     * ad uses it as its tag, a reward ad passes it to loadRewardVideoAd, and a full-screen ad
     * ignores it. A pos outside 1..5 does nothing.
     */
    @JvmStatic
    fun adEvent(
        vipState: Boolean,
        adSwitch: Boolean,
        pos: Int,
        tag: String,
        activity: FragmentActivity,
        listener: RewardAdListener?
    ) {
        when (pos) {
            1 -> p1FunctionCLick(vipState, adSwitch, pos, tag, activity, listener)
            2 -> p2FunctionCLick(vipState, adSwitch, pos, tag, activity, listener)
            3 -> p3FunctionCLick(vipState, adSwitch, pos, tag, activity, listener)
            4 -> p4FunctionCLick(vipState, adSwitch, pos, tag, activity, listener)
            5 -> p5FunctionCLick(vipState, adSwitch, pos, tag, activity, listener)
        }
    }


    /**
     * Example with click_times 3 and first_click 0: clicks one to three raise clickCount1 to 1, 2
     * and 3, none greater than 3, so each reports AD_UNSATISFIED_SHOW. The fourth click reaches 4,
     * the ad is requested and the counter returns to 0, giving one ad per four clicks. The other
     * four slot methods repeat this with their own counter and sub-config.
     */
    private fun p1FunctionCLick(
        vipState: Boolean,
        adSwitch: Boolean,
        pos: Int,
        tag: String,
        activity: FragmentActivity,
        listener: RewardAdListener?
    ) {
        // Counted before the check, so the current click is included in the comparison.
        clickCount1++
        val logTag = "功能${pos}广告"
        checkClickCanShowAd(
            vipState,
            adSwitch,
            clickCount1,
            logTag,
            adModeConfig?.click_model_function1
        ) { canShow ->
            if (canShow) {
                // canShow is true only after checkClickCanShowAd saw a non-null sub-config, which
                // can only come from a non-null adModeConfig. ad_type picks insert (1), full
                // screen (2) or reward (3) in showAd.
                showAd(activity, adModeConfig!!.click_model_function1.ad_type, tag, listener)
                // Reset as soon as the request is made, not when the ad finishes, so a failed load
                // still restarts the count.
                clickCount1 = 0
            } else {
                toast("后台配置参数不符合显示功能${pos}广告，更改点击次数试试")
                // Both error callbacks fire, the one without arguments and the one carrying
                // AD_UNSATISFIED_SHOW, so handlers on either overload hear of the refusal.
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }

    /**
     * Slot 2 copy of p1FunctionCLick, bound to clickCount2 and click_model_function2.
     */
    private fun p2FunctionCLick(
        vipState: Boolean,
        adSwitch: Boolean,
        pos: Int,
        tag: String,
        activity: FragmentActivity,
        listener: RewardAdListener?
    ) {
        clickCount2++
        val logTag = "功能${pos}广告"
        checkClickCanShowAd(
            vipState,
            adSwitch,
            clickCount2,
            logTag,
            adModeConfig?.click_model_function2
        ) { canShow ->
            if (canShow) {
                showAd(activity, adModeConfig!!.click_model_function2.ad_type, tag, listener)
                clickCount2 = 0
            } else {
                toast("后台配置参数不符合显示功能${pos}广告，更改点击次数试试")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }

    /**
     * Slot 3 copy of p1FunctionCLick, bound to clickCount3 and click_model_function3.
     */
    private fun p3FunctionCLick(
        vipState: Boolean,
        adSwitch: Boolean,
        pos: Int,
        tag: String,
        activity: FragmentActivity,
        listener: RewardAdListener?
    ) {
        clickCount3++
        val logTag = "功能${pos}广告"
        checkClickCanShowAd(
            vipState,
            adSwitch,
            clickCount3,
            logTag,
            adModeConfig?.click_model_function3
        ) { canShow ->
            if (canShow) {
                showAd(activity, adModeConfig!!.click_model_function3.ad_type, tag, listener)
                clickCount3 = 0
            } else {
                toast("后台配置参数不符合显示功能${pos}广告，更改点击次数试试")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }

    /**
     * Slot 4 copy of p1FunctionCLick, bound to clickCount4 and click_model_function4.
     */
    private fun p4FunctionCLick(
        vipState: Boolean,
        adSwitch: Boolean,
        pos: Int,
        tag: String,
        activity: FragmentActivity,
        listener: RewardAdListener?
    ) {
        clickCount4++
        val logTag = "功能${pos}广告"
        checkClickCanShowAd(
            vipState,
            adSwitch,
            clickCount4,
            logTag,
            adModeConfig?.click_model_function4
        ) { canShow ->
            if (canShow) {
                showAd(activity, adModeConfig!!.click_model_function4.ad_type, tag, listener)
                clickCount4 = 0
            } else {
                toast("后台配置参数不符合显示功能${pos}广告，更改点击次数试试")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }

    /**
     * Slot 5 copy of p1FunctionCLick, bound to clickCount5 and click_model_function5.
     */
    private fun p5FunctionCLick(
        vipState: Boolean,
        adSwitch: Boolean,
        pos: Int,
        tag: String,
        activity: FragmentActivity,
        listener: RewardAdListener?
    ) {
        clickCount5++
        val logTag = "功能${pos}广告"
        checkClickCanShowAd(
            vipState,
            adSwitch,
            clickCount5,
            logTag,
            adModeConfig?.click_model_function5
        ) { canShow ->
            if (canShow) {
                showAd(activity, adModeConfig!!.click_model_function5.ad_type, tag, listener)
                clickCount5 = 0
            } else {
                toast("后台配置参数不符合显示功能${pos}广告，更改点击次数试试")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }

    /**
     * Takes the reward ad id from AdSwitchManger.adConfig, or an empty string when that config is
     * absent. It uses the current time in milliseconds as the tag, so each call gets a new tag.
     */
    @JvmStatic
    fun payEvent(
        payState: Boolean,
        vipState: Boolean,
        activity: FragmentActivity,
        adCallback: RewardAdListener?,
        eventCallback: IPayEventCallback
    ) {
        payEvent(
            payState,
            vipState,
            activity,
            adCallback,
            AdSwitchManger.adConfig?.rewardVideoId ?: "",
            System.currentTimeMillis().toString(),
            eventCallback
        )
    }


    /**
     * Checks run in a fixed order: VIP, then the caller's payState, then the backend pay_model.
     * The first one that allows normal use ends the call with onNormalExecute. Without the dialog,
     * each call ends in exactly one IPayEventCallback method.
     */
    @JvmStatic
    fun payEvent(
        payState: Boolean,
        vipState: Boolean,
        activity: FragmentActivity,
        adCallback: RewardAdListener?,
        rewardId: String,
        tag: String,
        eventCallback: IPayEventCallback
    ) {
        if (vipState) {
            //vip正常使用
            LogUtils.d("payEvent: VIP正常使用")
            eventCallback.onNormalExecute()
            return
        }

        if (!payState) {
            //付费模式开关不开启，正常使用
            LogUtils.d("payEvent: 付费总开关关闭，正常使用")
            eventCallback.onNormalExecute()
            return
        }

        // This let runs even when pay_model is null, because it is called without a safe call;
        // that is why the block starts with its own null check. The return inside leaves payEvent
        // itself.
        adModeConfig?.pay_model.let {
            if (it == null) {
                LogUtils.d("payEvent: 模式参数为空，正常使用")
                eventCallback.onNormalExecute()
                return
            }

            // pay_switch 1 with dialog_switch 1 offers a choice. pay_switch 1 alone goes straight
            // to purchase. Any other pay_switch allows normal use, whatever dialog_switch holds.
            if (it.pay_switch == 1 && it.dialog_switch == 1) {
                //开关开启，显示付费弹窗
                val dialog = PopupConfigDialog(activity)
                // Each button dismisses the dialog before acting, so the dialog does not stay open
                // over the purchase page or the ad.
                dialog.setOnPopupClickButtonListener(object : OnPopupClickButtonListener {
                    override fun onCancelClick() {
                        dialog.dismiss()
                        eventCallback.onCloseDialog()
                    }

                    // The ad button reports nothing to eventCallback; the reward video's result
                    // reaches only adCallback.
                    override fun onAdClick() {
                        dialog.dismiss()
                        AdSwitchManger.loadRewardVideoAd(
                            false,
                            false,
                            false,
                            activity,
                            rewardId,
                            tag,
                            adCallback,
                            false
                        )
                    }

                    override fun onVipClick() {
                        dialog.dismiss()
                        eventCallback.onGotoBuyVip()
                    }

                })
                dialog.show()
            } else if (it.pay_switch == 1) {
                //开关开启，不显示付费弹窗，直接跳转付费页面
                eventCallback.onGotoBuyVip()
            } else {
                //付费模式开关关闭，正常使用
                LogUtils.d("payEvent: 付费模式开关关闭，正常使用")
                eventCallback.onNormalExecute()
            }
        }
    }

    /**
     * Unlike payEvent, a disabled incentive mode calls onNoIncentiveMode and nothing on
     * eventCallback, leaving the gate to the caller. Inside incentive mode, a click is either free
     * (onNormalExecute) or gated. A gated click's outcome depends on two checks: whether paying is
     * possible (type INCENTIVE_PAY with payState) and whether watching an ad is possible
     * (excitation switch 1, adSwitch and a non-blank rewardId).
     */
    @JvmStatic
    fun incentiveModeEvent(
        payState: Boolean,
        vipState: Boolean,
        adSwitch: Boolean,
        activity: FragmentActivity,
        adCallback: RewardAdListener?,
        rewardId: String,
        tag: String,
        eventCallback: IPayEventCallback,
        onNoIncentiveMode: () -> Unit,
        onDialogShowBefore: () -> Unit
    ) {
        // VIP users bypass all counting, so a VIP click never moves incentiveCount.
        if (vipState) {
            //vip正常使用
            LogUtils.d("incentiveModeClickEvent: VIP正常使用")
            toast("VIP正常使用")
            eventCallback.onNormalExecute()
            return
        }

        val incentiveMode = AdSwitchManger.incentiveMode
        if (!incentiveMode.incentiveModeSwitch) {
            LogUtils.d("incentiveModeClickEvent: 激励模式关闭，不弹激励解锁,走原有卡付费/卡广告逻辑,根据运营需求处理")
            onNoIncentiveMode()
        } else {
            // First-click needs both the backend switch and the local flag.
            // incentiveModeFirstClick is cleared by wrapRewardAdListener once an unlock ad is
            // watched.
            val firstClick: Boolean = incentiveMode.incentiveStartSwitch && incentiveModeFirstClick
            LogUtils.d(
                "incentiveModeClickEvent: 激励模式首点开关${firstClick} ${
                    if (firstClick) "首点开启，不统计次数"
                    else "首点关闭，统计次数"
                }"
            )

            // When firstClick is true the count stays unchanged and the gate opens at once;
            // counting only happens once firstClick is false.
            if (!firstClick) {
                incentiveCount++
            }
            // Strict greater-than: with incentiveFreeTimes 2, clicks 1 and 2 are free and click 3
            // triggers incentive mode. wrapRewardAdListener resets incentiveCount once an unlock
            // ad is watched, which gives the free uses again.
            if (firstClick || incentiveCount > incentiveMode.incentiveFreeTimes) {
                LogUtils.d(
                    "incentiveModeClickEvent: 超过激励模式免费次数，激励模式生效，" +
                            "当前次数:${incentiveCount}，后台配置次数:${incentiveMode.incentiveFreeTimes},当前后台配置 ${incentiveMode.incentiveModeType.desc}"
                )
                //超过免费次数，开启了激励模式需要弹窗提示
                val isIncentivePay =
                    incentiveMode.incentiveModeType == IncentiveModeType.INCENTIVE_PAY && payState

                LogUtils.d(
                    "incentiveModeClickEvent: 检查是否满足卡付费：付费开关${payState}," +
                            "激励模式有付费${incentiveMode.incentiveModeType == IncentiveModeType.INCENTIVE_PAY}｝"
                )

                // Every condition must hold for the ad option. A null config or excitation, an
                // excitation._switch other than 1, adSwitch false, or a blank rewardId each remove
                // it. Unlike showRewardAd, no time interval is checked here.
                val excitation = adModeConfig?.excitation
                val isIncentiveAd =
                    adModeConfig != null && excitation != null && excitation._switch == 1 && adSwitch && rewardId.isNotBlank()

                LogUtils.d(
                    "incentiveModeClickEvent: 检查是否满足卡广告：广告开关${adSwitch},广告模式配置的激励视频开关${adModeConfig != null && excitation != null && excitation._switch == 1}，激励广告ID为空：${rewardId.isBlank()}"
                )

                // Four combinations of the two flags: neither gives normal use, pay alone goes
                // straight to purchase, and ad alone or ad with pay opens IncentiveModeTipDialog,
                // which receives isIncentivePay, the free-use count and firstClick.
                if (!isIncentivePay && !isIncentiveAd) {
                    //没有满足激励模式，正常使用
                    LogUtils.d("incentiveModeClickEvent: 激励模式下不满足激励模式条件，正常使用")
                    eventCallback.onNormalExecute()
                    return
                } else if (isIncentivePay && !isIncentiveAd) {
                    //激励模式只能付费跳转
                    LogUtils.d("incentiveModeClickEvent: 激励模式下只满足激励模式付费，跳转购买会员")
                    eventCallback.onGotoBuyVip()
                    return
                } else {
                    LogUtils.d(
                        "incentiveModeClickEvent: 激励模式下满足激励模式广告" +
                                "${if (isIncentivePay) "、付费" else ""}，弹窗选择"
                    )
                    // Runs only on the dialog path, before the dialog is built; the other outcomes
                    // never call it.
                    onDialogShowBefore()
                    val dialog = IncentiveModeTipDialog(
                        activity,
                        isIncentivePay,
                        incentiveMode.incentiveFreeTimes,
                        firstClick
                    )
                    // Unlike the handlers in payEvent's dialog, these never call dismiss.
                    dialog.setOnPopupClickButtonListener(object : OnPopupClickButtonListener {
                        override fun onCancelClick() {
                            eventCallback.onCloseDialog()
                        }

                        override fun onAdClick() {
                            // The ad goes through wrapRewardAdListener(adCallback) rather than
                            // adCallback itself, and no interval or click count is checked before
                            // loading.
                            AdSwitchManger.loadRewardVideoAd(
                                false,
                                false,
                                false,
                                activity,
                                rewardId,
                                tag,
                                wrapRewardAdListener(adCallback),
                                false
                            )
                        }

                        override fun onVipClick() {
                            eventCallback.onGotoBuyVip()
                        }

                    })
                    dialog.show()
                }
            } else {
                // Inside the free range: the click counted above uses up one free use and the
                // feature runs normally.
                LogUtils.d(
                    "incentiveModeClickEvent: 当前处于激励模式免费次数范围内，" +
                            "当前次数:${incentiveCount}，后台配置次数:${incentiveMode.incentiveFreeTimes}，正常使用"
                )
                eventCallback.onNormalExecute()
            }
        }

    }


    /**
     * Maps a backend ad_type to a loader. 1 loads an insert ad (tag, or "insertAd" when null). 2
     * loads a full-screen ad (tag unused). 3 loads a reward ad with the id from
     * AdSwitchManger.adConfig, which may be null. Other values report AD_UNSATISFIED_SHOW through
     * both error callbacks. It checks no VIP state, switch or interval; in this file it is reached
     * only after checkClickCanShowAd approves.
     */
    internal fun showAd(
        activity: FragmentActivity, adType: Int, tag: String?,
        listener: RewardAdListener?
    ) {
        when (adType) {
            1 -> {
                LogUtils.d("showAd: 显示插屏广告")
                AdSwitchManger.loadInteractionAd(
                    activity,
                    tag ?: "insertAd",
                    listener
                )
            }

            2 -> {
                LogUtils.d("showAd: 显示全屏广告")
                AdSwitchManger.loadFullScreenVideoAd(activity, listener)
            }

            3 -> {
                LogUtils.d("showAd: 显示激励广告")
                AdSwitchManger.loadRewardVideoAd(
                    false,
                    false,
                    false,
                    activity,
                    AdSwitchManger.adConfig?.rewardVideoId,
                    tag,
                    listener,
                    false
                )
            }

            else -> {
                LogUtils.d("showAd: 广告类型不存在：${adType}---请检查广告参数")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }

    /**
     * The tag serves as both the ad tag and the timer key. Insert ads with different tags are
     * therefore spaced independently, while a null tag shares KEY_V3_INSERT_SHOWED. Gated by
     * insert_screen_half.
     */
    @JvmStatic
    fun showInsertAd(
        vipState: Boolean,
        adSwitch: Boolean,
        activity: ComponentActivity,
        tag: String?,
        listener: IAdListener?
    ) {
        val filterTag = tag ?: KEY_V3_INSERT_SHOWED
        checkTimeCanShowAd(
            vipState,
            adSwitch,
            filterTag,
            "插屏广告",
            adModeConfig?.insert_screen_half
        ) { canShow ->
            if (canShow) {
                AdSwitchManger.loadInteractionAd(activity, filterTag, listener)
            } else {
                toast("后台配置参数不符合显示插屏广告，时间间隔改小点试试")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }


    /**
     * The default height is a quarter of the screen width. On a 1080-pixel-wide screen, 1080 * 75
     * / 300 = 270 pixels, then converted to dp like the width. Defaults are read from the activity
     * at call time. The banner id comes from AdSwitchManger.adConfig, and on refusal the listener
     * gets both error callbacks.
     */
    @JvmStatic
    fun showBannerAd(
        vipState: Boolean,
        adSwitch: Boolean,
        activity: ComponentActivity,
        container: FrameLayout,
        tag: String?,
        widthDp: Float = SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat())
            .toFloat(),
        heightDp: Float = SizeUtils.px2dp((activity.resources.displayMetrics.widthPixels * 75) / 300f)
            .toFloat(),
        listener: IAdListener? = null
    ) {
        val filterTag = tag ?: KEY_V3_BANNER_SHOWED
        checkTimeCanShowAd(vipState, adSwitch, filterTag, "banner广告", adModeConfig?.banner) {
            if (it) {
                AdSwitchManger.loadBannerAd(false, false, false, activity, filterTag, container, AdSwitchManger.adConfig?.bannerId, widthDp, heightDp, listener)
            } else {
                toast("后台配置参数不符合显示banner广告，时间间隔改小点试试")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }

    }

    /**
     * Same gate and sizes, but loads through the shorter loadBannerAd without flags, id or
     * listener. A refusal only shows the toast and the caller hears nothing.
     */
    @JvmStatic
    fun showBannerAd(
        vipState: Boolean,
        adSwitch: Boolean,
        activity: ComponentActivity,
        container: FrameLayout,
        tag: String?,
        widthDp: Float = SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat())
            .toFloat(),
        heightDp: Float = SizeUtils.px2dp((activity.resources.displayMetrics.widthPixels * 75) / 300f)
            .toFloat(),
    ) {
        val filterTag = tag ?: KEY_V3_BANNER_SHOWED
        checkTimeCanShowAd(vipState, adSwitch, filterTag, "banner广告", adModeConfig?.banner) {
            if (it) {
                AdSwitchManger.loadBannerAd(
                    activity,
                    filterTag,
                    container,
                    widthDp,
                    heightDp
                )
            } else {
                toast("后台配置参数不符合显示banner广告，时间间隔改小点试试")
            }
        }
    }


    /**
     * Fixes the sizes to full width by a quarter of it; otherwise matches the first overload,
     * including error reporting to the listener.
     */
    @JvmStatic
    fun showBannerAd(
        vipState: Boolean,
        adSwitch: Boolean,
        activity: ComponentActivity,
        container: FrameLayout,
        tag: String?,
        listener: IAdListener?
    ) {
        val filterTag = tag ?: KEY_V3_BANNER_SHOWED
        checkTimeCanShowAd(vipState, adSwitch, filterTag, "banner广告", adModeConfig?.banner) {
            if (it) {
                AdSwitchManger.loadBannerAd(
                    false, false, false,
                    activity,
                    filterTag,
                    container,
                    AdSwitchManger.adConfig?.bannerId,
                    SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat())
                        .toFloat(),
                    SizeUtils.px2dp((activity.resources.displayMetrics.widthPixels * 75) / 300f)
                        .toFloat(),
                    listener
                )
            } else {
                toast("后台配置参数不符合显示banner广告，时间间隔改小点试试")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }

    /**
     * Fixed-size form without a listener; a refusal only shows the toast.
     */
    @JvmStatic
    fun showBannerAd(
        vipState: Boolean,
        adSwitch: Boolean,
        activity: ComponentActivity,
        container: FrameLayout,
        tag: String?
    ) {
        val filterTag = tag ?: KEY_V3_BANNER_SHOWED
        checkTimeCanShowAd(vipState, adSwitch, filterTag, "banner广告", adModeConfig?.banner) {
            if (it) {
                AdSwitchManger.loadBannerAd(
                    activity,
                    filterTag,
                    container,
                    SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat())
                        .toFloat(),
                    SizeUtils.px2dp((activity.resources.displayMetrics.widthPixels * 75) / 300f)
                        .toFloat()
                )
            } else {
                toast("后台配置参数不符合显示banner广告，时间间隔改小点试试")
            }
        }
    }

    /**
     * All reward calls share KEY_V3_REWARD_SHOWED, so one shown reward ad puts every later reward
     * request, from any caller, under the same excitation time_interval.
     */
    @JvmStatic
    fun showRewardAd(
        vipState: Boolean,
        adSwitch: Boolean,
        activity: ComponentActivity,
        listener: RewardAdListener?
    ) {
        val filterTag = KEY_V3_REWARD_SHOWED
        checkTimeCanShowAd(
            vipState,
            adSwitch,
            filterTag,
            "激励视频广告",
            adModeConfig?.excitation
        ) {
            if (it) {
                AdSwitchManger.loadRewardVideoAd(activity, listener)
            } else {
                toast("后台配置参数不符合显示激励视频广告，时间间隔改小点试试")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }

    /**
     * Same gate as above, but loads with the caller's rewardId and tag; the tag is not used as the
     * timer key.
     */
    @JvmStatic
    fun showRewardAd(
        vipState: Boolean,
        adSwitch: Boolean,
        activity: ComponentActivity,
        rewardId: String,
        tag: String,
        listener: RewardAdListener?
    ) {
        val filterTag = KEY_V3_REWARD_SHOWED
        checkTimeCanShowAd(
            vipState,
            adSwitch,
            filterTag,
            "激励视频广告",
            adModeConfig?.excitation
        ) {
            if (it) {
                AdSwitchManger.loadRewardVideoAd(
                    false,
                    false,
                    false,
                    activity,
                    rewardId,
                    tag,
                    listener,
                    false
                )
            } else {
                toast("后台配置参数不符合显示激励视频广告，时间间隔改小点试试")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }

    /**
     * Gated by insert_screen_full under the fixed KEY_V3_FULL_SHOWED timer; no tag is passed to
     * the loader.
     */
    @JvmStatic
    fun showFullAd(
        vipState: Boolean,
        adSwitch: Boolean,
        activity: ComponentActivity,
        listener: IAdListener?
    ) {
        val filterTag = KEY_V3_FULL_SHOWED
        checkTimeCanShowAd(
            vipState,
            adSwitch,
            filterTag,
            "全屏广告",
            adModeConfig?.insert_screen_full,
        ) {
            if (it) {
                AdSwitchManger.loadFullScreenVideoAd(activity, listener)
            } else {
                toast("后台配置参数不符合显示全屏广告，时间间隔改小点试试")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }

    /**
     * Passes vipState false, so VIP status never blocks the splash. With an enabled open_screen
     * config, checkTimeCanShowAd approves at once and saves no timestamp; with no config, the
     * 180-second default applies. A refusal calls jumpToMain instead of loading.
     */
    @JvmStatic
    fun showSplashAd(
        adSwitch: Boolean,
        activity: ComponentActivity,
        mSplashContainer: FrameLayout,
        listener: SplashAdListener
    ) {
        val filterTag = KEY_V3_SPLASH_SHOWED
        checkTimeCanShowAd(
            false,
            adSwitch,
            filterTag,
            "开屏广告",
            adModeConfig?.open_screen,
        ) {
            if (it) {
                AdSwitchManger.loadSplashAd(activity, mSplashContainer, listener)
            } else {
                toast("后台配置参数不符合显示开屏广告，时间间隔改小点试试")
                listener.jumpToMain()
            }
        }
    }


    /**
     * heightDp defaults to 0f and is passed on unchanged. The tag, or KEY_V3_INFORMATION_SHOWED
     * when null, is both the ad tag and the timer key.
     */
    @JvmStatic
    fun showInformationAd(
        vipState: Boolean,
        adSwitch: Boolean,
        activity: ComponentActivity,
        container: FrameLayout,
        tag: String?,
        widthDp: Float = SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat())
            .toFloat(),
        heightDp: Float = 0f,
        listener: IAdListener? = null
    ) {
        val filterTag = tag ?: KEY_V3_INFORMATION_SHOWED
        checkTimeCanShowAd(
            vipState,
            adSwitch,
            filterTag,
            "信息流广告",
            adModeConfig?.information
        ) {
            if (it) {
                AdSwitchManger.loadInformationFlowAd(
                    activity,
                    filterTag,
                    container,
                    widthDp,
                    heightDp,
                    listener
                )
            } else {
                toast("后台配置参数不符合显示信息流广告，时间间隔改小点试试")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }

    /**
     * Form without a listener; it passes null to the loader, so a refusal only shows the toast.
     */
    @JvmStatic
    fun showInformationAd(
        vipState: Boolean,
        adSwitch: Boolean,
        activity: ComponentActivity,
        container: FrameLayout,
        tag: String?,
        widthDp: Float = SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat())
            .toFloat(),
        heightDp: Float = 0f
    ) {
        val filterTag = tag ?: KEY_V3_INFORMATION_SHOWED
        checkTimeCanShowAd(
            vipState,
            adSwitch,
            filterTag,
            "信息流广告",
            adModeConfig?.information
        ) {
            if (it) {
                AdSwitchManger.loadInformationFlowAd(
                    activity,
                    filterTag,
                    container,
                    widthDp,
                    heightDp,
                    null
                )
            } else {
                toast("后台配置参数不符合显示信息流广告，时间间隔改小点试试")
            }
        }
    }

    /**
     * Screen-width, zero-height form that still reports a refusal to the listener through both
     * error callbacks.
     */
    @JvmStatic
    fun showInformationAd(
        vipState: Boolean,
        adSwitch: Boolean,
        activity: ComponentActivity,
        container: FrameLayout,
        tag: String?,
        listener: IAdListener? = null
    ) {
        val filterTag = tag ?: KEY_V3_INFORMATION_SHOWED
        checkTimeCanShowAd(
            vipState,
            adSwitch,
            filterTag,
            "信息流广告",
            adModeConfig?.information
        ) {
            if (it) {
                AdSwitchManger.loadInformationFlowAd(
                    activity,
                    filterTag,
                    container,
                    SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat())
                        .toFloat(),
                    0f,
                    listener
                )
            } else {
                toast("后台配置参数不符合显示信息流广告，时间间隔改小点试试")
                listener?.onAdLoadError()
                listener?.onAdLoadError(AdErrorEnum.AD_UNSATISFIED_SHOW)
            }
        }
    }

    /**
     * Screen-width, zero-height form with no listener; a refusal only shows the toast.
     */
    @JvmStatic
    fun showInformationAd(
        vipState: Boolean,
        adSwitch: Boolean,
        activity: ComponentActivity,
        container: FrameLayout,
        tag: String?
    ) {
        val filterTag = tag ?: KEY_V3_INFORMATION_SHOWED
        checkTimeCanShowAd(
            vipState,
            adSwitch,
            filterTag,
            "信息流广告",
            adModeConfig?.information
        ) {
            if (it) {
                AdSwitchManger.loadInformationFlowAd(
                    activity,
                    filterTag,
                    container,
                    SizeUtils.px2dp(activity.resources.displayMetrics.widthPixels.toFloat())
                        .toFloat(),
                    0f,
                    null
                )
            } else {
                toast("后台配置参数不符合显示信息流广告，时间间隔改小点试试")
            }
        }
    }


    /**
     * Calls callBack exactly once and synchronously. Checks run in order: VIP, master switch, the
     * sub-config's own switch, the splash bypass, an interval below 1, then the time since the
     * last show under timeKey. Example with time_interval 180: a key never saved reads 0, so the
     * first request passes and stores now. A request 100 s later has 100000 ms, not above 180000,
     * and is refused. One at 181 s passes and stores the new time.
     */
    fun checkTimeCanShowAd(
        vipState: Boolean,
        adSwitch: Boolean,
        timeKey: String,
        logTag: String,
        config: AdModeConfig.SubConfig?,
        callBack: (Boolean) -> Unit
    ) {
        //vip不显示
        if (vipState) {
            LogUtils.d("checkTimeCanShowAd: VIP不显示广告")
            callBack.invoke(false)
            return
        }

        //广告总开关控制
        if (!adSwitch) {
            LogUtils.d("checkTimeCanShowAd: 广告总开关关闭")
            callBack.invoke(false)
            return
        }


        // A present config with _switch other than 1 ends the whole function here, since this
        // return leaves checkTimeCanShowAd, not just the lambda. A null config is not refused; it
        // falls back to defaultTimeInterval, 180 seconds.
        val interval = config?.let {
            if (it._switch != 1) {
                LogUtils.d("checkTimeCanShowAd: ${logTag}开关关闭")
                callBack.invoke(false)
                return
            }
            config.time_interval
        } ?: run {
            defaultTimeInterval
        }

        // Splash is recognized by its log text, so this bypass holds only while showSplashAd
        // passes exactly "开屏广告". It skips the interval and saves no time.
        if (logTag == "开屏广告" && config != null) {
            LogUtils.d("checkTimeCanShowAd: 模式参数为空，开屏广告必须展示")
            callBack.invoke(true)
            return
        }

        //时间间隔判断
        if (interval < 1) {
            // An interval of zero or less approves every request, and this path does not update
            // the stored time.
            LogUtils.d("checkTimeCanShowAd: 显示${modelTypeName}控制的$logTag---时间间隔${interval}秒---时间间隔小于1，必弹广告")
            callBack.invoke(true)
            return
        }

        // Wall-clock milliseconds. The gap is measured from the last shown ad, not the last
        // request, because only approved requests save a time.
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        val lastTimeMllis = MmkvUtils.get(timeKey, 0L)
        val offsetMillis = currentTimeMillis - lastTimeMllis
        if (offsetMillis > interval * 1000) {
            config?.let {
                LogUtils.d("checkTimeCanShowAd: 显示${modelTypeName}控制的$logTag---时间间隔${interval}秒---当前间隔${offsetMillis / 1000}秒")
            } ?: run {
                LogUtils.d("checkTimeCanShowAd: 模式参数为空，显示普通的$logTag---时间间隔${interval}秒---当前间隔${offsetMillis / 1000}秒")
            }
            // callBack runs before the new time is saved; if it throws, the save is skipped and
            // the next request is measured from the older time.
            callBack.invoke(true)
            MmkvUtils.save(timeKey, currentTimeMillis)
        } else {
            LogUtils.d("checkTimeCanShowAd: 不显示$logTag---时间间隔${interval}秒---当前间隔${offsetMillis / 1000}秒")
            callBack.invoke(false)
        }
    }

    /**
     * Calls callBack exactly once. Unlike the time gate, a null config refuses rather than using a
     * default. first_click 1 approves once, then writes 0 into the config object in memory, so
     * later clicks are counted until setModeConfig supplies a new object. click_times below 1
     * approves every click; otherwise clickCount must exceed click_times.
     */
    private fun checkClickCanShowAd(
        vipState: Boolean,
        adSwitch: Boolean,
        clickCount: Int,
        logTag: String,
        config: AdModeConfig.SubConfig?,
        callBack: (Boolean) -> Unit
    ) {
        //vip不显示
        if (vipState) {
            LogUtils.d("checkClickCanShowAd: VIP不显示广告")
            callBack.invoke(false)
            return
        }

        //广告总开关控制
        if (!adSwitch) {
            LogUtils.d("checkClickCanShowAd: 广告总开关关闭")
            callBack.invoke(false)
            return
        }

        if (config == null) {
            LogUtils.d("checkClickCanShowAd: 模式参数为空，不显示$logTag")
            callBack.invoke(false)
            return
        }

        if (config._switch != 1) {
            LogUtils.d("checkClickCanShowAd: ${logTag}开关关闭")
            callBack.invoke(false)
            return
        }

        if (config.first_click == 1) {
            LogUtils.d("checkClickCanShowAd: ${logTag}首点开关打开")
            config.first_click = 0
            callBack.invoke(true)
            return
        }

        //次数判断
        if (config.click_times < 1) {
            LogUtils.d("checkClickCanShowAd: 显示$logTag---点击次数${config.click_times}---次数小于1，必弹广告")
            callBack.invoke(true)
            return
        }
        if (clickCount > config.click_times) {
            LogUtils.d("checkClickCanShowAd: 显示$logTag---点击次数${config.click_times}---当前点击次数${clickCount}")
            callBack.invoke(true)
            return
        } else {
            LogUtils.d("checkClickCanShowAd: 不显示$logTag---点击次数${config.click_times}---当前点击次数${clickCount}")
            callBack.invoke(false)
            return
        }
    }


    /**
     * Computed once, on the first read of modelTypeName, from the adModeConfig present at that
     * moment. Later setModeConfig calls do not change it, and a first read before any config gives
     * "" from then on. In this file it appears only in log text.
     */
    private val modelTypeNameLazy by lazy {
        modelTypeName()
    }

    val modelTypeName: String
        get() = modelTypeNameLazy


    /**
     * Maps type 0, 1 and 2 to a mode name; any other value or a null config gives an empty string.
     */
    private fun modelTypeName(): String {
        return when (adModeConfig?.type) {
            0 -> "安全模式"
            1 -> "常规模式"
            2 -> "暴击模式"
            else -> ""

        }
    }

}
