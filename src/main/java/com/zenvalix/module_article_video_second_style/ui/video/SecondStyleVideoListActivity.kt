/*
 * Shows one category's videos in a two-column grid, taking the title and category id from the
 * intent that start builds. initView asks the VideoModel for that category's list. Each list the
 * model emits replaces the adapter's items. A tap counts a click, passes a permission gate, and
 * then plays the tapped item by its pid.
 */
package com.zenvalix.module_article_video_second_style.ui.video

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import com.zaltabex.libbasecoreui.utils.AdUtil
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelActivity2
import com.zenvalix.module_article_video_second_style.adapter.VideoAdapter
import com.zenvalix.module_article_video_second_style.databinding.ModuleArticleVideoSecondstyleActivityVideolistBinding
import com.zenvalix.module_article_video_second_style.model.VideoModel
import com.zenvalix.module_article_video_second_style.net.VideoUtils

class SecondStyleVideoListActivity : BaseViewModelActivity2<VideoModel , ModuleArticleVideoSecondstyleActivityVideolistBinding>(){
    private var category_id: String = ""
    private var title: String = ""
    private val videoModel by lazy {
        VideoModel()
    }
    private val videoAdapter by lazy {
        VideoAdapter(ArrayList())
    }

    /**
     * Returns the same lazy instance that initView calls getVideoList on, so the list it observes
     * is the one this screen requested.
     */
    override fun createViewModel(): VideoModel = videoModel

    override fun createViewBinding() =  ModuleArticleVideoSecondstyleActivityVideolistBinding.inflate(layoutInflater)

    override fun initView() {
        MyStatusBarUtils.setStatusBar(this, "#00FFFFFF")
        // A missing extra is null, and toString turns it into the text "null" rather than an empty
        // string; the same holds for category_id below.
        title = intent.getStringExtra("title").toString()
        category_id = intent.getStringExtra("category_id").toString()
        binding.tvTitle.text = title

        videoModel.getVideoList(this,category_id)
        videoModel.videoList.observe(this){
            videoAdapter.setNewInstance(it.toMutableList())
            // This runs on every emission, so the layout manager, adapter and click listener are
            // set again each time and replace the earlier ones.
            binding.videoList.layoutManager = GridLayoutManager(this, 2)
            binding.videoList.adapter = videoAdapter
            videoAdapter.setOnItemClickListener { adapter, view, position ->
                AdUtil.countClick(this, 1)
                if(!PublicFunction.checkCanUsedByPosition(1, true)){
                    return@setOnItemClickListener
                }
                VideoUtils.playListVideo(videoAdapter.getPid(position))
            }
        }

        binding.back.setOnClickListener { finish() }
    }

    companion object {
        /**
         * 启动 SecondStyleVideoListActivity
         *
         * @param context Context 上下文
         * @param title 标题
         * @param category_id 分类id
         */
        @JvmStatic
        fun start(context: Context, title: String, category_id: String) {
            // These extra keys must match the ones initView reads.
            val intent = Intent(context, SecondStyleVideoListActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("category_id", category_id)
            context.startActivity(intent)
        }
    }
}
