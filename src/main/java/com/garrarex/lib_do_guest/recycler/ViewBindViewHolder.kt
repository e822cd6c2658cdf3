package com.garrarex.lib_do_guest.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * @param binding item view binding
 */
class ViewBindViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
