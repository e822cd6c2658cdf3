/*
 * Renders a membership purchase page whose images, comments and theme colour all come from a
 * NetworkTemplate, and whose goods list is passed in separately. The screen keeps no selection
 * state of its own. The chosen goods, the pay channel and the subscribe check all arrive as
 * parameters, and each tap only reports back through a callback. The caller must therefore
 * recompose with new values for a selection to show. The top bar and the bottom price panel stay
 * fixed, while the middle content scrolls between them.
 */
package com.zaltabex.module_user.vip

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zaltabex.libbasecoreui.constants.AppConfigInfo
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.module_user.R
import com.zaltabex.module_user.network.model.template.NetworkTemplate
import com.zaltabex.module_user.network.model.template.UserComment
import com.zaltabex.module_user.ui.theme.color333333
import com.zaltabex.module_user.ui.widget.UserTopBarWidget
import com.zaltabex.module_user.ui.widget.noRippleClickable

// Builds the membership centre screen: the top bar, banner, benefit and review images,
// and below them the price list with subscription option, animated confirm button and pay options.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CustomTemplateScreen(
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
    // Remembered here so the horizontal scroll position of the price list survives recompositions
    // caused by the caller passing new selections.
    val state = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Kept outside the scrolling column so the top bar stays put while the content beneath it
        // scrolls.
        UserTopBarWidget(backgroundColor = Color.Transparent, backIconBgColor = color333333, title = "会员中心", onBackClick = onBackClick)
        // With weight(1f), the top bar and the price panel are measured first and this column gets
        // only the height left over, which keeps the price panel pinned at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(23.dp))
            // Banner is given the list of card images and a slot that draws each url at full
            // width.
            Banner(data = uiData.images.user_pic_membershipcards) { url ->
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
            }
            AsyncImage(
                model = uiData.images.user_pic_memberbenefits,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 20.dp),
                contentScale = ContentScale.FillWidth,
            )
            // With maxItemsInEachRow = 4, the function icons wrap into rows of at most four, so 6
            // icons give a row of 4 and then a row of 2. The images carry no size modifier, so
            // each keeps the size of the loaded image.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = 4,
            ) {
                uiData.images.user_icon_function.forEach {
                    AsyncImage(
                        model = it,
                        contentDescription = null,
                    )
                }
            }
            AsyncImage(
                model = uiData.images.user_pic_userreviews,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 11.dp),
                contentScale = ContentScale.FillWidth,
            )
            // One comment widget per user comment, all drawn on the same evaluation background
            // image.
            uiData.user_comments.forEach {
                CustomCommentWidget(it, uiData.images.user_bg_evaluation)
            }
        }
        Box(
            modifier = Modifier
        ) {
            // matchParentSize lets the background take the size the Column below gives the Box
            // without affecting it. FillBounds stretches the image to that size whatever its
            // aspect ratio.
            AsyncImage(
                model = uiData.images.user_bg_price,
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            Column(
                modifier = Modifier
                    .padding(top = 30.dp, bottom = 20.dp)
            ) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = state, // 添加状态
                    contentPadding = PaddingValues(horizontal = 6.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // Items are built by index. CustomTemplateItemContent returns something that
                    // is invoked with the item scope and the index, so it can look up
                    // goodsList[it] and compare it with currentGoods.
                    items(goodsList.size) {
                        CustomTemplateItemContent(goodsList, currentGoods, uiData, onPriceClick).invoke(this, it)
                    }
                }
                // Whether the subscribe option is shown and ticked comes from the caller. Taps go
                // out through checkSubscribe, onNotice and onAgreement.
                SubscribeWidget(isShowSubscribe, isCheckSubscribe, checkSubscribe, onNotice, onAgreement)
                val buttonTransition = rememberInfiniteTransition("infinite transition")
                // The scale runs from 1 down to 0.9 over 1000 ms and then back, so one full pulse
                // of the button takes 2 seconds and repeats forever.
                val buttonInfiniteValue by buttonTransition.animateFloat(
                    initialValue = 1f,
                    targetValue = 0.9f, animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse),
                    label = "scale",
                )
                // Modifier order matters here. The outer padding sits outside the background, so
                // the 16 dp side margins stay uncoloured. Only the coloured area receives the
                // click, and the inner 17 dp padding sets the button height around the text.
                Text(
                    "确认支付",
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer {
                            // The scale is applied in a graphics layer ahead of the padding and
                            // background, so the whole button shrinks about its centre. It changes
                            // drawing only, not layout, so neighbouring widgets do not shift.
                            scaleX = buttonInfiniteValue
                            scaleY = buttonInfiniteValue
                            transformOrigin = TransformOrigin.Center
                        }
                        .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 20.dp)
                        .background(uiData.theme_color.theme_colors.parseColor(), RoundedCornerShape(25.dp))
                        .noRippleClickable { onPay.invoke() }
                        .padding(vertical = 17.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
                // Each visible pay option takes weight(1f). Two options split the row equally, one
                // option fills it, and with neither flag set the row is empty.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    if (isShowAliPay) {
                        TemplateChoosePayWidget(
                            modifier = Modifier.weight(1f),
                            icon = R.mipmap.user_icon_alipaypayment,
                            text = "支付宝",
                            isSelect = payChannel == AppConfigInfo.PAY_CHANNEL_ZFB,
                        ) {
                            // A tap only reports the channel. The highlight moves once the caller
                            // passes back a payChannel equal to this constant.
                            checkPay.invoke(AppConfigInfo.PAY_CHANNEL_ZFB)
                        }
                    }
                    if (isShowWechatPay) {
                        TemplateChoosePayWidget(
                            modifier = Modifier.weight(1f),
                            icon = R.mipmap.user_icon_wechatpay,
                            text = "微信",
                            isSelect = payChannel == AppConfigInfo.PAY_CHANNEL_WECHAT,
                        ) {
                            checkPay.invoke(AppConfigInfo.PAY_CHANNEL_WECHAT)
                        }
                    }
                }
            }
        }
    }
}
