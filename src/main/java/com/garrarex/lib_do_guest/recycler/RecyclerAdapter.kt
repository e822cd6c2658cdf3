/*
 * Base adapter that inflates one item layout and can add one header row at position 0 and one
 * footer row at the end. The row count and view type follow from whether the two layout ids are
 * set. Subclasses bind data rows in convert, while header and footer rows are inflated but never
 * bound.
 */
package com.garrarex.lib_do_guest.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * 构建RecyclerView适配器
 */
abstract class RecyclerAdapter<T>(
    private val layoutId: Int,
    var dataList: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<RecyclerViewHolder>() {

    /**
     * A non-null value makes getItemCount add a row and shifts every data row down by one
     * position.
     */
    private var headerLayoutId: Int? = null
    private var footerLayoutId: Int? = null
    private var typeHeader = 0
    private val typeNormal = 1
    private val typeFooter = 2

    abstract fun convert(holder: RecyclerViewHolder, item: T, position: Int)

    abstract fun onRecycled(holder: RecyclerViewHolder)

    override fun getItemCount(): Int {
        // Example: 3 items with both a header and a footer give 5 rows, with the header at 0, data
        // at 1 to 3 and the footer at 4.
        if (headerLayoutId != null && footerLayoutId != null) {
            return dataList.size + 2
        }
        //添加header
        if (headerLayoutId != null && footerLayoutId == null) {
            return dataList.size + 1
        }
        //添加footer
        if (headerLayoutId == null && footerLayoutId != null) {
            return dataList.size + 1
        }
        return dataList.size
    }

    /**
     * 根据 position 返回 view type
     */
    override fun getItemViewType(position: Int): Int {
        // The header case is checked first, so with a header, a footer and an empty list, position
        // 0 is the header and position 1 is the footer.
        return when {
            //在第一个位置添加header
            (headerLayoutId != null && position == 0) -> typeHeader

            //在最后位置添加footer
            (footerLayoutId != null && position == itemCount - 1) -> typeFooter

            else -> typeNormal
        }

    }

    /**
     * 根据创建的头 item 的 layoutId，返回一个 RecyclerView.ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val mInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            typeHeader -> {
                if (headerLayoutId != null) {
                    RecyclerViewHolder(mInflater.inflate(headerLayoutId!!, parent, false))
                } else RecyclerViewHolder(mInflater.inflate(layoutId, parent, false))
            }

            typeFooter -> {
                if (footerLayoutId != null) {
                    RecyclerViewHolder(mInflater.inflate(footerLayoutId!!, parent, false))
                } else RecyclerViewHolder(mInflater.inflate(layoutId, parent, false))
            }

            else -> RecyclerViewHolder(mInflater.inflate(layoutId, parent, false))
        }

    }

    override fun onViewRecycled(holder: RecyclerViewHolder) {
        super.onViewRecycled(holder)
        onRecycled(holder)
    }

    /**
     * 绑定视图
     */
    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {

        // Header and footer rows get no convert call, so they show only what their layout
        // inflates.
        if (getItemViewType(position) == typeNormal) {

            // With a header, adapter position 1 maps to dataList[0], but convert still receives
            // the adapter position rather than the data index.
            if (headerLayoutId != null) {
                //如果你设置了HeaderView，则position要 -1 ，拿第一条数据
                convert(holder, dataList[position - 1], position)
            } else {
                convert(holder, dataList[position], position)
            }

        }

    }

    //添加头部
    fun addHeader(layoutId: Int) {
        this.headerLayoutId = layoutId
        notifyItemInserted(0)
    }

    //添加尾部
    fun addFooter(layoutId: Int) {
        this.footerLayoutId = layoutId
        // itemCount already includes the footer at this point, so itemCount-1 is the footer's
        // position. For example, 3 items and no header put it at 3.
        notifyItemInserted(itemCount-1)
    }

    fun addItem(item: T){
        dataList.add(item)
        // Without a header the new row's position is its data index, size-1. With a header it is
        // one higher, size.
        notifyItemInserted(if(headerLayoutId == null) dataList.size-1 else dataList.size)
    }

}
