/*
 * A generic RecyclerView adapter whose rows can be any ViewBinding type. The bindAdapter extension
 * collects callbacks from a DSL block into BindViewAdapterConfig. It then builds the row factory
 * from the binding's static inflate method via reflection and installs the adapter on the
 * RecyclerView. ViewBindAdapter fills rows from its own dataList.
 */
package com.zaltabex.module_qucaige.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindViewAdapterConfig<T, VB : ViewBinding> {

    var bindView: ((binding: VB, item: T, position: Int) -> Unit)? = null

    var itemClick: ((binding: VB, item: T, position: Int) -> Unit)? = null

    /**
     * Calling onBindView or onItemClick again replaces the earlier block; only one of each is
     * kept.
     */
    fun onBindView(block: (binding: VB, item: T, position: Int) -> Unit) {
        bindView = block
    }

    fun onItemClick(block: (binding: VB, item: T, position: Int) -> Unit) {
        itemClick = block
    }
}

class ViewBindViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

class ViewBindAdapter<T, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup) -> VB,
    private val config: BindViewAdapterConfig<T, VB>,
) : RecyclerView.Adapter<ViewBindViewHolder<VB>>() {

    /**
     * Edits to this list are not announced. The caller must call a notify method afterwards, or
     * the view keeps showing the old rows.
     */
    val dataList: MutableList<T> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindViewHolder<VB> {
        return ViewBindViewHolder(inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewBindViewHolder<VB>, position: Int) {
        val item = dataList[position]
        config.bindView?.invoke(holder.binding, item, position)
        // The listener is replaced on every bind and passes the item and position captured at that
        // bind.
        holder.binding.root.setOnClickListener {
            config.itemClick?.invoke(holder.binding, item, position)
        }
    }
}

/**
 * 绑定列表：条目用 VB.inflate(inflater, parent, false) 创建，默认纵向 LinearLayoutManager。
 */
inline fun <T, reified VB : ViewBinding> RecyclerView.bindAdapter(
    block: BindViewAdapterConfig<T, VB>.() -> Unit
): ViewBindAdapter<T, VB> {
    // Throws NoSuchMethodException if VB has no static inflate(LayoutInflater, ViewGroup,
    // boolean).
    val inflateMethod = VB::class.java.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    val adapter = ViewBindAdapter<T, VB>(
        { inflater, parent -> inflateMethod.invoke(null, inflater, parent, false) as VB },
        BindViewAdapterConfig<T, VB>().apply(block)
    )
    // Replaces any layout manager already set on this RecyclerView.
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
    return adapter
}
