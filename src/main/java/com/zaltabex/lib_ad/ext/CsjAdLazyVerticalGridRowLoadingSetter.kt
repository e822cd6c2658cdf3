/*
 * On each call, sets the row loading flag to true only when rowAdId is non-empty, and to false
 * otherwise.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.runtime.MutableState

private class CsjAdLazyVerticalGridRowLoadingSetter(
    private val rowAdId: String,
    private val rowAdLoadingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = setRowAdLoading(rowAdLoadingState, rowAdId.isNotEmpty())
}
