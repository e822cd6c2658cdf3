/*
 * Base screen for buying VIP that links a UserViewModel, which this class creates and also returns
 * as the base view model, with an activity-scoped VipViewModel. onCreate registers with EventBus,
 * passes the launch intent to handlerZfbSubscribeResult when a current good exists, requests the
 * goods list and sets up observers that feed goods into VipViewModel, refresh user info and start
 * order checks. toPay validates the agreement and the installed app before calling
 * checkIsSubscribeZfbActive. onResume re-arms payOrder for H5 payments, and onDestroy unregisters.
 */
package com.zaltabex.module_user.vip

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.EventBusConstants
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils
import com.zaltabex.libbasecoreui.data.entity.eventbus.EventEntity
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.utils.CommonUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel
import com.zaltabex.module_user.activity.UserViewModelBaseActivity
import com.zaltabex.module_user.model.UserViewModel

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseVipActivity : UserViewModelBaseActivity() {

    /**
     * Lazy, so it is created on first access; setBaseViewModel hands out this same instance, so
     * the base class and this class share its state.
     */
    internal val userViewModel: UserViewModel by lazy { UserViewModel() }
    val viewModel: VipViewModel by viewModels()

    override fun setBaseViewModel(): BaseViewModel {
        return userViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        checkNotNullCurrentGoods { without ->
            userViewModel.handlerZfbSubscribeResult(
                intent,
                this,
                without
            )
        }
        userViewModel.getGoodsList(this)
        initBaseData()
    }

    private fun initBaseData() {
        // Each goods list emission is copied into VipViewModel, which holds currentGood for the
        // payment calls.
        userViewModel.goodsList.observe(this) { goodsList ->
            viewModel.setGoodsList(
                goodsList
            )
        }
        userViewModel.otherStatusData.observe(this) {
            // Only code 2 triggers a user info refresh; other codes are ignored here.
            if (it.code == 2) {
                viewModel.updateUserInfo()
            }
        }
        // Because of distinctUntilChanged, setting true again while it is already true does not
        // emit again, so checkOrderPayActive with h5OrderId runs only when the value changes to
        // true and isH5pay is true.
        userViewModel.payOrder.distinctUntilChanged().observe(this) {
            if (it && userViewModel.isH5pay.value == true) {
                userViewModel.checkOrderPayActive(this, userViewModel.h5OrderId.value)
            }
        }
        lifecycleScope.launch {
            launch {
                // The collection runs in lifecycleScope, so it is cancelled when the activity is
                // destroyed.
                viewModel.loading.collect(VipLoadingCollector(this@BaseVipActivity))
            }
        }
    }

    // 支付
    fun toPay() {
        val state = viewModel.buttonUiState.value as ButtonUiState
        // The agreement checkbox is only required for subscriptions: with subscribe=true and
        // isCheck=false the method shows a toast and stops. With subscribe=false it continues.
        if (state.subscribe && !state.isCheck) {
            showToast("请先阅读并勾选同意协议")
            return
        }
        // Any channel other than PAY_CHANNEL_ZFB is treated as WeChat and requires WeChat to be
        // installed.
        if (TextUtils.equals(state.payChannel, AppConfigInfo.PAY_CHANNEL_ZFB)) {
            if (!CommonUtils.checkAliPayInstalled(this)) {
                showToast("请先安装支付宝客户端！")
                return
            }
        } else {
            if (!CommonUtils.isWeixinAvilible(this)) {
                showToast("请先安装微信客户端！")
                return
            }
        }
        // A forever VIP gets a toast and no order is started.
        if (UserInfoUtils.getInstance().isForeverVip) {
            ToastUtils.showLong("您已是永久会员，无须再开通！")
        } else {
            // If no current good is selected, nothing happens.
            checkNotNullCurrentGoods { noNullGoods ->
                userViewModel.checkIsSubscribeZfbActive(
                    this,
                    noNullGoods,
                    state.payChannel
                )
            }
        }
    }

    fun toPrivacyWeb(type: PrivacyConstantsUtils.ProtocolType = PrivacyConstantsUtils.ProtocolType.BUY_PROTOCOL) {
        PrivacyWebActivity.start(this, type)
    }

    /**
     * Called by VipLoadingCollector after its delay and before the user info refresh.
     */
    abstract fun initUpload()
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Uses the new intent passed in, not the one that started the activity.
        checkNotNullCurrentGoods { noNullGoods ->
            userViewModel.handlerZfbSubscribeResult(
                intent,
                this,
                noNullGoods
            )
        }
    }

    /**
     * Runs the callback only when currentGood is non-null and otherwise skips it silently.
     * onCreate, onNewIntent, toPay and VipLoadingCollector all rely on this.
     */
    fun checkNotNullCurrentGoods(postEntity: (noNullGoods: GoodsEntity) -> Unit) {
        val goods = viewModel.currentGood.value
        if (goods != null){
            postEntity.invoke(goods)
        }
    }

    override fun onResume() {
        super.onResume()
        //处理异常情况，用来触发内置订单查询，查询订单状态。
        if (userViewModel.isH5pay.value == true) {
            // Relies on the distinctUntilChanged observer, so the order check fires only if
            // payOrder was not already true.
            userViewModel.payOrder.value = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any dialog that VipLoadingCollector left showing.
        hideLoadingDialog()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode lets the handlers touch the dialog and UI safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(eventBusEntity: EventEntity) {
        // PAY_ERROR only hides the dialog. PAY_SUCCESS refreshes user info.
        if (eventBusEntity.code == EventBusConstants.PAY_ERROR) {
            hideLoadingDialog()
        }
        if (eventBusEntity.code == EventBusConstants.PAY_SUCCESS) {
            viewModel.updateUserInfo()
        }
        if (eventBusEntity.code == EventBusConstants.LOGIN_SUCCESS) {

        }
    }
}
