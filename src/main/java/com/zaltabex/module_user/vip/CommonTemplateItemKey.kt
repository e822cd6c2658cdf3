/*
 * Maps a lazy list index to the key of the goods at that position.
 */
package com.zaltabex.module_user.vip

import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity

class CommonTemplateItemKey(
    private val key: (GoodsEntity) -> Any,
    private val items: List<GoodsEntity>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
