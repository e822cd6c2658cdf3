/*
 * Shows a list of user items in a lazy vertical grid with native express ad objects mixed in
 * between them. All the shared state lives in remembered mutable states: the loaded ads per
 * stream, the loading flags, the cancelled slot indexes and the merged list allDatas. The first
 * effect rebuilds allDatas through notifyDatas when the list's first item changes. The second
 * effect, on each new last visible item, requests column and row ads and merges the row ads into a
 * fresh list. The grid renders allDatas, drawing ads as the SDK's own views, and itemsIndexed
 * adapts index-and-item lambdas to LazyGridScope.items.
 */
package com.zaltabex.lib_ad.ext

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

@Composable
fun <T> CsjAdLazyVerticalGrid(
    modifier: Modifier = Modifier,
    columns: GridCells,
    userData: State<List<T>>,
    isVip: Boolean,
    isAdOpen: Boolean,
    checkCanShowAd: (String) -> Boolean = { true },
    columnIntervalItem: Int = 6,
    columnAdId: String = "",
    columnItemSizeState: State<DpSize>? = null,
    columnAdViewModifier: Modifier = Modifier,
    rowIntervalItem: Int = 7,
    rowAdId: String = "",
    rowItemSizeState: State<DpSize>? = null,
    rowAdViewModifier: Modifier = Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    key: ((index: Int, item: Any) -> Any)? = null,
    itemSpan: (LazyGridItemSpanScope.(index: Int, item: Any) -> GridItemSpan)? = null,
    footerContent: (LazyGridScope.() -> Unit)? = null,
    headerContent: (LazyGridScope.() -> Unit)? = null,
    emptyContent: (() -> Unit)? = null,
    itemContent: @Composable LazyGridItemScope.(index: Int, item: T) -> Unit,
) {
    // The `as` cast throws ClassCastException when the composition's context is not itself an
    // Activity, such as a wrapping context.
    val activity = LocalContext.current as Activity
    // The loading flags are handed to requestAdvert as state objects, while the cancelled lists
    // and ad lists are handed over as plain values.
    val columnAdLoading = remember { mutableStateOf(false) }
    val columnAdList = remember { mutableStateOf<List<TTNativeExpressAd>>(listOf()) }
    val rowAdLoading = remember { mutableStateOf(false) }
    val rowAdList = remember { mutableStateOf<List<TTNativeExpressAd>>(listOf()) }
    // The grid renders this merged list, not userData; this remember has no key, so later user
    // data reaches it only through the two effects below. The cast is unchecked.
    val allDatas = remember {
        mutableStateOf<List<Any>>(userData.value as List<Any>)
    }
    // A missing size state gives zero size, and the scroll effect returns on any zero dimension,
    // so both size states must be given nonzero sizes before any ad is requested.
    val columnItemSizeRemember = remember{ derivedStateOf { columnItemSizeState?.value ?: DpSize(0.dp, 0.dp) } }
    val rowItemSizeRemember = remember{ derivedStateOf { rowItemSizeState?.value ?: DpSize(0.dp, 0.dp) } }
    val columnCancelAdIndexList = remember{ mutableStateOf<List<Int>>(listOf()) }
    val rowCancelAdIndexList = remember{ mutableStateOf<List<Int>>(listOf()) }
    // Holds the index of each loaded row ad; the grid tests merged positions against it to pick
    // full-row span and the row ad modifier.
    val rowAdIndexList = remember { mutableStateOf<List<Int>>(listOf()) }
    // This return comes after the remembers, so their state survives, but it comes before both
    // effects, so they leave composition while the list is empty and start again once it is not.
    if(userData.value.isEmpty()){
        emptyContent?.invoke()
        return
    }
    LaunchedEffect(key1 = userData.value) {
        // Rebuilds only for a new data set, meaning nothing merged yet or a different first item;
        // an append that keeps the first item is merged by the scroll effect instead. The `||`
        // guarantees allDatas.value[0] is read only when allDatas is not empty.
        if((allDatas.value.isEmpty()
            || (userData.value.isNotEmpty() && userData.value[0] != allDatas.value[0]))){
            // The loading flags and cancelled lists are cleared before notifyDatas, so it gets
            // empty cancel lists; the loaded ad lists are kept and passed on.
            columnAdLoading.value = false
            columnCancelAdIndexList.value = listOf()
            rowAdLoading.value = false
            rowCancelAdIndexList.value = listOf()
            // The trailing callback is how notifyDatas sets rowAdIndexList for the rebuilt list.
            allDatas.value = notifyDatas(
                allDatas.value,
                userData.value,
                columnIntervalItem,
                columnCancelAdIndexList.value,
                columnAdList.value,
                rowIntervalItem,
                rowCancelAdIndexList.value,
                rowAdList.value,
                checkCanShowAd
            ){ rowAdIndexList.value = it }
        }
    }
    // Any change of grid state, user list or either size cancels the running collection and starts
    // a new one.
    LaunchedEffect(
        state,
        userData.value,
        columnItemSizeRemember.value,
        rowItemSizeRemember.value
    ) {
        snapshotFlow {
            state.layoutInfo.visibleItemsInfo.lastOrNull()?.also {
                it.index
            }
        }.collect{
            // Emits null while nothing is visible, and then nothing happens.
            it?.let {
                // Stops when PolicyManager.isAdOpen is false, the user is VIP, or the isAdOpen
                // argument is false.
                if(!PolicyManager.isAdOpen || isVip || !isAdOpen){
                    return@collect
                }
                if(columnItemSizeRemember.value.width == 0.dp
                    || columnItemSizeRemember.value.height == 0.dp
                    || rowItemSizeRemember.value.width == 0.dp
                    || rowItemSizeRemember.value.height == 0.dp
                ){
                    return@collect
                }
                //获取列表数据，更新竖向广告
                val datas = userData.value
                if(datas.isEmpty()){
                    return@collect
                }
                columnAdList.value = requestAdvert(
                    activity = activity,
                    datas = datas,
                    intervalItem = columnIntervalItem,
                    itemSize = columnItemSizeRemember.value,
                    adLoading = columnAdLoading,
                    adId = columnAdId,
                    cancelAdIndexList = columnCancelAdIndexList.value,
                    checkCanShowAd = checkCanShowAd,
                    lastVisibleItem = it,
                    adList = columnAdList.value,
                )
                //获取列表数据，更新横幅广告
                rowAdList.value = requestAdvert(
                    activity = activity,
                    datas = datas,
                    intervalItem = rowIntervalItem,
                    itemSize = rowItemSizeRemember.value,
                    adLoading = rowAdLoading,
                    adId = rowAdId,
                    cancelAdIndexList = rowCancelAdIndexList.value,
                    checkCanShowAd = checkCanShowAd,
                    lastVisibleItem = it,
                    adList = rowAdList.value,
                )
                // Only row ads are merged in the loop below; column ads are not added to
                // cacheData.
                rowAdIndexList.value = rowAdList.value.map {
                    it.index
                }
                //更新数据
                val cacheData = mutableListOf<Any>()
                // cacheIndex counts ad slots met where csjNeedInsertAd is true, and cancelCount
                // counts cancelled row slots met so far.
                var cacheIndex = 0
                var cancelCount = 0
                userData.value.forEachIndexed { index, item ->
                    // Every user item goes in, at a row-ad slot too. Positions shift back by
                    // cancelCount, so each cancelled row slot removes one place from the merged
                    // list. For example, with one cancelled slot before user index 10, that item
                    // lands at 9.
                    cacheData.add(index - cancelCount, item as Any)
                    // When this is false, the user index is matched directly against the cancelled
                    // and row ad indexes.
                    if(!csjNeedInsertAd(rowIntervalItem, index)){
                        if(index in (rowCancelAdIndexList.value)) {
                            cancelCount++
                        }else if(index in rowAdIndexList.value){
                            // findLast means the last ad wins when several share an index.
                            // Inserting at the same position as the item just added puts the ad
                            // ahead of it.
                            rowAdList.value.findLast { index == it.index }?.let {
                                cacheData.add(index - cancelCount,it)
                            }
                        }
                    }else if(cacheIndex in rowAdList.value.map {
                            it.index
                        }){
                        // If every ad with this cacheIndex is cancelled, findLast returns null,
                        // nothing is added, and cacheIndex does not advance.
                        rowAdList.value.findLast {
                            cacheIndex == it.index && cacheIndex !in (rowCancelAdIndexList.value)
                        }?.let {
                            cacheData.add(index - cancelCount,it)
                            cacheIndex++
                        }
                    }else{
                        cacheIndex++
                    }
                }
                // Replacing the whole list makes the grid compose again with the new positions.
                allDatas.value = cacheData
            }
        }
    }
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
    ) {
        // Header and footer are separate item groups, so indexes inside itemsIndexed are positions
        // in allDatas, not grid positions.
        headerContent?.invoke(this)
        // The key lambda gets merged positions and ad objects as well as user items; LazyGrid
        // throws on a key used twice, so keys must stay unique across both.
        itemsIndexed(
            items = allDatas.value,
            key = key,
            span = { index, item ->
                // Banner ads take the whole row
                if (index in rowAdIndexList.value) {
                    // maxLineSpan is the number of cells in a grid line, so the ad fills the whole
                    // row.
                    GridItemSpan(maxLineSpan)
                } else {
                    itemSpan?.invoke(this, index, item) ?: GridItemSpan(1)
                }
            },
            itemContent = { index, item ->
                if (item is TTNativeExpressAd) {
                    // The SDK's own view is embedded once per ad by factory; a different ad at this
                    // position gets its own view, taken out of the parent it had at another position.
                    key(item) {
                        // The modifier is picked by the same position test as the span, so row ads
                        // and column ads can be styled apart.
                        AndroidView(
                            factory = { item.expressAdView.also { (it.parent as? ViewGroup)?.removeView(it) } },
                            modifier = if (index in rowAdIndexList.value) rowAdViewModifier else columnAdViewModifier
                        )
                    }
                } else {
                    // Any item that is not an ad is cast unchecked to T.
                    itemContent(index, item as T)
                }
            }
        )
        footerContent?.invoke(this)
    }
}

/**
 * LazyGridScope.items gives only an index, so each wrapper lambda looks up items[index] in the
 * captured list. Key and span are passed only when given, and contentType defaults to null. The
 * lambdas are noinline or crossinline because items stores them.
 */
inline fun <T> LazyGridScope.itemsIndexed(
    items: List<T>,
    noinline key: ((index: Int, item: T) -> Any)? = null,
    noinline span: (LazyGridItemSpanScope.(index: Int, item: T) -> GridItemSpan)? = null,
    crossinline contentType: (index: Int, item: T) -> Any? = { _, _ -> null },
    crossinline itemContent: @Composable LazyGridItemScope.(index: Int, item: T) -> Unit
) {
    items(
        count = items.size,
        key = key?.let { keyFactory -> { index: Int -> keyFactory(index, items[index]) } },
        span = if (span != null) {
            { index -> span(index, items[index]) }
        } else null,
        contentType = { index: Int -> contentType(index, items[index]) },
        itemContent = { index: Int -> itemContent(index, items[index]) }
    )
}
