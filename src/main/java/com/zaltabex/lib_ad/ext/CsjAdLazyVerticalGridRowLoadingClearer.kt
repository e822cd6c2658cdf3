/*
 * Function object that sets the row ad loading flag to false every time it is invoked.
 */
package com.zaltabex.lib_ad.ext

import androidx.compose.runtime.MutableState

private class CsjAdLazyVerticalGridRowLoadingClearer(
    private val rowAdLoadingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() = setRowAdLoading(rowAdLoadingState, false)
}
