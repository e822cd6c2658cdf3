/*
 * Shows a VIP purchase screen whose layout comes from a template result held by the view model
 * inherited from BaseVipActivity. The Compose content collects the template, goods list, current
 * goods and button state flows, and draws nothing until the template result is a Success. It then
 * draws a stretched background image and picks one of two template screens, wiring their callbacks
 * to view model methods and to the inherited toPay and toPrivacyWeb. It may also build a
 * special-offer VipPayDialog, which onBackPressed shows on the first back press after first making
 * the dialog's goods item current.
 */
package com.zaltabex.module_user.vip

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.upload.UploadUtils
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.dialog.SubscribeDialog
import com.zaltabex.module_user.dialog.VipPayDialog
import com.zaltabex.module_user.network.result.TemplateResult

@Route(path = "/usermodule/route/USER_OPEN_VIP_ACTIVITY")
class VipTemplateActivity : BaseVipActivity() {
    /**
     * Stays null until the LaunchedEffect builds the offer dialog, so a back press before then, or
     * on any template without the offer, leaves the screen normally.
     */
    var dialog: VipPayDialog? = null
    /**
     * Compose-backed flag that onBackPressed clears after showing the offer dialog, so the dialog
     * interrupts back navigation once.
     */
    private var isFirstLoadDialog by mutableStateOf(true)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // With the Default initial value the when below falls to its empty else branch,
            // leaving the screen blank until a Success arrives.
            val templateResult by viewModel.templateResult.collectAsState(
                initial = TemplateResult.Default()
            )
            val goodsList by viewModel.goodsList.collectAsState()
            val currentGood by viewModel.currentGood.collectAsState()
            val buttonUiState by viewModel.buttonUiState.collectAsState()
            when (val result = templateResult) {
                is TemplateResult.Success -> {
                    // The offer dialog applies only to template type 2, needs a goods item of
                    // vip_type 1, and is skipped for users who are already VIP.
                    val openDialog by rememberUpdatedState(
                        result.data.template_type == 2 && goodsList.any { i -> i.vip_type == 1 } && !UserInfoUtils.getInstance().isVip()
                    )
                    // Keyed on the boolean, so recompositions that keep it true do not rebuild the
                    // dialog; a new dialog is built only when the value turns from false to true.
                    LaunchedEffect(openDialog) {
                        if (openDialog) {
                            // The offer uses the first goods item with vip_type 1.
                            val goodsEntity = goodsList.firstOrNull { i -> i.vip_type == 1 }
                            dialog = VipPayDialog(this@VipTemplateActivity).apply {
                                entity = goodsEntity
                                // Calling toString on a nullable price turns a missing item into
                                // the text "null", though openDialog being true means a match
                                // existed when the effect started.
                                price = goodsEntity?.goods_price.toString()
                                background = result.data.images.user_pic_member_specialoffers
                                primaryColor = result.data.theme_color.theme_colors
                                // The dialog reports a choice as a string: "pay1" selects
                                // PAY_CHANNEL_ZFB and "pay2" selects PAY_CHANNEL_WECHAT before
                                // toPay runs; any other value does nothing.
                                listener = {
                                    if (it == "pay1") {
                                        viewModel.checkPayChannel(AppConfigInfo.PAY_CHANNEL_ZFB)
                                        toPay()
                                    } else if (it == "pay2") {
                                        viewModel.checkPayChannel(AppConfigInfo.PAY_CHANNEL_WECHAT)
                                        toPay()
                                    }
                                }
                            }
                        }
                    }
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Drawn first, so the template screen lies on top; FillBounds stretches
                        // the image to the full box without keeping its aspect ratio.
                        AsyncImage(
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds,
                            model = result.data.images.user_bg_background,
                            contentDescription = null
                        )
                        // Only template_type 1 uses the common layout; every other value,
                        // including 2, which enables the offer dialog, uses the custom layout.
                        if (result.data.template_type == 1) {
                            CommonTemplateScreen(
                                uiData = result.data,
                                currentGoods = currentGood,
                                goodsList = goodsList,
                                isShowSubscribe = buttonUiState.subscribe,
                                isShowAliPay = buttonUiState.aliPay,
                                isShowWechatPay = buttonUiState.wechatPay,
                                isCheckSubscribe = buttonUiState.isCheck,
                                payChannel = buttonUiState.payChannel,
                                onPay = ::toPay,
                                onNotice = {
                                    SubscribeDialog(this@VipTemplateActivity).show()
                                },
                                onAgreement = ::toPrivacyWeb,
                                checkSubscribe = viewModel::checkCurrentGoods,
                                checkPay = viewModel::checkPayChannel,
                                onPriceClick = viewModel::setCurrentGood,
                                onBackClick = ::onBackPressed
                            )
                        } else {
                            // Gets the same arguments and callbacks as the common screen, so the
                            // two layouts differ only in how they draw them.
                            CustomTemplateScreen(
                                uiData = result.data,
                                currentGoods = currentGood,
                                goodsList = goodsList,
                                isShowSubscribe = buttonUiState.subscribe,
                                isShowAliPay = buttonUiState.aliPay,
                                isShowWechatPay = buttonUiState.wechatPay,
                                isCheckSubscribe = buttonUiState.isCheck,
                                payChannel = buttonUiState.payChannel,
                                onPay = ::toPay,
                                onNotice = {
                                    SubscribeDialog(this@VipTemplateActivity).show()
                                },
                                onAgreement = ::toPrivacyWeb,
                                checkSubscribe = viewModel::checkCurrentGoods,
                                checkPay = viewModel::checkPayChannel,
                                onPriceClick = viewModel::setCurrentGood,
                                onBackClick = ::onBackPressed
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Passes the current goods price to UploadUtils.payAction; when no goods item is current,
     * nothing is reported.
     */
    override fun initUpload() {
        viewModel.currentGood.value?.let {
            UploadUtils.payAction(
                this,
                application,
                it.goods_price
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The first back press shows the offer dialog once instead of leaving
        if (dialog != null && isFirstLoadDialog) {
            dialog?.let {
                val entity = it.entity
                // Making the dialog's item the current goods item means a payment started from the
                // dialog, and the price that initUpload reports, use the offer item instead of
                // whatever was chosen on the screen.
                viewModel.setCurrentGood(entity)
                it.show()
                isFirstLoadDialog = false
            }
        } else {
            // Reached once the offer has been shown or when no dialog was built, so this press and
            // any later ones leave normally.
            super.onBackPressed()
        }
    }
}
