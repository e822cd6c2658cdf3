/*
 * Binds GoodsEntity rows and marks one of them as selected. setData swaps the list and
 * setCurrentGood moves the selection, and both redraw every row. A click only reports the position
 * and item to the setOnItemClick listener; the highlight moves only when setCurrentGood is called.
 */
package com.zaltabex.module_user.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity
import com.zaltabex.module_user.R

/**
 * 会员套餐列表：名称、价格、原价、角标；当前选中的套餐高亮
 */
class VipPriceAdapter(private val context: Context, private var list: List<GoodsEntity>) :
    RecyclerView.Adapter<VipPriceAdapter.Holder>() {

    private var currentGood: GoodsEntity? = null
    private var onItemClick: ((position: Int, item: GoodsEntity?) -> Unit)? = null

    fun setOnItemClick(listener: (position: Int, item: GoodsEntity?) -> Unit) {
        onItemClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<GoodsEntity>) {
        list = data
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentGood(goods: GoodsEntity?) {
        currentGood = goods
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.module_user_item_vip_price, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.name.text = item.goods_name
        holder.price.text = "¥${item.goods_price}"
        holder.originalPrice.text = "原价：¥${item.original_price}"
        // OR keeps the view's other paint flags, and repeating it on a recycled row has no further
        // effect.
        holder.originalPrice.paintFlags = holder.originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.badge.text = item.goods_badge
        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a badge
        // share the same layout.
        holder.badge.visibility = if (item.goods_badge.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // Matches by id, so the highlight survives setData with new objects that carry the same
        // id.
        holder.itemView.isSelected = item.id == currentGood?.id
        // The position is read at click time, so it reflects moves since binding. It is
        // NO_POSITION (-1) once the row has left the adapter.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition, item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvGoodsName)
        val price: TextView = view.findViewById(R.id.tvGoodsPrice)
        val originalPrice: TextView = view.findViewById(R.id.tvOriginalPrice)
        val badge: TextView = view.findViewById(R.id.tvGoodsBadge)
    }
}
