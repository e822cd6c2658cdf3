/*
 * Holds a playlist's videos and the current video's play address as LiveData, filling both through
 * LifecycleOwner.request against VideoApi.
 */
package com.zenvatro.module_play_video.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel
import com.zenvatro.module_play_video.data.remote.VideoApi
import com.zenvatro.module_play_video.data.remote.model.VideoInfoEntity
import com.zenvatro.module_play_video.data.remote.request
import com.zenvatro.module_play_video.utils.RandomUtils

/**
 * 播单播放页的数据：播单里的视频列表，和当前视频的真实播放地址。
 */
class PlayVideoModel : BaseViewModel() {

    /**
     * Mutable only inside the model; observers get the read-only view below.
     */
    private val _videoListData = MutableLiveData<List<VideoInfoEntity>>()
    val videoListData: LiveData<List<VideoInfoEntity>> = _videoListData

    private val _videoUrlData = MutableLiveData<String>()
    val videoUrlData: LiveData<String> = _videoUrlData

    /**
     * Fetches the first page with the given pageSize; on error the LiveData keeps its previous
     * list.
     */
    fun loadVideoList(owner: LifecycleOwner, videoType: Int, playListId: String, pageSize: Int) {
        owner.request({ VideoApi.service.getPlayList(playListId, videoType, pageSize) }) {
            // 每个视频的观看数只生成一次，表头和列表显示同一个数
            RandomUtils.createRandom(it.list)
            // Setting value directly works here because lifecycleScope runs the callback on the
            // main thread.
            _videoListData.value = it.list
        }
    }

    fun getVideoRealUrl(owner: LifecycleOwner, videoType: Int, vid: String) {
        // Each successful reply overwrites the url, so the last one to return wins.
        owner.request({ VideoApi.service.getVideoUrl(vid, videoType) }) { _videoUrlData.value = it.url }
    }
}
