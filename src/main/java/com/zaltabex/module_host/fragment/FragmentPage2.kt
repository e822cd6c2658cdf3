/*
 * A single-button page: tapping tvPage2 opens SecondStyleArticleListActivity with two fixed string
 * arguments and the hosting activity as context. The base class receives a MineModel and the
 * inflated binding from the factory overrides.
 */
package com.zaltabex.module_host.fragment

import android.view.View

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.zaltabex.module_host.databinding.FragmentPageTwoBinding
import com.zaltabex.module_host.model.MineModel
import com.zenvalix.module_article_video_second_style.ui.article.SecondStyleArticleListActivity

class FragmentPage2 : BaseViewModelFragment2<MineModel, FragmentPageTwoBinding>() {
    override fun createViewModel(): MineModel {
        return MineModel()
    }


    override fun createViewBinding(): FragmentPageTwoBinding {
        return FragmentPageTwoBinding.inflate(layoutInflater)
    }

    /**
     * requireActivity() runs only at tap time, which is while the fragment is attached.
     */
    override fun initView(view: View) {
        binding.tvPage2.setOnClickListener {
            SecondStyleArticleListActivity.start(requireActivity(),  "雅思3v5", "雅思3")
        }
    }

    /**
     * The page holds no data of its own, so there is nothing to load.
     */
    override fun initData() {

    }
}
