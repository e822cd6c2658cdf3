/*
 * Holds the settings filled in by bindAdapter's DSL block: layout manager, initial data, item
 * binder and an optional item decoration. Each one stays null when it is not set.
 */
package com.sy.module_truth_or_dare.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindViewAdapterConfig<T, VB : ViewBinding> {

    var layoutManger: RecyclerView.LayoutManager? = null

    var dataList: MutableList<T>? = null

    var bindView: ((binding: VB, item: T, position: Int) -> Unit)? = null

    var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Each call replaces the previous binder; only the last one is used.
     */
    fun onBindView(bindView: (binding: VB, item: T, position: Int) -> Unit) {
        this.bindView = bindView
    }

    fun addItemDecoration(itemOffsets: (outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) -> Unit) {
        // Wraps the lambda in a decoration that only sets item offsets; calling this again
        // replaces the earlier decoration.
        itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                itemOffsets(outRect, view, parent, state)
            }
        }
    }
}
