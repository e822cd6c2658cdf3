/*
 * Function object that handles removing one row ad. It finds the ad's position in the merged list
 * and appends that position to the row cancel index state. It then drops the ad from the row ad
 * list state and rebuilds the merged list through notifyDatas from the user data and both ad
 * states. The row ad index state is written through the trailing lambda. The rebuild must come
 * last, because it reads the updated row states back through their getters.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

// Drops the given row ad, records its position as cancelled and rebuilds the merged list.
private class CsjAdLazyVerticalGridRowAdCallback(
    private val userData: State<*>,
    private val columnIntervalItem: Int,
    private val rowIntervalItem: Int,
    private val checkCanShowAd: (String) -> Boolean,
    private val allDatasState: MutableState<List<Any>>,
    private val rowCancelAdIndexListState: MutableState<List<Int>>,
    private val rowAdListState: MutableState<List<TTNativeExpressAd>>,
    private val columnCancelAdIndexListState: MutableState<List<Int>>,
    private val columnAdListState: MutableState<List<TTNativeExpressAd>>,
    private val rowAdIndexListState: MutableState<List<Int>>,
) : (TTNativeExpressAd) -> Unit {
    override fun invoke(it: TTNativeExpressAd) {
        // indexOf compares by equals and gives -1 for an ad that is not in the merged list.
        val index = getAllDatas(allDatasState).indexOf(it)
        // If the ad is absent, nothing is recorded or rebuilt.
        if (index >= 0) {
            // The list is copied and the position appended. For example, an ad at merged position
            // 8 adds 8. Duplicate positions are not filtered.
            setRowCancelAdIndexList(
                rowCancelAdIndexListState,
                getRowCancelAdIndexList(
                    rowCancelAdIndexListState
                ).toMutableList().apply {
                    add(
                        index
                    )
                },
            )
            // Only the first equal ad is removed; if the ad is missing, the list is left as it
            // was.
            setRowAdList(
                rowAdListState,
                getRowAdList(rowAdListState).toMutableList().apply { remove(it) },
            )
            // The cast of userData.value throws if the value is null or not a List.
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
}
