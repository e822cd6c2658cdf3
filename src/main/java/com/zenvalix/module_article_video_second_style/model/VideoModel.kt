/*
 * Fetches videos for a category_id and publishes them in videoList, in the same flow as the
 * article model: a GET through MyOkHttpUtil, a Gson parse into VideoResult, and on code 200
 * search_lists becomes the LiveData value.
 */
package com.zenvalix.module_article_video_second_style.model

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.zenvalix.module_article_video_second_style.net.VideoUtils.VideoInfo
import com.zenvalix.module_article_video_second_style.net.VideoUtils.VideoResult
import com.zenvalix.module_article_video_second_style.util.MyOkHttpUtil

public class VideoModel : BaseViewModel2() {
    var videoList: MutableLiveData<MutableList<VideoInfo>> = MutableLiveData()

    fun getVideoList(context: Context?,category_id:String) {
        // The query is fixed at page 1 and page_size 100, with category_id appended unchanged, so
        // repeated calls for one category fetch the same first page again.
        MyOkHttpUtil.doGet(context,"http://media.example/api/getBsyPlist?page=1&page_size=100&category_id="+category_id, object : MyOkHttpUtil.onResponseListener {
            override fun onError() {
                ToastUtils.showLong("请求错误")
            }

            override fun onSucess(resopnse: String?) {
                Log.e("onResponse---", resopnse!!)
                if (!TextUtils.isEmpty(resopnse)) {
                    var videoResult: VideoResult = GsonUtils.fromJson<VideoResult>(resopnse, VideoResult::class.java)
                    // Only code 200 updates videoList; any other code leaves it untouched and
                    // shows a toast with that code.
                    if (videoResult.code == 200) {
                        videoList.value = videoResult.data.search_lists
                    } else {
                        ToastUtils.showLong("错误码:" + videoResult.code)
                    }
                }
            }
        })
    }
}
