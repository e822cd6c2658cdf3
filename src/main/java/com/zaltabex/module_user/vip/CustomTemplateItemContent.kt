/*
 * Renders one goods row of a lazy list by index, marking it selected when its id matches the
 * current goods and handing the template's images and the price-click handler to the custom row
 * widget.
 */
package com.zaltabex.module_user.vip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.module_user.network.model.template.NetworkTemplate

class CustomTemplateItemContent(
    private val items: List<GoodsEntity>,
    private val currentGoods: GoodsEntity?,
    private val uiData: NetworkTemplate,
    private val onPriceClick: (goods: GoodsEntity) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items.
        val item = items[index]
        CustomTemplateGoodsWidget(
            isSelect = currentGoods != null && item.id == currentGoods.id,
            entity = item,
            userImgPermanentmember = uiData.images.user_img_permanentmember,
            userImgMonthlymembership = uiData.images.user_img_monthlymembership,
            userIconLimit = uiData.images.user_icon_limit,
            onClick = onPriceClick)
    }
}
