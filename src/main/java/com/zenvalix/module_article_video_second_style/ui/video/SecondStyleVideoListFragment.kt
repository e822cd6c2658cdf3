/*
 * Shows the same two-column video grid as the activity, but as a fragment that keeps its title and
 * category id in its arguments. initView loads the list for the category id and rebuilds the grid
 * for each list the model emits. A tap counts a click, is checked by a gate, and then plays the
 * item's pid.
 */
package com.zenvalix.module_article_video_second_style.ui.video

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import com.zaltabex.libbasecoreui.utils.AdUtil
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.zenvalix.module_article_video_second_style.adapter.VideoAdapter
import com.zenvalix.module_article_video_second_style.databinding.ModuleArticleVideoSecondstyleFragmentVideolistBinding
import com.zenvalix.module_article_video_second_style.model.VideoModel
import com.zenvalix.module_article_video_second_style.net.VideoUtils

/**
 * The constructor's title and category id are kept in the fragment arguments, so the system can
 * make the fragment again with no arguments to its constructor.
 */
class SecondStyleVideoListFragment(title: String = "", category_id: String = "") : BaseViewModelFragment2<VideoModel, ModuleArticleVideoSecondstyleFragmentVideolistBinding>() {
    init { arguments = bundleOf("title" to title, "category_id" to category_id) }
    /**
     * These getters read the arguments on every access and fall back to "" when a key is absent;
     * requireArguments throws if the arguments are null.
     */
    private val title get() = requireArguments().getString("title", "")
    private val category_id get() = requireArguments().getString("category_id", "")
    private val videoModel by lazy {
        VideoModel()
    }

    private val videoAdapter by lazy {
        VideoAdapter(ArrayList())
    }

    override fun createViewModel(): VideoModel = videoModel

    override fun createViewBinding() = ModuleArticleVideoSecondstyleFragmentVideolistBinding.inflate(layoutInflater)

    override fun initData() {
    }

    override fun initView(containerView: View) {
        binding.tvTitle.text = title

        // This uses requireContext, so it must run while the fragment is attached.
        videoModel.getVideoList(requireContext(), category_id)
        videoModel.videoList.observe(this){
            videoAdapter.setNewInstance(it.toMutableList())
            binding.videoList.layoutManager = GridLayoutManager(requireContext(), 2)
            binding.videoList.adapter = videoAdapter
            videoAdapter.setOnItemClickListener { adapter, view, position ->
                AdUtil.countClick(requireActivity(), 1)
                if(!PublicFunction.checkCanUsedByPosition(1, true)){
                    return@setOnItemClickListener
                }
                // position indexes the adapter's current list, which is the one set by the latest
                // emission.
                VideoUtils.playListVideo(videoAdapter.getPid(position))
            }
        }
    }
}
