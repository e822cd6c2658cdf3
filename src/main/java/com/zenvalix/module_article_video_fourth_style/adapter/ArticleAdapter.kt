/*
 * Binds article items to rows through BaseQuickAdapter, which calls convert for each row it shows.
 * convert loads the cover into a RoundImageView with Glide and fills the title and two count
 * fields. getTitle and getUrl read the item at a position in the adapter's list, so a position
 * outside that list throws.
 */
package com.zenvalix.module_article_video_fourth_style.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltabex.libbasecoreui.widget.RoundImageView
import com.zenvalix.module_article_video_fourth_style.R
import com.zenvalix.module_article_video_fourth_style.net.ArticleUtils
import java.util.Random

class ArticleAdapter(data: MutableList<ArticleUtils.Article>) :
    BaseQuickAdapter<ArticleUtils.Article, BaseViewHolder>(R.layout.module_article_video_fourthstyle_item_article, data) {

    fun getTitle(position: Int): String {
        return data[position].title
    }

    fun getUrl(position: Int): String {
        return data[position].article_link
    }

    override fun convert(holder: BaseViewHolder, item: ArticleUtils.Article) {

        Glide.with(context).load(item.cover)
            .into(holder.getView<RoundImageView>(R.id.iv_cover))

        holder.setText(R.id.tv_title, item.title)
        // Each getWatch call creates a new Random and draws again, so the two fields usually
        // differ and both change whenever the row is rebound.
        holder.setText(R.id.tv_dz, "" + getWatch())
        holder.setText(R.id.tv_ll, "" + getWatch())

    }

    // Random display count in [2000, 4000)
    private fun getWatch(): Int {
        val random = Random()
        return random.nextInt(2000) + 2000
    }

}
