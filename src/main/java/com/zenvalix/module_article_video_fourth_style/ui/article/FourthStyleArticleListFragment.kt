/*
 * Shows a titled vertical list of articles for one category and opens a tapped article in a web
 * screen. The title and category live in the fragment arguments. initView asks the model to load
 * that category and observes its article list. Each emitted list fills the adapter and rebinds the
 * tap handler. A tap is counted first, and it opens the article link only when the usage check
 * passes.
 */
package com.zenvalix.module_article_video_fourth_style.ui.article

import android.view.View
import androidx.core.os.bundleOf

import androidx.recyclerview.widget.LinearLayoutManager

import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import com.zaltabex.libbasecoreui.utils.AdUtil
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.torsavel.lib_article.ui.web.ArticleWebActivity
import com.zenvalix.module_article_video_fourth_style.adapter.ArticleAdapter
import com.zenvalix.module_article_video_fourth_style.databinding.ModuleArticleVideoFourthstyleFragmentArticlelistBinding
import com.zenvalix.module_article_video_fourth_style.model.ArticleModel

class FourthStyleArticleListFragment(title:String = "", category:String = "") : BaseViewModelFragment2<ArticleModel, ModuleArticleVideoFourthstyleFragmentArticlelistBinding>() {
    // Kept in the arguments, so the system can make the fragment again with no arguments to its constructor.
    init { arguments = bundleOf("title" to title, "category" to category) }
    /**
     * Read from the arguments on every access, so a missing key gives an empty string.
     */
    private val title get() = requireArguments().getString("title", "")
    private val category get() = requireArguments().getString("category", "")
    /**
     * Lazy, so createViewModel and initView work on this same model instance.
     */
    private val articleModel by lazy { ArticleModel() }
    private val articleAdapter by lazy { ArticleAdapter(arrayListOf()) }
    override fun createViewModel(): ArticleModel {
        return articleModel
    }

    override fun createViewBinding(): ModuleArticleVideoFourthstyleFragmentArticlelistBinding {
        return ModuleArticleVideoFourthstyleFragmentArticlelistBinding.inflate(layoutInflater)
    }

    override fun initView(containerView: View) {
        binding.tvTitle.text = title
        // Loading starts before the observer is attached, and the results reach the screen only
        // through articleList.
        articleModel.getArticleList(requireContext(),category)
        articleModel.articleList.observe(this){
            // Replaces all items with a copy of the emitted list, so an empty emission leaves the
            // list blank.
            articleAdapter.setNewInstance(it.toMutableList())
            binding.articleList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.articleList.adapter = articleAdapter
            // Set again on each emission, so the active handler indexes the most recently emitted
            // list.
            articleAdapter.setOnItemClickListener { _, view,position->
                AdUtil.countClick(requireActivity(),1)
                // When the check fails, the tap stops here, but it has already been counted above.
                if (!PublicFunction.checkCanUsedByPosition(1, true)) {
                    return@setOnItemClickListener
                }
                // If the item has no title, a fixed label is passed instead.
                ArticleWebActivity.start(requireContext(),it[position].article_link,it[position].title?:"文章")
            }
        }
    }

    override fun initData() {

    }
}
