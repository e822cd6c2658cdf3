/*
 * A single-button page: tapping tvPage1 opens SecondStyleVideoListActivity with two fixed string
 * arguments and the hosting activity as context. The base class receives a MineModel and the
 * inflated binding from the factory overrides.
 */
package com.zaltabex.module_host.fragment

import android.view.View

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.zaltabex.module_host.databinding.FragmentPageOneBinding
import com.zaltabex.module_host.model.MineModel
import com.zenvalix.module_article_video_second_style.ui.video.SecondStyleVideoListActivity

class FragmentPage1 : BaseViewModelFragment2<MineModel, FragmentPageOneBinding>() {
    override fun createViewModel(): MineModel {
        return MineModel()
    }


    override fun createViewBinding(): FragmentPageOneBinding {
        return FragmentPageOneBinding.inflate(layoutInflater)
    }

    /**
     * requireActivity() runs only at tap time, which is while the fragment is attached.
     */
    override fun initView(view: View) {
        binding.tvPage1.setOnClickListener {
            SecondStyleVideoListActivity.start(requireActivity(),  "斯诺克v5", "4")
        }
    }

    /**
     * The page holds no data of its own, so there is nothing to load.
     */
    override fun initData() {

    }
}
