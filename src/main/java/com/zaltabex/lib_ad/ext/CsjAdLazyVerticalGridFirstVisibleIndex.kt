/*
 * Returns the grid state's current firstVisibleItemIndex, read fresh on each call rather than
 * cached.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.foundation.lazy.grid.LazyGridState

private class CsjAdLazyVerticalGridFirstVisibleIndex(
    private val state: LazyGridState,
) : () -> Int {
    override fun invoke(): Int = state.firstVisibleItemIndex
}
