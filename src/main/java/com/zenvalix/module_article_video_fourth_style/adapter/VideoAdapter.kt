/*
 * Binds video items to rows through BaseQuickAdapter, which calls convert for each row it shows.
 * convert loads the item image into a RoundImageView with Glide, sets the title and fills two
 * count fields with random numbers. getTitle and getPid read the item at a position and may return
 * null, while a position outside the list throws.
 */
package com.zenvalix.module_article_video_fourth_style.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltabex.libbasecoreui.widget.RoundImageView
import com.zenvalix.module_article_video_fourth_style.R
import com.zenvalix.module_article_video_fourth_style.net.VideoUtils
import java.util.Random

class VideoAdapter(data: MutableList<VideoUtils.VideoInfo>) :
    BaseQuickAdapter<VideoUtils.VideoInfo, BaseViewHolder>(R.layout.module_article_video_fourthstyle_item_video, data) {

    fun getTitle(position: Int): String? {
        return data[position].title
    }

    fun getPid(position: Int): String? {
        return data[position].pid
    }

    override fun convert(holder: BaseViewHolder, item: VideoUtils.VideoInfo) {

        Glide.with(context).load(item.img)
            .into(holder.getView<RoundImageView>(R.id.iv_cover))

        holder.setText(R.id.tv_title, item.title)
        // Each getWatch call draws a fresh value, so both fields change whenever the row is
        // rebound.
        holder.setText(R.id.tv_dz, "" + getWatch())
        holder.setText(R.id.tv_ll, "" + getWatch())

    }

    // Random display count in [2000, 4000)
    private fun getWatch(): Int {
        val random = Random()
        return random.nextInt(2000) + 2000
    }

}
