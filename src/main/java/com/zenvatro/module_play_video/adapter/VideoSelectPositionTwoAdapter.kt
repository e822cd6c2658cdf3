/*
 * Shows a numbered list of videos, each row with a cover image and a title, and passes row taps to
 * one optional listener. onCreateViewHolder inflates a row binding and onBindViewHolder fills it
 * from videoList. The tap handler set in onBindViewHolder records selectPosition, rebinds all rows
 * and then notifies the listener. refreshData replaces the list wholesale and redraws.
 */
package com.zenvatro.module_play_video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zaltabex.libbasecoreui.listener.OnListClickListener
import com.zaltabex.libbasecoreui.utils.ImageLoadManager
import com.zenvatro.module_play_video.data.remote.model.VideoInfoEntity
import com.zenvatro.module_play_video.databinding.ItemVideoSelectPositionLayoutTwoBinding
import androidx.recyclerview.widget.RecyclerView

class VideoSelectPositionTwoAdapter constructor(val context: Context, var videoList: List<VideoInfoEntity>) :
    RecyclerView.Adapter<VideoSelectPositionTwoAdapter.ViewHolder>() {

    /**
     * Holds the tapped row index, or -1 before any tap, which can never equal a real position.
     */
    var selectPosition = -1

    private var onBaseItemClickListener: OnListClickListener<VideoInfoEntity>? = null

    fun getOnBaseItemClickListener(): OnListClickListener<VideoInfoEntity>? {
        return onBaseItemClickListener
    }

    fun setOnBaseItemClickListener(onBaseItemClickListener: OnListClickListener<VideoInfoEntity>?) {
        this.onBaseItemClickListener = onBaseItemClickListener
    }

    class ViewHolder(view: ItemVideoSelectPositionLayoutTwoBinding) : RecyclerView.ViewHolder(view.root) {
        val binding: ItemVideoSelectPositionLayoutTwoBinding = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoSelectPositionTwoAdapter.ViewHolder {
        return ViewHolder(
            ItemVideoSelectPositionLayoutTwoBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: VideoSelectPositionTwoAdapter.ViewHolder, position: Int) {
        val videoInfoEntity = videoList.get(position)
        // The displayed number is one-based: position 4 with title "News" becomes "5.News".
        holder.binding.tvTitle.text = "${position + 1}.${videoInfoEntity.title}"

        ImageLoadManager.loadForImageView(holder.binding.ivVideoFace, videoInfoEntity.img_oss_id)

        // Selecting the already selected item does nothing
        holder.binding.layoutTop.setOnClickListener {
            if (selectPosition == position) {
                return@setOnClickListener
            }
            selectPosition = position
            // Triggers a rebind of all rows before the listener runs.
            notifyDataSetChanged()
            // When no listener is set, this call is skipped but the new selectPosition stays.
            onBaseItemClickListener?.itemClick(position, videoInfoEntity)
        }
    }

    public fun refreshData(videoList: List<VideoInfoEntity>) {
        // The old selectPosition survives the swap, so tapping that index in the new list does
        // nothing.
        this.videoList = videoList
        notifyDataSetChanged()
    }


}
