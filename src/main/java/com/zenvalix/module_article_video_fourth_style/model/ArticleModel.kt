/*
 * Holds articles as LiveData and fills them from one HTTP GET. getArticleList builds the request
 * for a category and passes a listener to MyOkHttpUtil. On success the listener parses the body
 * with Gson into ArticleUtils.ArticleResult and publishes data_list to articleList for any
 * observer.
 */
package com.zenvalix.module_article_video_fourth_style.model

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.zenvalix.module_article_video_fourth_style.net.ArticleUtils
import com.zenvalix.module_article_video_fourth_style.util.MyOkHttpUtil

class ArticleModel: BaseViewModel2() {
    var articleList = MutableLiveData<List<ArticleUtils.Article>>()


    //获取文章列表
    fun getArticleList(context: Context?,category:String) {
        // Only page 1, with at most 100 items, is requested, and the category is put into the
        // query as given.
        MyOkHttpUtil.doGet(context,"http://video-api.example//api/article?page=1&page_size=100&category=$category", object :
            MyOkHttpUtil.onResponseListener {
            override fun onError() {
                ToastUtils.showLong("请求错误")
            }

            override fun onSucess(resopnse: String) {
                Log.e("onResponse---", resopnse)
                // An empty body is dropped with no toast, so articleList keeps its previous value.
                if (!TextUtils.isEmpty(resopnse)) {
                    val result: ArticleUtils.ArticleResult = GsonUtils.fromJson(resopnse, ArticleUtils.ArticleResult::class.java)
                    // Any other code leaves articleList untouched and shows that code in a toast;
                    // for example, a code of 404 produces 错误码:404.
                    if (result.code==200){
                        articleList.value = result.data.data_list
                    }else{
                        ToastUtils.showLong("错误码:${result.code}")
                    }
                }
            }

        })
    }

}
