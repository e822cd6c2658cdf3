/*
 * Function object that forwards each received row ad index list unchanged into the row ad index
 * state.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.runtime.MutableState

private class CsjAdLazyVerticalGridRowAdLoadedRowIndexSetter(
    private val rowAdIndexListState: MutableState<List<Int>>,
) : (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) = setRowAdIndexList(rowAdIndexListState, it)
}
