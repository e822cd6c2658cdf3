/*
 * Maps a lazy list index to the content type of the goods at that position.
 */
package com.zaltabex.module_user.vip

import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity

class CommonTemplateItemContentType(
    private val contentType: (GoodsEntity) -> Any?,
    private val items: List<GoodsEntity>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
