/*
 * Fetches one category's articles with a lazily built Retrofit client and exposes the result as a
 * one-shot Flow. getArticleList emits a single list: the response's data_list when code is 200,
 * otherwise an empty list. Any exception thrown by the request is turned into an empty list by
 * catch.
 */
package com.torsavel.lib_article.net

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

object ArticleUtils {
    private const val ARTICLE_BASE_URL = "https://video.example/"

    /**
     * 某个分类的文章（第一页）；请求失败或返回错误码时发出空列表。
     */
    fun getArticleList(category: String): Flow<List<Article>> = flow {
        val result = articleApi.getArticleList(category)
        emit(if (result.code == 200) result.data.data_list else emptyList())
    }.catch {
        emit(emptyList())
    }

    /**
     * Built when the flow is first collected, not when ArticleUtils loads; Gson maps the response
     * JSON onto ArticleResult by field name.
     */
    private val articleApi by lazy {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(ARTICLE_BASE_URL)
            .build()
            .create(ArticleApiService::class.java)
    }

    data class ArticleResult(val code: Int, val data: Data, val msg: String) {
        data class Data(val data_list: List<Article>)
    }

    data class Article(
        val title: String?,
        val article_link: String,
        val cover: String?
    )

    private interface ArticleApiService {
        /**
         * The defaults ask for page 1 with up to 100 items; getArticleList relies on them because
         * it passes only the category.
         */
        @GET("api/article")
        suspend fun getArticleList(
            @Query("category") category: String,
            @Query("page") page: Int = 1,
            @Query("page_size") pageSize: Int = 100
        ): ArticleResult
    }
}
