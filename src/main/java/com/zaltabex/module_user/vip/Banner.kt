/*
 * Shows the items in a swiping carousel that seems endless. The pager has Int.MAX_VALUE pages and
 * starts in the middle, and floorMod maps each page back to an item. An effect waits timeMillis
 * after every change of the current page, then scrolls one page on.
 */
package com.zaltabex.module_user.vip

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T> Banner(
    modifier: Modifier = Modifier,
    data: List<T>,
    // 自动轮播间隔
    timeMillis: Long = 3000,
    pageContent: @Composable PagerScope.(T) -> Unit,
) {
    val range = data.size
    // 从超大页数范围的中间开始，左右都能循环滑动
    val startIndex = Int.MAX_VALUE / 2

    val state = rememberPagerState(
        initialPage = startIndex,
        pageCount = { Int.MAX_VALUE },
    )

    LaunchedEffect(state) {
        snapshotFlow { state.currentPage }
            .collect { page ->
                delay(timeMillis)
                state.animateScrollToPage(page + 1)
            }
    }

    HorizontalPager(
        state = state,
        modifier = modifier.fillMaxWidth(),
    ) { page ->
        val item = data[(page - startIndex).floorMod(range)]
        pageContent(item)
    }
}

/**
 * floorDiv rounds toward negative infinity, so the result keeps the divisor's sign. With 3 items,
 * page startIndex - 1 gives -1 - (-1 * 3) = 2, the last item.
 */
fun Int.floorMod(other: Int): Int = when (other) {
    0 -> this
    else -> this - floorDiv(other) * other
}
