package com.zenvalix.module_article_video_second_style.net

object ArticleUtils {

    // 数据模型（/api/article 的返回）
    data class ArticleResult(val code: Int, val data: Data, val msg: String) {
        data class Data(
            val data_list: MutableList<Article>
        )
    }

    /**
     * cover is the only nullable field, so an article may come without one.
     */
    data class Article(
        val title: String,
        val article_link: String,
        val cover: String?
    )
}
