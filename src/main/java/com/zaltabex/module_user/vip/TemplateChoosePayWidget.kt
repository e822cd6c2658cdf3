/*
 * Draws one selectable payment-method row in Compose with a leading icon, a label and a trailing
 * mark whose image follows isSelect. The row keeps no selection state, so the caller owns isSelect
 * and must update it from onClick.
 */
package com.zaltabex.module_user.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zaltabex.module_user.R
import com.zaltabex.module_user.ui.theme.color333333
import com.zaltabex.module_user.ui.widget.noRippleClickable

// Selectable payment row: a leading icon, a label and a trailing selection mark.
@Composable
fun TemplateChoosePayWidget(
    modifier: Modifier = Modifier,
    icon : Int = R.mipmap.user_icon_alipaypayment,
    text : String = "支付宝支付",
    isSelect : Boolean,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, then the 16dp side padding, so the noRippleClickable area
    // covers only the inner content, not those insets.
    Row(modifier.padding(horizontal = 16.dp).noRippleClickable { onClick.invoke() }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The icon resource id is handed to Coil as the model.
        AsyncImage(model = icon, modifier = Modifier.padding(end = 8.dp), contentDescription = null)
        Text(text = text, color = color333333, fontSize = 14.sp)
        // The weighted spacer takes the leftover width, pushing the mark to the right edge.
        Spacer(modifier = Modifier.weight(1f))
        // Both states use the same 18dp size, so toggling the selection never shifts the layout.
        AsyncImage(model = if(isSelect) R.mipmap.user_icon_choose else R.mipmap.user_icon_futurechoice, modifier = Modifier.size(18.dp), contentDescription = null)
    }
}
