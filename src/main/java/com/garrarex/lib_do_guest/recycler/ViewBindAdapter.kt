/*
 * Base adapter whose item count follows the replaceable dataList; subclasses must create and bind
 * the view holders.
 */
package com.garrarex.lib_do_guest.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * @param dataList data list
 */
abstract class ViewBindAdapter<T>(
    var dataList: List<T> = ArrayList()
) : RecyclerView.Adapter<ViewBindViewHolder>() {

    override fun getItemCount(): Int {
        return dataList.size
    }
}
