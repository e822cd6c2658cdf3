/*
 * On each call, sets the column loading flag to true only when columnAdId is non-empty, and to
 * false otherwise.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.runtime.MutableState

private class CsjAdLazyVerticalGridColumnLoadingSetter(
    private val columnAdId: String,
    private val columnAdLoadingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = setColumnAdLoading(columnAdLoadingState, columnAdId.isNotEmpty())
}
