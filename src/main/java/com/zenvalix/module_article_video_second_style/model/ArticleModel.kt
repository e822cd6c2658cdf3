/*
 * Fetches articles over HTTP and exposes them through articleList: getArticleList builds a GET
 * URL, MyOkHttpUtil calls back onError or onSucess, and a body that parses with code 200 replaces
 * the LiveData's list for observers. Other codes and request errors only show a toast.
 */
package com.zenvalix.module_article_video_second_style.model

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.zenvalix.module_article_video_second_style.net.ArticleUtils.Article
import com.zenvalix.module_article_video_second_style.net.ArticleUtils.ArticleResult
import com.zenvalix.module_article_video_second_style.util.MyOkHttpUtil

public class ArticleModel : BaseViewModel2() {
    var articleList: MutableLiveData<MutableList<Article>> = MutableLiveData()

    /**
     * Always asks for page 1 with page_size 100; category is appended to the query as it is.
     */
    fun getArticleList(context: Context?, category: String) {
        MyOkHttpUtil.doGet(context,"http://media.example//api/article?page=1&page_size=100&category="+category, object : MyOkHttpUtil.onResponseListener {
            override fun onError() {
                ToastUtils.showLong("请求错误")
            }

            override fun onSucess(resopnse: String?) {
                Log.e("onResponse---", resopnse!!)
                // An empty body is ignored, leaving articleList unchanged.
                if (!TextUtils.isEmpty(resopnse)) {
                    var articleResult: ArticleResult = GsonUtils.fromJson<ArticleResult>(resopnse, ArticleResult::class.java)
                    if (articleResult.code == 200) {
                        // Assigning value replaces the whole list rather than adding to it, and
                        // LiveData allows this setter only on the main thread.
                        articleList.value = articleResult.data.data_list
                    } else {
                        ToastUtils.showLong("错误码:" + articleResult.code)
                    }
                }
            }
        })
    }
}
