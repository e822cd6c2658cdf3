/*
 * Drives the VIP purchase flow for one activity: it loads goods, creates an order, passes
 * order_info to PaySdk and confirms the result. Network calls run in the activity's
 * lifecycleScope, so destroying the activity cancels them. Results go out through LiveData fields
 * and EventBus events. A PAY_CHANNEL_ZFB subscription ignores the SDK answer and only sets
 * payOrder; checkOrderPayActive later queries the order to settle it. Other payments post
 * PAY_SUCCESS on a PAID answer and PAY_ERROR otherwise, and updateUserInfo refreshes the user
 * after payment.
 */
package com.zaltabex.module_user.model

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.mingyou.payment.PaySdk
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.EventBusConstants
import com.zaltabex.libbasecoreui.data.entity.eventbus.EventEntity
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel
import com.zaltabex.module_user.activity.UserViewModelBaseActivity
import com.zaltabex.module_user.network.retrofit.UserNetwork
import com.zaltabex.module_user.utils.UserModuleInitUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 会员购买：套餐列表、下单并支付、订单查询、支付后刷新用户信息
 */
class UserViewModel : BaseViewModel() {

    /**
     * Set only on a 200 response; a failure leaves the previous list in place.
     */
    val goodsList = MutableLiveData<List<GoodsEntity>>()
    /**
     * Receives a value only when a queried order reports status 2.
     */
    val otherStatusData = MutableLiveData<PayStatus>()
    /**
     * Set to true when the SDK answers for a subscription; checkOrderPayActive resets it to false
     * together with isH5pay.
     */
    val payOrder = MutableLiveData(false)
    //支付宝订阅在支付宝内签约，结果以回到页面后查询的订单状态为准
    val isH5pay = MutableLiveData(false)
    /**
     * Overwritten by every order that returns code 200, whatever the pay channel.
     */
    val h5OrderId = MutableLiveData<String?>()

    fun getGoodsList(activity: UserViewModelBaseActivity) {
        activity.lifecycleScope.launch {
            // A non-200 code and a thrown exception both end in a toast and leave goodsList
            // unchanged.
            runCatching { UserNetwork.getGoodsList() }
                .onSuccess { if (it.code == 200) goodsList.value = it.data else activity.showToast(it.msg) }
                .onFailure { activity.showToast("获取会员套餐失败") }
        }
    }

    /**
     * 下单后交给支付渠道；支付成功发 PAY_SUCCESS，未支付发 PAY_ERROR
     */
    fun checkIsSubscribeZfbActive(activity: UserViewModelBaseActivity, goods: GoodsEntity, payChannel: String) {
        // The loading dialog is shown before the launch. Each early return below hides it, but
        // after a successful order it stays on screen; updateUserInfo is the method here that
        // hides it later.
        activity.showLoadingDialog()
        activity.lifecycleScope.launch {
            // A thrown exception becomes null and is handled the same way as a non-200 response.
            val order = runCatching { UserNetwork.createOrder(goods.id, payChannel) }.getOrNull()
            if (order == null || order.code != 200) {
                activity.hideLoadingDialog()
                activity.showToast(order?.msg ?: "下单失败，请重试")
                return@launch
            }
            // For example, PAY_CHANNEL_ZFB with vip_type 101 is a subscription, while vip_type 100
            // or any other channel is a one-off payment.
            val subscribe = payChannel == AppConfigInfo.PAY_CHANNEL_ZFB && goods.vip_type > 100
            isH5pay.value = subscribe
            h5OrderId.value = order.data.order_id
            // The branches are checked in order, so the subscription case wins whatever the answer
            // is.
            PaySdk.pay(payChannel, order.data.order_info) { answer ->
                when {
                    // For a subscription no event is posted here; only payOrder changes.
                    subscribe -> payOrder.value = true
                    answer == PaySdk.Answer.PAID -> EventBus.getDefault().post(EventEntity(EventBusConstants.PAY_SUCCESS))
                    else -> payFailed(activity)
                }
            }
        }
    }

    /**
     * 支付宝签约后带订单号回到页面
     */
    fun handlerZfbSubscribeResult(intent: Intent, activity: UserViewModelBaseActivity, goods: GoodsEntity) {
        // If the intent has no data Uri or no order_id parameter, the method returns without
        // resetting any flag or posting any event.
        val orderId = intent.data?.getQueryParameter("order_id") ?: return
        checkOrderPayActive(activity, orderId)
    }

    fun checkOrderPayActive(activity: UserViewModelBaseActivity, orderId: String?) {
        // Both flags are cleared first, even when orderId is null and nothing is queried.
        isH5pay.value = false
        payOrder.value = false
        if (orderId == null) return
        activity.lifecycleScope.launch {
            val order = runCatching { UserNetwork.queryOrder(orderId) }.getOrNull()
            // Succeeds only when the call returns code 200 with status 2. Any other status, an
            // error code or an exception goes to payFailed; for example, status 0 posts PAY_ERROR.
            if (order?.code == 200 && order.data.status == 2) otherStatusData.value = PayStatus(order.data.status) else payFailed(activity)
        }
    }

    /**
     * 支付后刷新用户信息（会员状态以服务端为准）
     */
    fun updateUserInfo(activity: UserViewModelBaseActivity, goods: GoodsEntity) {
        // updateUserInfoByToken is called before the loading dialog is hidden, UPDATE_USER_INFO is
        // posted and isVip is read. The success toast appears only if isVip is true at that point.
        activity.lifecycleScope.launch {
            UserModuleInitUtils.updateUserInfoByToken()
            activity.hideLoadingDialog()
            EventBus.getDefault().post(EventEntity(EventBusConstants.UPDATE_USER_INFO))
            if (UserInfoUtils.getInstance().isVip) activity.showToast("已开通${goods.goods_name}")
        }
    }

    /**
     * Shared by the SDK-answer failure path and the order-query failure path.
     */
    private fun payFailed(activity: UserViewModelBaseActivity) {
        EventBus.getDefault().post(EventEntity(EventBusConstants.PAY_ERROR))
        activity.showToast("支付未完成")
    }
}
