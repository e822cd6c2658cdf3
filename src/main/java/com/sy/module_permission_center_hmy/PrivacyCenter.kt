/*
 * Shared helpers for the privacy screens. privacyList reads one named array out of the stored
 * privacy JSON, and any failure along the way is caught and gives an empty list. showRows turns a
 * RecyclerView into a single-layout list with an optional click callback.
 */
package com.sy.module_permission_center_hmy

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.zaltabex.libbasecoreui.utils.MmkvUtils

/**
 * 隐私数据：MyApplication 保存在 WEB_PRIVACY_DATA 的列表（permissionDescription 收集说明、policyList 第三方SDK）
 */
internal fun privacyList(key: String): List<JsonElement> =
    runCatching { JsonParser.parseString(MmkvUtils.get("WEB_PRIVACY_DATA", "")).asJsonObject.getAsJsonArray(key).toList() }
        .getOrDefault(emptyList())

/**
 * 列表：每行用 [layout]，由 [bind] 填充；[onClick] 收到点击的位置
 */
internal fun <T> RecyclerView.showRows(layout: Int, rows: List<T>, onClick: ((Int) -> Unit)? = null, bind: (BaseViewHolder, T) -> Unit) {
    // Replaces any existing layout manager with a vertical LinearLayoutManager on each call.
    layoutManager = LinearLayoutManager(context)
    // Rows are copied into a new mutable list, so later changes to the caller's list don't reach
    // the adapter. With onClick null, no item listener is set.
    adapter = object : BaseQuickAdapter<T, BaseViewHolder>(layout, rows.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: T) = bind(holder, item)
    }.apply { onClick?.let { click -> setOnItemClickListener { _, _, position -> click(position) } } }
}
