/*
 * Does the same job as the activity, but inside a fragment. It asks ArticleModel for the
 * category's articles and shows each emitted list in a two-column grid. A click is counted with
 * AdUtil and checked with PublicFunction, then opens SecondStyleArticleWebActivity. title and
 * category have no backing fields and are read from the arguments bundle set in init.
 */
package com.zenvalix.module_article_video_second_style.ui.article

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import com.zaltabex.libbasecoreui.utils.AdUtil
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.zenvalix.module_article_video_second_style.adapter.ArticleAdapter
import com.zenvalix.module_article_video_second_style.databinding.ModuleArticleVideoSecondstyleFragmentArticlelistBinding
import com.zenvalix.module_article_video_second_style.model.ArticleModel
import com.zenvalix.module_article_video_second_style.ui.web.SecondStyleArticleWebActivity

/**
 * Fragment form of SecondStyleArticleListActivity. The constructor's title and category are kept
 * in the arguments, so the system can make the fragment again with no arguments to its constructor.
 */
class SecondStyleArticleListFragment(title: String = "", category: String = "") : BaseViewModelFragment2<ArticleModel, ModuleArticleVideoSecondstyleFragmentArticlelistBinding>() {
    init { arguments = bundleOf("title" to title, "category" to category) }
    /**
     * Each read goes to the bundle, and requireArguments throws if the arguments are null. A
     * missing key yields an empty string.
     */
    private val title get() = requireArguments().getString("title", "")
    private val category get() = requireArguments().getString("category", "")
    private val articleModel by lazy { ArticleModel() }
    private val articleAdapter by lazy { ArticleAdapter(arrayListOf()) }

    override fun createViewModel(): ArticleModel {
        return articleModel
    }

    override fun createViewBinding(): ModuleArticleVideoSecondstyleFragmentArticlelistBinding {
        return ModuleArticleVideoSecondstyleFragmentArticlelistBinding.inflate(layoutInflater)
    }

    override fun initView(containerView: View) {
        binding.tvTitle.text = title
        // requireContext throws when the fragment has no attached context.
        articleModel.getArticleList(requireContext(),category)
        articleModel.articleList.observe(this){
            articleAdapter.setNewInstance(it.toMutableList())
            binding.articleList.layoutManager = GridLayoutManager(requireContext(),2)
            binding.articleList.adapter = articleAdapter
            // The listener is set again on every emission, and each time it captures that
            // emission's list, so the listener set last indexes the newest data.
            articleAdapter.setOnItemClickListener {adapter, view, position ->
                AdUtil.countClick(requireActivity(),1)
                if (!PublicFunction.checkCanUsedByPosition(1,true)){
                    return@setOnItemClickListener
                }
                SecondStyleArticleWebActivity.start(requireContext(),it[position].article_link,it[position].title?:"文章")
            }
        }
    }

    override fun initData() {

    }
}
