/*
 * Function object that handles removing one column ad. It finds the ad's position in the merged
 * list and appends that position to the column cancel index state. It then drops the ad from the
 * column ad list state and rebuilds the merged list through notifyDatas, using the user data and
 * both the row and column ad states. The row ad index state is written through the trailing
 * lambda. The writes must come before the rebuild, because notifyDatas reads those states back
 * through their getters.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

// Drops the given column ad, records its position as cancelled and rebuilds the merged list.
private class CsjAdLazyVerticalGridColumnAdCallback(
    private val userData: State<*>,
    private val columnIntervalItem: Int,
    private val rowIntervalItem: Int,
    private val checkCanShowAd: (String) -> Boolean,
    private val allDatasState: MutableState<List<Any>>,
    private val columnCancelAdIndexListState: MutableState<List<Int>>,
    private val columnAdListState: MutableState<List<TTNativeExpressAd>>,
    private val rowCancelAdIndexListState: MutableState<List<Int>>,
    private val rowAdListState: MutableState<List<TTNativeExpressAd>>,
    private val rowAdIndexListState: MutableState<List<Int>>,
) : (TTNativeExpressAd) -> Unit {
    override fun invoke(it: TTNativeExpressAd) {
        // indexOf compares by equals and returns -1 when the ad is not in the merged list.
        val index = getAllDatas(allDatasState).indexOf(it)
        // An ad that is not in the merged list leaves every state untouched and triggers no
        // rebuild.
        if (index >= 0) {
            // The current list is copied and the position appended, so a new list is written to
            // the state. For example, an ad at merged position 5 adds 5. Existing entries are not
            // checked, so the same position can be recorded twice.
            setColumnCancelAdIndexList(
                columnCancelAdIndexListState,
                getColumnCancelAdIndexList(
                    columnCancelAdIndexListState
                ).toMutableList().apply {
                    add(
                        index
                    )
                },
            )
            // remove drops only the first equal element and does nothing if the ad is absent.
            setColumnAdList(
                columnAdListState,
                getColumnAdList(columnAdListState).toMutableList().apply { remove(it) },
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
