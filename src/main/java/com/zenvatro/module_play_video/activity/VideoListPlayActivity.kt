/*
 * Plays videos from a play list reached through an ARouter route, with a selector list of entries
 * below the player. initView asks PlayVideoModel to load the list, and the videoListData observer
 * then picks the current entry and refreshes the selector adapter that matches style. The observer
 * then asks for that entry's real URL. The videoUrlData observer copies the title and URL into
 * Compose state, which the player view reads. Tapping an entry takes the same path: it sets
 * currentVideoEntity, refreshes the see count and requests the URL again.
 */
package com.zenvatro.module_play_video.activity

import android.os.Build
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelActivity
import com.zenvatro.module_play_video.adapter.VideoSelectPositionOneAdapter
import com.zenvatro.module_play_video.adapter.VideoSelectPositionThreeAdapter
import com.zenvatro.module_play_video.adapter.VideoSelectPositionTwoAdapter
import com.zenvatro.module_play_video.data.remote.model.VideoInfoEntity
import com.zenvatro.module_play_video.databinding.ActivityVideoListPlayBinding
import com.zenvatro.module_play_video.extension.initSelectVideoPositionOneAdapter
import com.zenvatro.module_play_video.extension.initSelectVideoPositionThreeAdapter
import com.zenvatro.module_play_video.extension.initSelectVideoPositionTwoAdapter
import com.zenvatro.module_play_video.model.PlayVideoModel
import com.zenvatro.module_play_video.utils.RandomUtils
import com.zenvatro.module_play_video.view.VideoPlayerView

/**
 * The path must equal the one built in start, or navigation will not reach this screen.
 */
@Route(path = "/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY")
class VideoListPlayActivity : BaseViewModelActivity<PlayVideoModel, ActivityVideoListPlayBinding>() {

    // UI 相关变量
    @JvmField
    @Autowired
    var playPosition = 0
    /**
     * Only the adapter matching style is created; the other two stay null, so their ?. calls do
     * nothing.
     */
    private var videoSelectPositionOneAdapter: VideoSelectPositionOneAdapter? = null
    private var videoSelectPositionThreeAdapter: VideoSelectPositionThreeAdapter? = null
    private var videoSelectPositionTwoAdapter: VideoSelectPositionTwoAdapter? = null

    // 数据缓存
    private var currentVideoEntity: VideoInfoEntity? = null
    /**
     * These are Compose state, so assigning them recomposes the VideoPlayerView created in
     * initVideoView with the new title and URL.
     */
    private var videoUrl by mutableStateOf("")
    private var videoTitle by mutableStateOf("")

    // 每页数量
    private val PAGE_SIZE = 500

    // 参数
    @JvmField
    @Autowired
    var playListId: String = ""

    // 风格，默认 1
    @JvmField
    @Autowired
    var style: Int = 1

    // 类型，默认 1
    @JvmField
    @Autowired
    var videoType: Int = 1

    override fun createViewModel(): PlayVideoModel {
        return PlayVideoModel()
    }

    override fun createViewBinding(): ActivityVideoListPlayBinding {
        return ActivityVideoListPlayBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 仅在 API 30 以下让内容避开系统栏
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // On API 30 and above, the decor fitting setting is left as it is.
            WindowCompat.setDecorFitsSystemWindows(window, true)
        }

