/*
 * Holds what a builder supplies for a view-binding RecyclerView adapter: a layout manager, a
 * factory that makes a ViewBinding for each view type, a bind callback, click and long-click
 * callbacks, and the data list. Each setter function only stores its lambda in the matching field,
 * so a later call replaces an earlier one.
 */
package com.garrarex.lib_do_guest.recycler

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindViewAdapterConfig<T> {

    var layoutManger: RecyclerView.LayoutManager? = null

    /**
     * Being lateinit, reading it before createViewHolder has stored a factory throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewHolder: (parent: ViewGroup, viewType: Int) -> ViewBinding

    var convertView: ((holder: ViewBindViewHolder, item: T, position: Int) -> Unit)? = null

    //给RecyclerView添加点击事件接口
    var mOnItemClick : ((v: View, data: T, position: Int) -> Unit)? = null

    //给RecyclerView添加长按事件接口
    var mOnItemLongClick: ((v: View, data: T, position: Int) -> Unit)? = null

    /**
     * Stays null until it is assigned, because no list is created here.
     */
    var dataList: MutableList<T> ?= null

    fun createViewHolder(viewHolder: (parent: ViewGroup, viewType: Int) -> ViewBinding){
        this.viewHolder = viewHolder
    }

    fun onConvert(convert: (holder: ViewBindViewHolder, item: T, position: Int) -> Unit){
        convertView = convert
    }

    fun onItemClick(onItemClick: ((v: View, data: T, position: Int) -> Unit)){
        mOnItemClick = onItemClick
    }

    fun onItemLongClick(onItemLongClick: ((v: View, data: T, position: Int) -> Unit)){
        mOnItemLongClick = onItemLongClick
    }

}
