/*
 * Moves an ad's express view into a cell's FrameLayout, detaching it first because a View may have
 * only one parent.
 */
package com.zaltabex.lib_ad.ext

import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

internal class AdViewAttacher(private val itemData: Any) : (FrameLayout) -> Unit {
    override fun invoke(it: FrameLayout) {
        (itemData as TTNativeExpressAd).expressAdView?.run {
            (parent as? ViewGroup)?.removeView(this)
            it.addView(this)
        }
    }
}
