/*
 * Holds videos as LiveData and fills them from one HTTP GET. getVideoList builds the request for a
 * category id and hands a listener to MyOkHttpUtil. On success the listener parses the body with
 * Gson into VideoUtils.VideoResult and publishes search_lists to videoList for any observer.
 */
package com.zenvalix.module_article_video_fourth_style.model

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.zenvalix.module_article_video_fourth_style.net.VideoUtils
import com.zenvalix.module_article_video_fourth_style.util.MyOkHttpUtil

class VideoModel: BaseViewModel2() {
    var videoList = MutableLiveData<List<VideoUtils.VideoInfo>>()

    //获取视频列表
    fun getVideoList(context: Context?,category_id:String) {
        // Only the first page is fetched, with at most 100 items, and category_id goes into the
        // query unchanged.
        MyOkHttpUtil.doGet(context,"http://video-api.example/api/getBsyPlist?page=1&page_size=100&category_id=$category_id", object :
            MyOkHttpUtil.onResponseListener {
            override fun onError() {
                ToastUtils.showLong("请求错误")
            }

            override fun onSucess(resopnse: String) {
                Log.e("onResponse---", resopnse)
                // An empty body is ignored without a toast, and videoList keeps its last value.
                if (!TextUtils.isEmpty(resopnse)) {
                    val result: VideoUtils.VideoResult = GsonUtils.fromJson(resopnse, VideoUtils.VideoResult::class.java)
                    // A non-200 code leaves videoList unchanged and shows the code in a toast
                    // instead.
                    if (result.code==200){
                        videoList.value = result.data.search_lists
                    }else{
                        ToastUtils.showLong("错误码:${result.code}")
                    }

                }
            }

        })
    }


}
