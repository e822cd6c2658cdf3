/*
 * Draws one grid cell. An ad item is hosted in an AndroidView container, and its row or column ad
 * modifier is chosen by checking rowAdIndexList. Every other item is passed to itemContent.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * items must be the list the grid was built from, since cells are looked up by grid index.
 */
class ItemContentRenderer(
    private val items: List<*>,
    private val rowAdViewModifier: Modifier,
    private val columnAdViewModifier: Modifier,
    private val itemContent: (@Composable LazyGridItemScope.(index: Int, item: Any) -> Unit),
    private val rowAdIndexList: MutableState<MutableList<Int>>
) {

    // Called as an item's content lambda; a composable extension function type cannot be a
    // supertype, so this is a plain operator.
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        with(scope) {
            val modifier = when (item) {
                // 根据层级信息指定Modifier！
                is TTNativeExpressAd -> {
                    // An ad at an index listed in rowAdIndexList gets rowAdViewModifier, and any
                    // other ad gets columnAdViewModifier.
                    if(rowAdIndexList.value.contains(index))
                        rowAdViewModifier
                    else columnAdViewModifier
                }

                else -> Modifier
            }
            if (item is TTNativeExpressAd) {
                AndroidView(
                    factory = AdLayoutFactory,
                    modifier = modifier,
                    update = AdViewAttacher(item)
                )
            } else {
                //泛型类型 根据需要自行 强转
                itemContent.invoke(this, index, item as Any)
            }
        }
    }
}
