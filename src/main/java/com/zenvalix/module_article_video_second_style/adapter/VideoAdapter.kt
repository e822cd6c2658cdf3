/*
 * Binds VideoInfo items to list rows in the same way as the article rows: img feeds the Glide
 * cover, and the title and a random view count are set; getTitle and getPid return nullable fields
 * of the item at a data position.
 */
package com.zenvalix.module_article_video_second_style.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltabex.libbasecoreui.widget.RoundImageView
import com.zenvalix.module_article_video_second_style.R
import com.zenvalix.module_article_video_second_style.net.VideoUtils.VideoInfo
import java.util.Random

public class VideoAdapter(data: MutableList<VideoInfo>) :
    BaseQuickAdapter<VideoInfo, BaseViewHolder>(R.layout.module_article_video_secondstyle_item_video, data) {

    fun getTitle(position: Int): String? {
        return data[position].title
    }

    /**
     * position indexes data directly, so it must be within 0 until data.size.
     */
    fun getPid(position: Int): String? {
        return data[position].pid
    }

    override fun convert(holder: BaseViewHolder, item: VideoInfo) {
        holder?.let {
            Glide.with(context).load(item.img).into(it.getView<RoundImageView>(R.id.iv_cover))
            it.setText(R.id.tv_title, item.title)
            it.setText(R.id.tv_watch, getWatch().toString() + "人浏览过")
        }
    }

    /**
     * The count is 2000 plus nextInt(2000), so 2000 to 3999, and because it is drawn on each bind,
     * a row scrolled away and back can show a different number.
     */
    private fun getWatch(): Int {
        val random = Random()
        return random.nextInt(2000) + 2000
    }

}
