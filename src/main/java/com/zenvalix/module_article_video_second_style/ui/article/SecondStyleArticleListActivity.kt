/*
 * Shows one category of articles as a two-column grid and opens the tapped article in
 * SecondStyleArticleWebActivity. Callers go through start, which puts the title and category into
 * the intent, and initView reads them back. initView then asks ArticleModel for that category's
 * list and observes articleList. Each emitted list fills ArticleAdapter, and a click is first
 * counted with AdUtil, then must pass a PublicFunction check before the web page opens.
 */
package com.zenvalix.module_article_video_second_style.ui.article

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction
import com.zaltabex.libbasecoreui.utils.AdUtil
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelActivity2
import com.zenvalix.module_article_video_second_style.adapter.ArticleAdapter
import com.zenvalix.module_article_video_second_style.databinding.ModuleArticleVideoSecondstyleActivityArticlelistBinding
import com.zenvalix.module_article_video_second_style.model.ArticleModel
import com.zenvalix.module_article_video_second_style.ui.web.SecondStyleArticleWebActivity

class SecondStyleArticleListActivity: BaseViewModelActivity2<ArticleModel, ModuleArticleVideoSecondstyleActivityArticlelistBinding>() {

    private var category: String = ""
    private var title: String = ""
    private val articleModel by lazy { ArticleModel() }
    private val articleAdapter by lazy { ArticleAdapter(arrayListOf()) }

    companion object {
        @JvmStatic
        fun start(context: Context,title:String, category: String) {
            // The extra keys "title" and "category" must match the keys initView reads.
            val intent = Intent(context, SecondStyleArticleListActivity::class.java)
            intent.putExtra("title",title)
            intent.putExtra("category", category)
            context.startActivity(intent)
        }
    }


    /**
     * Returns the same lazy instance that initView uses, so the base class and this activity share
     * one ArticleModel.
     */
    override fun createViewModel(): ArticleModel {
        return articleModel
    }

    override fun createViewBinding(): ModuleArticleVideoSecondstyleActivityArticlelistBinding {
        return ModuleArticleVideoSecondstyleActivityArticlelistBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // #00FFFFFF has alpha 00, so the status bar colour is fully transparent.
        MyStatusBarUtils.setStatusBar(this, "#00FFFFFF")
        title = intent.getStringExtra("title").toString()
        category = intent.getStringExtra("category").toString()
        binding.tvTitle.text = title
        articleModel.getArticleList(this,category)
        articleModel.articleList.observe(this){
            // toMutableList hands the adapter its own copy, while the click listener below indexes
            // the emitted list it, which holds the same items in the same order.
            articleAdapter.setNewInstance(it.toMutableList())
            binding.articleList.layoutManager = GridLayoutManager(this,2)
            binding.articleList.adapter = articleAdapter
            articleAdapter.setOnItemClickListener {adapter, view, position ->
                AdUtil.countClick(this,1)
                // The click was already counted above, so it counts even when this check returns
                // false and no page opens.
                if (!PublicFunction.checkCanUsedByPosition(1,true)){
                    return@setOnItemClickListener
                }
                SecondStyleArticleWebActivity.start(this,it[position].article_link,it[position].title?:"文章")
            }
        }

        binding.back.setOnClickListener {
            finish()
        }
    }
}
