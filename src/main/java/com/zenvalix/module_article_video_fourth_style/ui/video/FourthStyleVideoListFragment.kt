/*
 * Shows a titled vertical list of videos for one category and plays a tapped video. The title and
 * category id live in the fragment arguments. initView asks the model to load that category and
 * observes its video list, and each emission refills the adapter and rebinds the tap handler. A
 * tap is counted and then checked. Only when the check passes does VideoUtils play the entry,
 * which is looked up through the adapter.
 */
package com.zenvalix.module_article_video_fourth_style.ui.video

import android.view.View
import androidx.core.os.bundleOf

import androidx.recyclerview.widget.LinearLayoutManager

import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import com.zaltabex.libbasecoreui.utils.AdUtil
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.zenvalix.module_article_video_fourth_style.adapter.VideoAdapter
import com.zenvalix.module_article_video_fourth_style.databinding.ModuleArticleVideoFourthstyleFragmentVideolistBinding
import com.zenvalix.module_article_video_fourth_style.model.VideoModel
import com.zenvalix.module_article_video_fourth_style.net.VideoUtils

class FourthStyleVideoListFragment(title:String = "",category_id:String = ""):BaseViewModelFragment2<VideoModel, ModuleArticleVideoFourthstyleFragmentVideolistBinding>(){
    // Kept in the arguments, so the system can make the fragment again with no arguments to its constructor.
    init { arguments = bundleOf("title" to title, "category_id" to category_id) }
    /**
     * Read from the arguments on every access, so a missing key gives an empty string.
     */
    private val title get() = requireArguments().getString("title", "")
    private val category_id get() = requireArguments().getString("category_id", "")
    /**
     * Lazy, so createViewModel and initView share one model instance.
     */
    private val videoModel by lazy { VideoModel() }
    private val videoAdapter by lazy { VideoAdapter(arrayListOf()) }
    override fun createViewModel(): VideoModel {
        return videoModel
    }

    override fun createViewBinding(): ModuleArticleVideoFourthstyleFragmentVideolistBinding {
        return ModuleArticleVideoFourthstyleFragmentVideolistBinding.inflate(layoutInflater)
    }

    override fun initView(containerView: View) {
        binding.tvTitle.text = title
        // Loading starts before the observer is attached, and the results arrive only through
        // videoList.
        videoModel.getVideoList(requireContext(),category_id)
        videoModel.videoList.observe(this) {
            // Swaps in a copy of each emitted list, replacing whatever the adapter showed before.
            videoAdapter.setNewInstance(it.toMutableList())
            binding.videoList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.videoList.adapter = videoAdapter
            // Re-registered on every emission, and the clicked row view is ignored.
            videoAdapter.setOnItemClickListener { _, _, position ->
                AdUtil.countClick(requireActivity(),1)
                // When the check fails, the tap ends here after it has already been counted.
                if (!PublicFunction.checkCanUsedByPosition(1, true)) {
                    return@setOnItemClickListener
                }
                // The id comes from the adapter's current data at that position, not from the
                // emitted list.
                VideoUtils.playListVideo(videoAdapter.getPid(position))
            }
        }
    }
    override fun initData() {

    }
}
