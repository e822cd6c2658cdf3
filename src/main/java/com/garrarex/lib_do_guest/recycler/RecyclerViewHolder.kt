/*
 * Holds a list item view and sets variables on its data binding, which is created lazily.
 */
package com.garrarex.lib_do_guest.recycler

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * @param convertView Recycler view item root
 */
class RecyclerViewHolder(val convertView: View) : RecyclerView.ViewHolder(convertView) {

    /**
     * Created on the first bindData call, and null if the view has no binding layout, which makes
     * bindData do nothing.
     */
    private val viewDataBinding by lazy { DataBindingUtil.bind<ViewDataBinding>(convertView) }

    fun <T> bindData(variableId: Int, item: T) {
        viewDataBinding?.setVariable(variableId, item)
    }

}
