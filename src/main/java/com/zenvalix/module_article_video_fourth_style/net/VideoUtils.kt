/*
 * Fetches a category's video list from a remote HTTP service and exposes it as a Flow, and opens
 * video playback screens through ARouter routes. Collecting getVideoList triggers the lazy
 * videoApi, which createApi builds once from OkHttp and Retrofit with Gson. Each fetch then calls
 * the suspend endpoint and emits only the search_lists part of the parsed VideoResult.
 */
package com.zenvalix.module_article_video_fourth_style.net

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

    /**
     * Cold flow, so each collection sends a new request. Any exception upstream, network or
     * parsing, becomes one empty list, so collectors cannot tell a failure from a category with no
     * videos.
     */
    fun getVideoList(category_id:String): Flow<List<VideoInfo>> = flow {
        // 只取search_lists相关数据
        emit(videoApi.getVideoList(category_id).data.search_lists)
    }.catch {
        // 异常时返回空列表
        emit(emptyList<VideoUtils.VideoInfo>())
    }

    /**
     * Built on first access and then reused by every later call.
     */
    private val videoApi by lazy {
        createApi<ArticleApiService>(VIDEO_BASE_URL)
    }

    // 通用API创建方法
    private inline fun <reified T> createApi(baseUrl: String): T {
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(15000, TimeUnit.MILLISECONDS)
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .apply {
                // Full request and response bodies are logged only in debug builds.
                if (AppUtils.isAppDebug()) {
                    addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                }
            }.build()

        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .create(T::class.java)
    }

    // 数据模型
    data class VideoResult(val code: Int, val data: Data, val msg: String) {
        data class Data(
            val search_lists: List<VideoInfo>
        )
    }

    /**
     * The nullable fields tolerate keys missing from the JSON. Gson fills the rest by field name,
     * so renaming a property breaks the mapping.
     */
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
        val pid: String?,  // 播放列表id
        val img: String?,  // 图片链接
        val total: Int?    // 总数
    )

    // API接口
    interface ArticleApiService {
        /**
         * Resolved against VIDEO_BASE_URL. Callers pass only category_id, so the request asks for
         * page 1 with page_size 200.
         */
        @GET("api/v1/getBsyPlist")
        suspend fun getVideoList(
            @Query("category_id") category_id: String,
            @Query("page") page: Int = 1,
            @Query("page_size") pageSize: Int = 200
        ): VideoResult // 直接返回解析后的VideoResult
    }

    // 跳转到列表视频播放
    fun playListVideo(pid:String?) {
        // A null pid is passed through unchanged. style, videoType and playPosition are fixed for
        // every call.
        ARouter.getInstance()
            .build("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY")
            .withString("playListId",pid)
            .withInt("style",1)
            .withInt("videoType",1)
            .withInt("playPosition",3)
            .navigation()
    }

    // 跳转到单个视频播放
    fun playSingleVideo(title:String?,url:String) {
        // The title may be null, while the url is required.
        ARouter.getInstance()
            .build("/playvideo/route/ACTIVITY_VIDEO_URL_PLAY")
            .withString("title",title)
            .withString("url", url)
            .navigation()
    }
}
