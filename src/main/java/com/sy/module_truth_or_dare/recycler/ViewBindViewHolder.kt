/*
 * Keeps the whole binding and uses its root as the item view.
 */
package com.sy.module_truth_or_dare.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
