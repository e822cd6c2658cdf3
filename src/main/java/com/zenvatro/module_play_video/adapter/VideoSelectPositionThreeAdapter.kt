/*
 * Shows a numbered list of videos, each row with a cover image and a title, and forwards row taps
 * to one optional listener. onCreateViewHolder inflates a row binding and onBindViewHolder fills
 * it from videoList. The tap handler set in onBindViewHolder stores the tapped index in
 * selectPosition, refreshes all rows and then calls the listener. refreshData swaps in a new list
 * and redraws everything.
 */
package com.zenvatro.module_play_video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zaltabex.libbasecoreui.listener.OnListClickListener
import com.zaltabex.libbasecoreui.utils.ImageLoadManager
import com.zenvatro.module_play_video.data.remote.model.VideoInfoEntity
import com.zenvatro.module_play_video.databinding.ItemVideoSelectPositionLayoutThreeBinding
import androidx.recyclerview.widget.RecyclerView

class VideoSelectPositionThreeAdapter constructor(
    val context: Context,
    var videoList: List<VideoInfoEntity>
) :
    RecyclerView.Adapter<VideoSelectPositionThreeAdapter.ViewHolder>() {

    /**
     * Last tapped row index, starting at -1 so that no real position (0 or above) matches it
     * before the first tap.
     */
    var selectPosition = -1

    private var onBaseItemClickListener: OnListClickListener<VideoInfoEntity>? = null

    fun getOnBaseItemClickListener(): OnListClickListener<VideoInfoEntity>? {
        return onBaseItemClickListener
    }

    fun setOnBaseItemClickListener(onBaseItemClickListener: OnListClickListener<VideoInfoEntity>?) {
        this.onBaseItemClickListener = onBaseItemClickListener
    }

    class ViewHolder(view: ItemVideoSelectPositionLayoutThreeBinding) :
        RecyclerView.ViewHolder(view.root) {
        val binding: ItemVideoSelectPositionLayoutThreeBinding = view
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoSelectPositionThreeAdapter.ViewHolder {
        return ViewHolder(
            ItemVideoSelectPositionLayoutThreeBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(
        holder: VideoSelectPositionThreeAdapter.ViewHolder,
        position: Int
    ) {
        val videoInfoEntity = videoList.get(position)
        // The title is prefixed with position plus one, so the third row (position 2) titled
        // "Clip" reads "3.Clip".
        holder.binding.tvTitle.text = "${position + 1}.${videoInfoEntity.title}"
        ImageLoadManager.loadForImageView(holder.binding.ivVideoFace, videoInfoEntity.img_oss_id)

        // Selecting the already selected item does nothing
        holder.binding.layoutTop.setOnClickListener {
            if (selectPosition == position) {
                return@setOnClickListener
            }
            selectPosition = position
            // Every row is rebound here, not only the old and new selection.
            notifyDataSetChanged()
            // The callback gets both the row index and the entity. If no listener is set, the
            // selection still changes.
            onBaseItemClickListener?.itemClick(position, videoInfoEntity)
        }
    }

    public fun refreshData(videoList: List<VideoInfoEntity>) {
        this.videoList = videoList
        // selectPosition keeps its old value across the swap, so a tap on that index in the new
        // list is ignored.
        notifyDataSetChanged()
    }


}
