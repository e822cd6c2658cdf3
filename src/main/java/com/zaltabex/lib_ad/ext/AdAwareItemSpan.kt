/*
 * Picks each grid item's span: a row ad whose index is listed fills the line, and anything else
 * uses itemSpan, or the full line when itemSpan is null.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.MutableState
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

//通过 是否是广告 来处理不同的 布局 ，需要外层参数  rowAdIndexList 来判断是否处于广告位
internal class AdAwareItemSpan(
    private val itemSpan: ((LazyGridItemSpanScope, Int, Any) -> GridItemSpan)?,
    private val rowAdIndexList: MutableState<MutableList<Int>>
) : (LazyGridItemSpanScope, Int, Any) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
        item: Any
    ): GridItemSpan {
        // With maxLineSpan 2 and itemSpan giving 1, a listed ad spans 2 while an unlisted ad spans
        // 1.
        return if (item is TTNativeExpressAd && rowAdIndexList.value.contains(index)) {
            GridItemSpan(scope.maxLineSpan)
        } else {
            itemSpan?.invoke(scope, index, item) ?: GridItemSpan(scope.maxLineSpan)
        }
    }
}
