/*
 * RecyclerView adapter driven by BindViewAdapterConfig. bindAdapter runs the config block and
 * finds the binding class's static inflate by reflection. It then installs the adapter, the layout
 * manager and any decoration on the RecyclerView.
 */
package com.sy.module_truth_or_dare.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindAdapter<T, VB : ViewBinding>(
    private val config: BindViewAdapterConfig<T, VB>,
    private val createBinding: (parent: ViewGroup) -> VB
) : RecyclerView.Adapter<ViewBindViewHolder<VB>>() {

    /**
     * Uses the config's list object itself when one is given, so later edits to it appear after a
     * notify call; otherwise it starts from a new empty list.
     */
    val dataList: MutableList<T> = config.dataList ?: ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindViewHolder<VB> {
        return ViewBindViewHolder(createBinding(parent))
    }

    override fun onBindViewHolder(holder: ViewBindViewHolder<VB>, position: Int) {
        // Without a bindView, each row is still created but left unbound.
        config.bindView?.invoke(holder.binding, dataList[position], position)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}

/**
 * 绑定 ViewBinding 适配器，VB 由其 inflate(LayoutInflater, ViewGroup, Boolean) 创建
 */
inline fun <T, reified VB : ViewBinding> RecyclerView.bindAdapter(block: BindViewAdapterConfig<T, VB>.() -> Unit): ViewBindAdapter<T, VB> {
    val config = BindViewAdapterConfig<T, VB>().apply(block)
    // Looked up once per bindAdapter call. A binding class without this static three-argument
    // inflate makes getMethod throw NoSuchMethodException.
    val inflate = VB::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    // Receiver is null because inflate is static. attachToParent is false because RecyclerView
    // attaches item views itself.
    val adapter = ViewBindAdapter(config) { parent ->
        inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
    }
    // Falls back to a vertical LinearLayoutManager when the config gives none.
    layoutManager = config.layoutManger ?: LinearLayoutManager(context)
    config.itemDecoration?.let { addItemDecoration(it) }
    this.adapter = adapter
    return adapter
}
