/*
 * Renders a membership purchase screen from a server-supplied template. A fixed header shows the
 * card image under the top bar, a scrolling middle holds the benefit images, goods list,
 * subscription option and payment channels, and a pay button stays pinned at the bottom. The
 * screen keeps no state of its own: the selected goods, channel and subscription flags come in as
 * parameters, and each tap goes back out through a callback, so highlights change only after the
 * caller passes new values.
 */
package com.zaltabex.module_user.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.module_user.R
import com.zaltabex.module_user.network.model.template.NetworkTemplate
import com.zaltabex.module_user.ui.theme.color333333
import com.zaltabex.module_user.ui.widget.UserTopBarWidget
import com.zaltabex.module_user.ui.widget.noRippleClickable

/**
 * Stateless entry point; the caller owns currentGoods, payChannel and isCheckSubscribe and must
 * recompose with updated values after onPriceClick, checkPay or checkSubscribe fire.
 */
@Composable
fun CommonTemplateScreen(
    uiData: NetworkTemplate,
    currentGoods: GoodsEntity?,
    goodsList: List<GoodsEntity>,
    isShowSubscribe: Boolean,
    isShowAliPay: Boolean,
    isShowWechatPay: Boolean,
    isCheckSubscribe: Boolean,
    payChannel: String,
    onPay: () -> Unit,
    onNotice: () -> Unit,
    onAgreement: (PrivacyConstantsUtils.ProtocolType) -> Unit,
    checkSubscribe: () -> Unit,
    checkPay: (String) -> Unit,
    onPriceClick: (GoodsEntity) -> Unit,
    onBackClick: () -> Unit
) {
    // Only the middle column takes weight, so the header and pay button keep their natural heights
    // and just the space between them scrolls.
    Column(modifier = Modifier.fillMaxSize(1f)) {
        // The Box stacks its children, letting the top bar sit over the card image.
        Box(modifier = Modifier.fillMaxWidth(1f)) {
            AsyncImage(
                model = uiData.images.user_pic_membershipcard,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(1f),
                contentScale = ContentScale.FillWidth,
            )
            // It is declared after the image, so it draws on top, and its transparent background
            // leaves the picture visible behind the title and back button.
            UserTopBarWidget(Color.Transparent, color333333, "会员中心", onBackClick = onBackClick)
        }

        // weight(1f) gives this column a bounded height, which verticalScroll needs in order to
        // scroll within the remaining space.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            AsyncImage(
                model = uiData.images.user_pic_memberbenefits,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(1f),
                contentScale = ContentScale.FillWidth,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 3.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Adds one image per URL in the template; an empty list leaves only the row's
                // padding.
                uiData.images.user_icon_function.forEach {
                    AsyncImage(model = it, contentDescription = null)
                }
            }

            Text(
                text = "会员套餐",
                modifier = Modifier
                    .padding(start = 16.dp),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // Scrolls horizontally, so it can sit inside the vertically scrolling column without
            // conflicting with it.
            LazyRow(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceEvenly,
                contentPadding = PaddingValues(horizontal = 6.dp)
            ) {
                items(goodsList.size) {
                    // Gets an item renderer built from the full list, the current selection and
                    // the template, then runs it in this item's scope with index it.
                    CommonTemplateItemContent(goodsList, currentGoods, uiData, onPriceClick).invoke(this, it)
                }
            }

            // Visibility and checked state come from the caller; taps go to checkSubscribe,
            // onNotice or onAgreement.
            SubscribeWidget(isShowSubscribe, isCheckSubscribe, checkSubscribe, onNotice, onAgreement)


            Text(
                text = "支付方式",
                modifier = Modifier
                    .padding(start = 16.dp, top = 6.dp, bottom = 16.dp),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // A channel shows only when its flag is set, and it appears selected when payChannel
            // equals its constant. If both flags are false, no channel can be picked on this
            // screen.
            if (isShowAliPay) {
                TemplateChoosePayWidget(
                    Modifier.fillMaxWidth(1f),
                    R.mipmap.user_icon_alipaypayment,
                    "支付宝",
                    payChannel == AppConfigInfo.PAY_CHANNEL_ZFB
                ) {
                    // Reports the channel constant. The selection only moves after the caller
                    // passes it back as payChannel.
                    checkPay(AppConfigInfo.PAY_CHANNEL_ZFB)
                }
                Spacer(Modifier.height(27.dp))
            }
            if (isShowWechatPay) {
                TemplateChoosePayWidget(
                    Modifier.fillMaxWidth(1f),
                    R.mipmap.user_icon_wechatpay,
                    "微信",
                    payChannel == AppConfigInfo.PAY_CHANNEL_WECHAT
                ) {
                    checkPay(AppConfigInfo.PAY_CHANNEL_WECHAT)
                }
                Spacer(Modifier.height(27.dp))
            }

        }
        // Sits outside the scrolling column, so the button stays visible at the bottom.
        Box(modifier = Modifier) {
            // Modifier order matters here. The outer padding comes before background, so the pill
            // is inset 16dp at the sides with a 29dp margin below. The click covers only the pill.
            // The inner vertical padding comes after background, so it makes the pill taller
            // without adding space outside it.
            Text(
                text = "确认支付",
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 16.dp, end = 16.dp, bottom = 29.dp)
                    .background(
                        color = uiData.theme_color.theme_colors.parseColor(),
                        shape = RoundedCornerShape(25.dp)
                    )
                    .noRippleClickable { onPay() }
                    .padding(vertical = 17.dp),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }


    }
}
