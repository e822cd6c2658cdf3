/*
 * Small view helpers: visibility toggles, dp-to-pixel conversion and a fast-click listener that
 * forwards to the base library.
 */
package com.sy.module_truth_or_dare.recycler

import android.content.Context
import android.view.View
import com.zaltabex.libbasecoreui.recycler.setOnFastClickListener as baseFastClick

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun dp2px(context: Context, dp: Int): Int {
    // Adding 0.5 before truncating rounds the result; for example, 10dp at density 2.75 gives 28.
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

fun View.setOnFastClickListener(timeInterver: Int = 300, onClick: (View) -> Unit) = baseFastClick(timeInterver, onClick)
