/*
 * Fetches a category's video list over HTTP and exposes it as a coroutine Flow, and opens player
 * screens through ARouter routes. The Retrofit service is built lazily on first use by createApi,
 * and Gson maps the JSON reply into VideoResult and VideoInfo. getVideoList sends a request each
 * time its flow is collected and emits the parsed list once. The two play functions only navigate
 * and do not touch the network.
 */
package com.zenvalix.module_article_video_second_style.net

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

object VideoUtils {
    private const val VIDEO_BASE_URL = "https://video.example"
    
    // 首次使用时创建API服务实例
    private val videoApi by lazy {
        // Kotlin's default lazy is synchronized, so createApi runs once even if several threads
        // touch videoApi at first use.
        createApi<ArticleApiService>(VIDEO_BASE_URL)
    }
    
    private interface ArticleApiService {
        /**
         * With the default page 1 and page_size 200, each call gets only the first page of at most
         * 200 items.
         */
        @GET("api/v1/getBsyPlist")
        suspend fun getVideoList(
            @Query("category_id") category_id: String,
            @Query("page") page: Int = 1,
            @Query("page_size") pageSize: Int = 200
        ): VideoResult
    }
    // 使用协程获取列表数据
    fun getVideoList(category_id: String): Flow<List<VideoInfo>> = flow {
        val response = videoApi.getVideoList(category_id)
        emit(response.data.search_lists)
    }.catch {
        // 出错时不发射任何数据
        emptyList<VideoInfo>()
    }
    
    /**
     * reified on an inline function keeps T's class at runtime, which T::class.java needs.
     */
    private inline fun <reified T> createApi(baseUrl: String): T {
        val client = OkHttpClient.Builder()
            .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
            .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
            .apply {
                // BODY logs full request and response bodies, and only in debug builds.
                if (AppUtils.isAppDebug()) {
                    addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                }
            }.build()
        
        val retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
        
        return retrofit.create(T::class.java)
    }
    /**
     * Gson matches these property names to JSON keys, so the snake_case names must match the
     * server's keys.
     */
    data class VideoResult(
        val code: Int,
        val data: Data,
        val msg: String
    ) {
        data class Data(
            val search_lists: MutableList<VideoInfo>
        )
    }
    data class VideoInfo(
        val id: Int,
        val desc: String,
        val status: Int,
        val title: String?,
        val weight: String,
        val url: String,
        val type: Int,
        val create_time: String,
        val keyword: String?,
        val img_oss_id: String?,
        val pid: String?,
        val img: String?,
        val total: Int?
    )
    /**
     * Besides pid, which may be null, the route always gets the fixed extras style 1, videoType 1
     * and playPosition 3.
     */
    fun playListVideo(pid:String?){
        ARouter.getInstance().build("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY")
            .withString("playListId", pid)
            .withInt("style", 1)
            .withInt("videoType",1)
            .withInt("playPosition", 3)
            .navigation()
    }
    fun  playSingleVideo(title: String?,url:String){
        ARouter.getInstance().build("/playvideo/route/ACTIVITY_VIDEO_URL_PLAY")
            .withString("title", title)
            .withString("url", url)
            .navigation()
    }
    
}
