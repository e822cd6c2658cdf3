/*
 * Shows one help-center article together with the user's refund records. onCreate reads a title
 * and a HelpCenterData from the launching Intent and collects refund records from
 * HelpCenterViewModel. It asks the view model for fresh records on every resume, then hands
 * everything to helpCenterContent inside ModuleDevTheme. The composables below draw the rounded
 * cards: a question-and-answer card, a refund card with a tappable link to RefundActivity and
 * selectable records, and an ad-charge card. The companion start methods write the Intent extras
 * under the same private keys that onCreate reads back.
 */
package com.zaltabex.module_user.ui.helpcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.zaltabex.module_user.network.model.helpcenter.HelpCenterData
import com.zaltabex.module_user.network.model.refund.RefundData
import com.zaltabex.module_user.ui.refund.RefundActivity
import com.zaltabex.module_user.ui.theme.ModuleDevTheme
import com.zaltabex.module_user.ui.theme.color0091FF
import com.zaltabex.module_user.ui.theme.color0A84FF

class HelpContentActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The factory lambda runs only when the activity's ViewModelStore has no
            // HelpCenterViewModel yet, so the same instance and its loaded records survive
            // configuration changes.
            val viewModel = viewModel<HelpCenterViewModel> { HelpCenterViewModel() }
            // The safe cast yields null, rather than throwing, when the extra is absent or holds
            // another type, so downstream content must accept a null article.
            val data =
                intent.getSerializableExtra(TAG) as? HelpCenterData
            // A missing title falls back to an empty string instead of null.
            val title = intent.getStringExtra(Title) ?: ""
            // Each new value emitted by refundData triggers recomposition of everything that reads
            // requestState.
            val requestState = viewModel.refundData.collectAsState()
            // Keyed on Unit, so the effect is set up once per composition; the request runs on
            // every resume, not just the first, so returning from RefundActivity shows
            // updated records.
            LifecycleResumeEffect(Unit) {
                // Reload the refund records each time the screen resumes
                viewModel.requestRefundData()
                // LifecycleResumeEffect requires its block to end with onPauseOrDispose; nothing
                // is undone on pause or disposal here.
                onPauseOrDispose {

                }
            }
            ModuleDevTheme {
                // The activity itself is passed along so the content can call the composables
                // defined on it.
                helpCenterContent(title,this,data,requestState)
            }
        }
    }

    @Composable
    fun HelpCenterItem(helpCenterItem: HelpCenterData) {
        // Modifier order matters: the first padding becomes a margin outside the rounded
        // background, and the padding after background insets the text inside the card.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.tertiary,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(start = 20.dp, top = 20.dp, end = 15.dp, bottom = 24.dp),  // 设置内边距
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = helpCenterItem.question,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = helpCenterItem.answer,
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 14.sp
            )
            // Every image URL adds a spacer plus a full-width cropped image, so an empty list
            // leaves just the question and answer.
            helpCenterItem.images_url.forEach { imageUrl ->
                Spacer(modifier = Modifier.height(14.dp))
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }

    @Composable
    fun RefundWidget(list: List<RefundData>) {
        LaunchedEffect(Unit) {
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.tertiary,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(start = 20.dp, top = 20.dp, end = 15.dp, bottom = 24.dp),  // 设置内边距
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "如何申请退款？",
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(14.dp))

            // Only the bracketed link text sits between pushStringAnnotation and pop, so it is the
            // only range that carries the "pushString" annotation.
            val text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onSecondary,
                        fontSize = 14.sp
                    )
                ) { append("如果您对产品感到不满意，需要会员退款，请点击") }
                pushStringAnnotation(
                    tag = "pushString",
                    annotation = "pushString"
                )
                withStyle(
                    SpanStyle(
                        color = color0A84FF,
                        fontSize = 14.sp
                    )
                ) {
                    append("【退款申请】")
                }
                // Closing the annotation here keeps the trailing explanation from being tappable.
                pop()
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onSecondary,
                        fontSize = 14.sp
                    )
                ) { append("填写您的资料，我们会尽快审核您的退款申请。\n感谢您对产品提出的意见建议，我们将继续完善产品体验。") }
            }

            // onClick receives the character offset of the tap. Querying annotations with start
            // and end both equal to that offset returns only the annotations covering that
            // character. As a result, RefundActivity opens only when the tap lands on the link
            // text.
            ClickableText(
                text = text,
                onClick = { offset ->
                    text.getStringAnnotations(
                        tag = "pushString",
                        start = offset,
                        end = offset
                    ).firstOrNull()?.let {
                        startActivity(
                            Intent(
                                this@HelpContentActivity,
                                RefundActivity::class.java
                            )
                        )
                    }
                }
            )
        }


        // The records are emitted after the card's Column rather than inside it, so each one
        // renders as its own item in whatever layout hosts RefundWidget.
        if (list.isNotEmpty()) {
            list.forEach {
                // The flag is true for any status other than 3; for example, status 3 gives false
                // and status 1 gives true. rememberUpdatedState keeps one State object across
                // recompositions while refreshing its value.
                val disable = rememberUpdatedState(newValue = it.user_refund_statement.status != 3)
                // Selection handles use the accent colour, and the highlight uses the same colour
                // at 40% opacity.
                val customTextSelectionColors = TextSelectionColors(
                    handleColor = color0091FF,
                    backgroundColor = color0091FF.copy(alpha = 0.4f)
                )
                // The custom colours apply only to selections made inside this provider's content.
                CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
                    // Wrapping the record in SelectionContainer lets the user long-press and copy
                    // its text.
                    SelectionContainer  {
                        refundItemContent(it, disable)
                    }

                }
            }
        }
    }

    @Composable
    fun AdWidget() {


        // Uses the same card margins, background and insets as the other two cards, so all three
        // line up visually.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .fillMaxWidth()
                .background(
                    color = MaterialTheme.colorScheme.tertiary,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(start = 20.dp, top = 20.dp, end = 15.dp, bottom = 24.dp),  // 设置内边距
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "在广告页面内被扣费？",
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(14.dp))

            // Three styled runs are built here. The last uses onSecondaryContainer to set the
            // step-by-step payment instructions apart from the notice above them.
            val text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onSecondary,
                        fontSize = 14.sp
                    )
                ) { append("1. 广告投诉须知：应用内广告均来自于各大公司的广告推送。广告商非本站来源，请谨慎充值与付费。\n" +
                        "2.如有订单疑问或退款需求，可在对应广告页面；扣费通知短信；支付宝/微信账单详情页商品说明里找到商家联系方式，直接向商家要求退款。若您签约的是自动续费服务，可到支付宝/微信-支付设置中，停止对应的自动续费服务。具体指引请查看下方的“快速自助广告扣费退款”。\n\n\n")  }

                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onSecondary,
                        fontSize = 14.sp
                    )
                ) {
                    append("快速自助广告扣费退款：找到支付订单 - 拨打商家客服电话退费 \n\n")
                }
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        fontSize = 14.sp
                    )
                ) {
                    append("1.使用微信支付：\n（1）打开微信点击“我” - 点击“服务” - 点击右上角“账单”\n（2）找到对应的订单点击进入\n（3）查看账单上的商家客服电话\n（4）直接拨打商家客服电话咨询/退款，更快捷高效！\n\n" +
                            "2.使用支付宝支付：\n（1）打开支付宝点击“我的” - 点击“账单” \n（2）找到对应的订单点击进入\n（3）查看账单上的商家客服电话\n（4）直接拨打商家客服电话咨询/退款，更快捷高效！\n\n" +
                            "3.其他方式：\n" +
                            "若您未在支付订单，找到商家客服联系方式。您可考虑回到扣费广告的页面，查看该页面中的“服务说明”，找到商家客服联系方式。或若您有收到扣费通知短信，可查看短信中显示的商家客服联系方式。\n")
                }

            }

            ClickableText(
                text = text,
                onClick = { offset ->
                }
            )
        }
    }

    /**
     * The constants double as Intent extra keys, and onCreate reads them back with the same names.
     */
    companion object {
        private const val TAG = "HelpContentActivity"
        /**
         * The title key is derived from TAG and evaluates to "HelpContentActivityTitle", which
         * keeps it distinct from the data key.
         */
        private const val Title = "${TAG}Title"

        /**
         * Opens the screen for a specific article. The HelpCenterData is stored as a Serializable
         * extra, matching the cast in onCreate.
         */
        @JvmStatic
        fun start(context: Context, title: String, center: HelpCenterData) {
            val intent = Intent(context, HelpContentActivity::class.java)
                .putExtra(Title, title)
                .putExtra(TAG, center)
            context.startActivity(intent)
        }

        /**
         * Opens the screen without a full article. In its place it supplies a HelpCenterData whose
         * question is the refund question, and every other field takes its constructor default.
         */
        @JvmStatic
        fun start(context: Context, title: String) {
            val intent = Intent(context, HelpContentActivity::class.java)
                .putExtra(Title, title)
                .putExtra(
                    TAG, HelpCenterData(
                        question = "如何申请退款？"
                    )
                )
            context.startActivity(intent)
        }
    }
}
