/*
 * Defines the video backend calls and the shared way to run them. VideoApi builds one Retrofit
 * client on first use, and LifecycleOwner.request launches a call in the owner's lifecycleScope,
 * unwraps the ApiResult envelope and reports failures as toasts.
 */
package com.zenvatro.module_play_video.data.remote

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.zenvatro.module_play_video.data.remote.model.VideoCategoryEntity
import com.zenvatro.module_play_video.data.remote.model.VideoInfoEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** 接口统一的返回：code 为 200 时 data 有值，否则 msg 说明原因。 */
data class ApiResult<T>(val code: Int, val msg: String?, val data: T?)

/**
 * Property names match the JSON keys because the Gson converter maps fields by name, hence
 * search_lists.
 */
data class CategoryVideos(val search_lists: List<VideoCategoryEntity>)

data class PlayListVideos(val list: List<VideoInfoEntity>)

data class VideoUrl(val url: String)

/**
 * Each call is a suspend function, so it must run inside a coroutine such as the one request
 * launches.
 */
interface VideoApiService {
    // 分类下的播单
    @GET("api/v1/getBsyPlist")
    suspend fun getCategoryVideos(
        @Query("category_id") categoryId: String,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 100
    ): ApiResult<CategoryVideos>

    // 播单里的视频
    @GET("api/v1/getPlayList")
    suspend fun getPlayList(
        @Query("play_list_id") playListId: String,
        @Query("type") videoType: Int,
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int = 1
    ): ApiResult<PlayListVideos>

    // 视频的真实播放地址
    @GET("api/v1/getVideoUrl")
    suspend fun getVideoUrl(@Query("vid") vid: String, @Query("type") videoType: Int): ApiResult<VideoUrl>
}

object VideoApi {
    /**
     * The lazy delegate builds the client once, on the first access to service, and reuses it
     * afterwards.
     */
    val service: VideoApiService by lazy {
        Retrofit.Builder()
            .baseUrl("https://video.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(VideoApiService::class.java)
    }
}

/**
 * Runs [request] while this owner lives: code 200 hands the data to [onData], another code shows
 * "错误码:<code>", a failed request "请求错误"; [onDone] runs either way.
 */
internal fun <T> LifecycleOwner.request(request: suspend () -> ApiResult<T>, onDone: () -> Unit = {}, onData: (T) -> Unit) {
    lifecycleScope.launch {
        try {
            val result = request()
            // Both conditions are needed: a 200 with null data also shows 错误码:200 instead of
            // calling onData.
            if (result.code == 200 && result.data != null) onData(result.data) else ToastUtils.showLong("错误码:${result.code}")
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the scope, for example when the owner is destroyed, ends
            // the coroutine without a 请求错误 toast.
            throw e
        } catch (e: Exception) {
            ToastUtils.showLong("请求错误")
        } finally {
            onDone()
        }
    }
}
