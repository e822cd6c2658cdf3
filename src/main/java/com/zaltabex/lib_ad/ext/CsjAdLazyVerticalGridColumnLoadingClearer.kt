/*
 * Function object that sets the column ad loading flag to false every time it is invoked.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.runtime.MutableState

private class CsjAdLazyVerticalGridColumnLoadingClearer(
    private val columnAdLoadingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = setColumnAdLoading(columnAdLoadingState, false)
}
