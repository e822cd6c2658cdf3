/*
 * Holds a composable lambda that shows a fixed 14 sp refund-reason prompt in the theme's
 * onSecondary colour.
 */
package com.zaltabex.module_user.ui.refund

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

val RefundReasonLabel = @Composable {
    Text(
        text = "请描述您的退款理由",
        color = MaterialTheme.colorScheme.onSecondary,
        fontSize = 14.sp
    )
}
