/*
 * Shows Article items as list rows: convert loads the cover into a RoundImageView with Glide, sets
 * the title and adds a random view count, while getTitle and getUrl read an item back by its data
 * position.
 */
package com.zenvalix.module_article_video_second_style.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltabex.libbasecoreui.widget.RoundImageView
import com.zenvalix.module_article_video_second_style.R
import com.zenvalix.module_article_video_second_style.net.ArticleUtils.Article
import java.util.Random

public class ArticleAdapter(data: MutableList<Article>) :
    BaseQuickAdapter<Article, BaseViewHolder>(R.layout.module_article_video_secondstyle_item_article, data) {

    /**
     * position indexes data directly, so it must be within 0 until data.size.
     */
    fun getTitle(position: Int): String {
        return data[position].title
    }

    fun getUrl(position: Int): String {
        return data[position].article_link
    }

    override fun convert(holder: BaseViewHolder, item: Article) {
        holder?.let {
            Glide.with(context).load(item.cover).into(it.getView<RoundImageView>(R.id.iv_cover))
            it.setText(R.id.tv_title, item.title)
            it.setText(R.id.tv_watch, getWatch().toString() + "人浏览过")
        }
    }

    /**
     * nextInt(2000) yields 0 to 1999, so the count spans 2000 to 3999; a draw of 517 shows 2517,
     * and every rebind draws a new number.
     */
    private fun getWatch(): Int {
        val random = Random()
        return random.nextInt(2000) + 2000
    }

}