        // Adapters must exist before observers run, because the list observer writes into them; an
        // empty id shows a toast and closes without loading.
        if (!TextUtils.isEmpty(playListId)) {
            initVideoView()
            initAdapter()
            setObserver()
            model.loadVideoList(this, videoType, playListId, PAGE_SIZE, )
        } else {
            showToast("必要参数为空！")
            finish()
        }
    }

    private fun setObserver() {
        // setVideoInfo runs before videoUrl changes, so the title of the entry that requested this
        // URL is in place when the player recomposes.
        model.videoUrlData.observe(this) { url ->
            //设置视频信息
            setVideoInfo()
            videoUrl = url
        }

        // 观察播单数据的变化
        model.videoListData.observe(this) { videoList ->
            if(videoList.isNotEmpty()){
                val videoCount = videoList.size

                // 判断跳转位置（只在还没有当前视频时）
                if (currentVideoEntity == null && playPosition >= 0 && playPosition < videoCount) {
                    currentVideoEntity = videoList[playPosition]
                }
                // 判断当前视频的信息
                currentVideoEntity?.let { currentVideoEntity ->
                    this.currentVideoEntity = videoList.firstOrNull {
                        it.vid == currentVideoEntity.vid
                    }
                }
                // 找不到时默认第一个
                if (currentVideoEntity == null) {
                    currentVideoEntity = videoList[0]
                }
                // currentVideoEntity now always comes from videoList, so indexOf finds it; for
                // example, a match on the third item gives 2.
                val currentIndex = videoList.indexOf(currentVideoEntity)

                // 刷新列表数据
                if (style == 1) {
                    videoSelectPositionOneAdapter?.selectPosition = currentIndex
                    videoSelectPositionOneAdapter?.refreshData(videoList)
                } else if (style == 2) {
                    videoSelectPositionTwoAdapter?.selectPosition = currentIndex
                    videoSelectPositionTwoAdapter?.refreshData(videoList)
                } else if (style == 3) {
                    videoSelectPositionThreeAdapter?.selectPosition = currentIndex
                    videoSelectPositionThreeAdapter?.refreshData(videoList)
                }
                // Scrolls the selector so the highlighted entry is visible.
                binding.rvSelectView.smoothScrollToPosition(currentIndex)

                // 检查收藏状态
                checkHasCollection()

                // 刷新一下计数器
                updateCount()

                // 获取视频真实播放地址
                currentVideoEntity?.let {
                    // The result comes back through videoUrlData, which updates the title and
                    // starts playback.
                    model.getVideoRealUrl(this@VideoListPlayActivity, videoType, it.vid)
                }
            } else {
                showToast("当前播单列表为空！")
                finish()
            }
        }
    }

    private fun initAdapter(){
        if (style == 1) {
            // Each click handler repeats the tail of the list observer for the tapped entry, so
            // clicks and list loads stay in step.
            videoSelectPositionOneAdapter = binding.rvSelectView.initSelectVideoPositionOneAdapter(
                ArrayList()
            ) { _, videoData ->
                currentVideoEntity = videoData
                checkHasCollection()
                updateCount()
                model.getVideoRealUrl(this, videoType, videoData.vid)
            }
        } else if (style == 2) {
            videoSelectPositionTwoAdapter = binding.rvSelectView.initSelectVideoPositionTwoAdapter(
                ArrayList()
            ) { _, videoData ->
                currentVideoEntity = videoData
                checkHasCollection()
                updateCount()
                model.getVideoRealUrl(this, videoType, videoData.vid)
            }
        } else if (style == 3) {
            videoSelectPositionThreeAdapter = binding.rvSelectView.initSelectVideoPositionThreeAdapter(
                ArrayList()
            ) { _, videoData ->
                currentVideoEntity = videoData
                checkHasCollection()
                updateCount()
                model.getVideoRealUrl(this, videoType, videoData.vid)
            }
        }
    }

    private fun checkHasCollection() {

    }

    private fun updateCount() {
        currentVideoEntity?.let {
            // The count is computed from the vid each time the current entry changes.
            binding.tvSeeCount.text = "${RandomUtils.getSeeCount(it.vid)}人看过"
        }
    }

    private fun initVideoView() {
        binding.playerViewContainer.setContent {
            // The player's close callback ends the whole activity.
            VideoPlayerView(videoTitle, videoUrl) {
                this@VideoListPlayActivity.finish()
            }
        }
    }

    private fun setVideoInfo(){
        currentVideoEntity?.let {
            binding.tvVideoName.text = it.title
            videoTitle = it.title
        }
    }

    companion object {

        /**
         * 跳转页面
         *
         * @param uiStyle     风格，默认 1
         * @param videoType   类型，默认 1
         */
        @JvmStatic
        fun start(pid: String, uiStyle : Int = 1, videoType: Int = 1, playPosition: Int = 0) {
            // Each extra key must match an @Autowired field name so that ARouter can fill
            // playListId, style, videoType and playPosition.
            ARouter.getInstance().build("/playvideo/route/ACTIVITY_VIDEO_LIST_PLAY")
                .withString("playListId", pid)
                .withInt("style", uiStyle)
                .withInt("videoType", videoType)
                .withInt("playPosition", playPosition)
                .navigation()
        }
    }
}
