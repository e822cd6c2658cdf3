/*
 * Shows a numbered list of videos, each row with a cover image, a title and a view count, and
 * reports row taps to one optional listener. onCreateViewHolder inflates a row binding and
 * onBindViewHolder fills it from videoList. The tap handler set in onBindViewHolder updates
 * selectPosition, rebinds every row and then calls the listener. refreshData replaces the whole
 * list and rebinds it.
 */
package com.zenvatro.module_play_video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zaltabex.libbasecoreui.listener.OnListClickListener
import com.zaltabex.libbasecoreui.utils.ImageLoadManager
import com.zenvatro.module_play_video.data.remote.model.VideoInfoEntity
import com.zenvatro.module_play_video.databinding.ItemVideoSelectPositionLayoutOneBinding
import com.zenvatro.module_play_video.utils.RandomUtils
import androidx.recyclerview.widget.RecyclerView

class VideoSelectPositionOneAdapter constructor(val context: Context, var videoList: List<VideoInfoEntity>) :
    RecyclerView.Adapter<VideoSelectPositionOneAdapter.ViewHolder>() {

    /**
     * Index of the last tapped row, where -1 means none yet. Since positions start at 0, the first
     * tap on any row passes the check in the tap handler.
     */
    var selectPosition = -1

    private var onBaseItemClickListener: OnListClickListener<VideoInfoEntity>? = null

    fun getOnBaseItemClickListener(): OnListClickListener<VideoInfoEntity>? {
        return onBaseItemClickListener
    }

    fun setOnBaseItemClickListener(onBaseItemClickListener: OnListClickListener<VideoInfoEntity>?) {
        this.onBaseItemClickListener = onBaseItemClickListener
    }

    class ViewHolder(view: ItemVideoSelectPositionLayoutOneBinding) : RecyclerView.ViewHolder(view.root) {
        val binding: ItemVideoSelectPositionLayoutOneBinding = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoSelectPositionOneAdapter.ViewHolder {
        return ViewHolder(
            ItemVideoSelectPositionLayoutOneBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: VideoSelectPositionOneAdapter.ViewHolder, position: Int) {
        val videoInfoEntity = videoList.get(position)
        // Rows are numbered from 1, so position 0 with title "Intro" shows "1.Intro".
        holder.binding.tvTitle.text = "${position + 1}.${videoInfoEntity.title}"
        // The count comes from RandomUtils.getSeeCount keyed on the video's vid and is followed by
        // a fixed text suffix.
        holder.binding.tvView.text = "${RandomUtils.getSeeCount(videoInfoEntity.vid)}人看过"

        ImageLoadManager.loadForImageView(holder.binding.ivVideoFace, videoInfoEntity.img_oss_id)

        // Selecting the already selected item does nothing
        holder.binding.layoutTop.setOnClickListener {
            if (selectPosition == position) {
                return@setOnClickListener
            }
            selectPosition = position
            // Rebinds every row rather than just the old and new selection.
            notifyDataSetChanged()
            // Runs after the rebind. With no listener set, a tap still moves selectPosition.
            onBaseItemClickListener?.itemClick(position, videoInfoEntity)
        }
    }

    public fun refreshData(videoList: List<VideoInfoEntity>) {
        // selectPosition is not reset, so the same index stays counted as selected against the new
        // list.
        this.videoList = videoList
        notifyDataSetChanged()
    }


}
