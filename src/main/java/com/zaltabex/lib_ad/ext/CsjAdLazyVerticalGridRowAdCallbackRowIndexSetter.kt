/*
 * Function object that writes each received list of row ad indices directly into the row ad index
 * state.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.runtime.MutableState

private class CsjAdLazyVerticalGridRowAdCallbackRowIndexSetter(
    private val rowAdIndexListState: MutableState<List<Int>>,
) : (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) = setRowAdIndexList(rowAdIndexListState, it)
}
