/*
 * Shows each drawable id as a square ImageView built in code, with no layout file.
 */
package com.zaltabex.module_user.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * 会员特权图标列表（mipmap 资源 id）
 */
class VipDescAdapter(private val list: List<Int>) : RecyclerView.Adapter<VipDescAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 56 dp converted to pixels and truncated. At density 2.75 this is 154 px; at 1.5 it is 84
        // px.
        val size = (parent.resources.displayMetrics.density * 56).toInt()
        return Holder(ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(size, size) })
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageResource(list[position])
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
