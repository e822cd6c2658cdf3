/*
 * Renders a 120 by 150 dp goods card whose look depends on isSelect, which picks the background
 * image and the price text colors under the name, price and struck-through original price. A tap
 * hands the same entity back through onClick, so the selection lives with the caller, which must
 * recompose the card with a new isSelect. A badge overlay is drawn only when goods_badge has text.
 */
package com.zaltabex.module_user.vip

import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.module_user.ui.theme.color333333
import com.zaltabex.module_user.ui.theme.color787878
import com.zaltabex.module_user.ui.theme.color909090
import com.zaltabex.module_user.ui.widget.noRippleClickable

// A composable that draws one membership goods card with its image, name, prices and optional badge.
@Composable
fun CommonTemplateGoodsWidget(
    isSelect: Boolean,
    entity: GoodsEntity,
    userImgPermanentmember: String,
    userImgMonthlymembership: String,
    userIconLimit: String,
    onClick: (entity: GoodsEntity) -> Unit
) {
    // Box children stack in order, so the background image sits below the text column and the
    // badge is drawn last, on top of both.
    Box(
        modifier = Modifier
            .size(120.dp, 150.dp)
            .noRippleClickable {
                // The whole card area is the tap target, and it reports the entity it was given.
                onClick.invoke(entity)
            },
    ) {
        // FillBounds stretches the image to the card's exact size, ignoring its aspect ratio.
        AsyncImage(
            model = if (isSelect) userImgPermanentmember else userImgMonthlymembership,
            modifier = Modifier.matchParentSize(),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            // goods_name must be non-null when the card is composed, since the !! throws
            // otherwise.
            Text(
                text = entity.goods_name!!,
                fontSize = 16.sp,
                modifier = Modifier.padding(top = 31.dp, bottom = 10.dp),
                color = color333333
            )
            Text(
                text = "¥${entity.goods_price}", fontSize = 28.sp,
                modifier = Modifier,
                fontWeight = FontWeight.Bold,
                color = if (isSelect) Color.Black else color787878
            )
            // The weighted Spacer makes the Column take the full 150 dp height and pushes the
            // original price to the bottom, 18 dp above the card edge.
            Spacer(modifier = Modifier.weight(1F))
            Text(
                text = "原价：${entity.original_price}",
                fontSize = 12.sp,
                textDecoration = TextDecoration.LineThrough,
                modifier = Modifier.padding(bottom = 18.dp),
                color = if (isSelect) Color.White else color909090
            )
        }
        // TextUtils.isEmpty is true for both null and "", so either one hides the badge.
        if (!TextUtils.isEmpty(entity.goods_badge)) {
            // This Box wraps to the badge image, so BottomEnd on the text places it within that
            // image, not within the card.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                AsyncImage(
                    model = userIconLimit,
                    contentDescription = null
                )
                Text(
                    text = entity.goods_badge!!, fontSize = 12.sp, color = Color.White,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 10.dp, bottom = 1.dp)
                )
            }
        }
    }
}
