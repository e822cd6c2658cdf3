/*
 * List adapter for feedback types built on BaseQuickAdapter. Each Pair's first string is bound to
 * tvFeedbackType, and the Int second is not displayed. Clicks reach the single-method ItemListener
 * as the row position.
 */
package com.zaltabex.libbasecoreui.adapter

import android.util.Pair
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltabex.libbasecoreui.R

/**
 * 反馈类型列表：每行显示类型名称（first），点击回调所在位置
 */
class FeedbackTypeAdapter(data: MutableList<Pair<String, Int>>) :
    BaseQuickAdapter<Pair<String, Int>, BaseViewHolder>(R.layout.item_feedback_type, data) {

    fun interface ItemListener {
        fun onItemClick(position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: Pair<String, Int>) {
        holder.setText(R.id.tvFeedbackType, item.first)
    }

    fun resetData(list: List<Pair<String, Int>>) {
        setList(list)
    }

    fun setItemListener(listener: ItemListener) {
        // Replaces any earlier click listener, so only the last ItemListener set receives clicks.
        setOnItemClickListener { _, _, position -> listener.onItemClick(position) }
    }
}
