/*
 * Draws a fixed 120×150 dp goods card and hands the whole entity to onClick when tapped. isSelect
 * swaps both the background image URL and the text colours. The per-day price is the goods price
 * divided by goods_duration, with a floor of 0.01. A badge image with its text is laid over the
 * top-right corner only when goods_badge has text. The closing String extension turns a colour
 * string into a Compose Color.
 */
package com.zaltabex.module_user.vip

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.module_user.ui.theme.color333333
import com.zaltabex.module_user.ui.theme.colorA7A7A7
import com.zaltabex.module_user.ui.widget.noRippleClickable
import java.text.DecimalFormat
import android.graphics.Color as AndroidColor

// The goods card shows a picture, the goods name, the price per day and an
// optional badge.

@Composable
fun CustomTemplateGoodsWidget(
    isSelect: Boolean,
    entity: GoodsEntity,
    userImgPermanentmember: String,
    userImgMonthlymembership: String,
    userIconLimit: String,
    onClick: (GoodsEntity) -> Unit
) {
    // "#.##" keeps at most two decimals and drops trailing zeros, so 1.0 prints as "1" and 0.2684
    // prints as "0.27".
    val formatter = remember { DecimalFormat("#.##") }
    val goodsPrice = entity.goods_price
    // The floor stops a tiny result from printing as "0". For example, 0.1 over 365 gives
    // 0.000274, which is raised to 0.01.
    val unitPrice = (goodsPrice / entity.goods_duration)
        .let { if (it < 0.01) 0.01 else it }

    // This is recomputed from the current entity on every recomposition, so the text follows price
    // changes.
    val priceFormat by rememberUpdatedState(formatter.format(unitPrice))

    Box(
        modifier = Modifier
            .size(width = 120.dp, height = 150.dp)
            .noRippleClickable { onClick.invoke(entity) },
    ) {
        // The image is stretched to fill the whole card; the selected state picks the
        // permanent-member image.
        AsyncImage(
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
            model = if (isSelect) userImgPermanentmember else userImgMonthlymembership,
            contentDescription = null
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This throws if goods_name is null.
            Text(
                text = entity.goods_name!!,
                modifier = Modifier.padding(top = 20.dp, bottom = 25.dp),
                fontSize = 16.sp,
                color = if (isSelect) Color.White else color333333
            )
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    modifier = Modifier.padding(bottom = 2.dp),
                    text = "¥",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = if (isSelect) Color.Black else colorA7A7A7
                )
                // The total price is printed with toString, not through the two-decimal formatter.
                Text(
                    text = goodsPrice.toString(),
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    color = if (isSelect) Color.Black else colorA7A7A7
                )
            }
            // The weighted spacer takes the leftover height, so the per-day line sits near the
            // bottom of the card.
            Spacer(modifier = Modifier.weight(1f))
            // When vip_type is 1, "0.01" is always shown, whatever the computed per-day price is.
            Text(
                modifier = Modifier.padding(bottom = 20.dp),
                text = "¥${if (entity.vip_type == 1) "0.01" else priceFormat}/天",
                fontSize = 12.sp,
                color = if (isSelect) Color.Black else colorA7A7A7
            )
        }
        // TextUtils.isEmpty is true for both null and "", which guards the goods_badge!! below.
        if (!TextUtils.isEmpty(entity.goods_badge)) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd),
            ) {
                AsyncImage(
                    modifier = Modifier.size(
                        width = 58.dp,
                        height = 26.dp
                    ),
                    contentScale = ContentScale.FillBounds,
                    model = userIconLimit,
                    contentDescription = null
                )
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = entity.goods_badge!!,
                    fontSize = 9.sp,
                    color = Color.White
                )
            }
        }
    }
}

/**
 * Android's parser accepts forms like "#RRGGBB" and "#AARRGGBB", plus some colour names. It throws
 * IllegalArgumentException for text it cannot read.
 */
fun String.parseColor(): Color {
    return Color(AndroidColor.parseColor(this))
}
