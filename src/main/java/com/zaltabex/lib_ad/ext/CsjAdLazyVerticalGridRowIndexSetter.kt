/*
 * Function object that stores every row ad index list it is given into the row ad index state.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.runtime.MutableState

private class CsjAdLazyVerticalGridRowIndexSetter(
    private val rowAdIndexListState: MutableState<List<Int>>,
) : (List<Int>) -> Unit {
    override fun invoke(it: List<Int>) = setRowAdIndexList(rowAdIndexListState, it)
}
