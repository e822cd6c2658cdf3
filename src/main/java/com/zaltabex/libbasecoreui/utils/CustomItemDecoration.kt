/*
 * Adds horizontal spacing around RecyclerView items based on their adapter position and the item
 * count.
 */
package com.zaltabex.libbasecoreui.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 横向列表间距
 * @param space 相邻两项之间的距离(px)
 * @param edge 第一项之前和最后一项之后的距离(px)
 */
class CustomItemDecoration(context: Context, private val space: Int, private val edge: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = state.itemCount - 1
        // With 3 items, space 10 and edge 16: item 0 gets left 16, item 1 left 10, and item 2 left
        // 10 and right 16.
        outRect.left = if (position == 0) edge else space
        outRect.right = if (position == lastPosition) edge else 0
    }
}
