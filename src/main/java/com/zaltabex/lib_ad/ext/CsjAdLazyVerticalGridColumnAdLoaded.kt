/*
 * Function object that handles a batch of newly loaded column ads. It appends the batch to the
 * column ad list state, then rebuilds the merged list through notifyDatas from the user data and
 * both row and column ad states. A lambda stores the row ad index list that notifyDatas produces.
 * The append must happen first, because the rebuild reads the column ad list back through its
 * getter.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

// Appends newly loaded column ads and rebuilds the merged list.
private class CsjAdLazyVerticalGridColumnAdLoaded(
    private val userData: State<*>,
    private val columnIntervalItem: Int,
    private val rowIntervalItem: Int,
    private val checkCanShowAd: (String) -> Boolean,
    private val columnAdListState: MutableState<List<TTNativeExpressAd>>,
    private val allDatasState: MutableState<List<Any>>,
    private val columnCancelAdIndexListState: MutableState<List<Int>>,
    private val rowCancelAdIndexListState: MutableState<List<Int>>,
    private val rowAdListState: MutableState<List<TTNativeExpressAd>>,
    private val rowAdIndexListState: MutableState<List<Int>>,
) : (List<TTNativeExpressAd>) -> Unit {
    override fun invoke(it: List<TTNativeExpressAd>) {
        // addAll keeps the batch order and does not skip ads that are already present.
        setColumnAdList(
            columnAdListState,
            getColumnAdList(columnAdListState).toMutableList().apply { addAll(it) },
        )
        // This runs on every call with no presence check, so even an empty batch triggers a
        // rebuild. The cast of userData.value throws if the value is null or not a List.
        setAllDatas(
            allDatasState,
            notifyDatas(
                getAllDatas(allDatasState),
                userData.value as List<Any>,
                columnIntervalItem,
                getColumnCancelAdIndexList(columnCancelAdIndexListState),
                getColumnAdList(columnAdListState),
                rowIntervalItem,
                getRowCancelAdIndexList(rowCancelAdIndexListState),
                getRowAdList(rowAdListState),
                checkCanShowAd,
            ) { setRowAdIndexList(rowAdIndexListState, it) },
        )
    }
}
