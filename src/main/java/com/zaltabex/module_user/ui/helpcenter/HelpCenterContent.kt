/*
 * Compose content for a single help question and for one refund record. helpCenterContent compares
 * the question text with two fixed strings and routes to the activity's refund, ad or generic
 * widget. It reads the refund list from the State it receives, so the refund view recomposes when
 * that list changes. refundItemContent shows only the non-blank fields of a record and dims the
 * text while disable is true.
 */
package com.zaltabex.module_user.ui.helpcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltabex.module_user.network.model.helpcenter.HelpCenterData
import com.zaltabex.module_user.network.model.refund.RefundData
import com.zaltabex.module_user.ui.theme.color0091FF
import com.zaltabex.module_user.ui.widget.UserTopBarWidget

/** 这两个问题各有专门的说明页 */
private const val REFUND_QUESTION = "如何申请退款？"
/**
 * Matching uses exact string equality, so a question whose text differs even slightly falls
 * through to the generic item.
 */
private const val AD_QUESTION = "在广告页面内被扣费？"

/**
 * 帮助内容页：顶部栏，按问题显示退款说明（附退款记录）、广告扣费说明或普通问答
 */
@Composable
fun helpCenterContent(title: String, activity: HelpContentActivity, data: HelpCenterData?, requestState: State<List<RefundData>>) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.secondary) {
        // The whole column scrolls, top bar included.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            UserTopBarWidget(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.secondary, title, activity::finish)
            // When data is null, only the top bar is shown.
            when (data?.question) {
                null -> Unit
                // Reading requestState.value here subscribes this composable to refund updates.
                REFUND_QUESTION -> activity.RefundWidget(requestState.value)
                AD_QUESTION -> activity.AdWidget()
                else -> activity.HelpCenterItem(data)
            }
        }
    }
}

/**
 * 一条退款记录；[disable] 为 true（尚未处理）时文字置灰
 */
@Composable
fun refundItemContent(item: RefundData, disable: State<Boolean>) {
    // A single color serves all field lines and is recomputed whenever disable changes.
    val color = if (disable.value) MaterialTheme.colorScheme.onSecondary else MaterialTheme.colorScheme.onSurface
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.tertiary, RoundedCornerShape(8.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(text = "退款申请", fontSize = 16.sp)
        Spacer(modifier = Modifier.height(4.dp))
        // The status text comes from disable, not from the record. Pairs with blank values are
        // dropped, so an empty third_order_no removes the order number line.
        listOf(
            "申请时间" to item.create_time,
            "商品" to item.goods_name,
            "订单号" to item.third_order_no,
            "退款理由" to item.refund_reason,
            "处理状态" to if (disable.value) "审核中" else "已处理",
        ).filter { it.second.isNotBlank() }.forEach { (name, value) ->
            Text(text = "$name：$value", color = color, fontSize = 14.sp)
        }
        if (item.user_refund_statement.notice.isNotBlank()) {
            // The notice is drawn in color0091FF only when disable is false; while the request is
            // pending it uses the dimmed color.
            Text(text = item.user_refund_statement.notice, color = if (disable.value) color else color0091FF, fontSize = 14.sp)
        }
    }
}
