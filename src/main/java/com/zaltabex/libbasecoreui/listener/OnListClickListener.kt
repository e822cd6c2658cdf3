/*
 * Functional interface that reports a clicked list item's position and its data.
 */
package com.zaltabex.libbasecoreui.listener

fun interface OnListClickListener<T> {
    fun itemClick(position: Int, data: T)
}
