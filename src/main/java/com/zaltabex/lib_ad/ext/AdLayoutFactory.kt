/*
 * Builds the empty container each ad cell's AndroidView starts from: a FrameLayout that fills the
 * width and wraps its height.
 */
package com.zaltabex.lib_ad.ext

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

internal object AdLayoutFactory : (Context) -> FrameLayout {
    override fun invoke(it: Context): FrameLayout {
        return FrameLayout(it).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
