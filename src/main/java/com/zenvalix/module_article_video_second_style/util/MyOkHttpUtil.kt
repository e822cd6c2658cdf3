package com.zenvalix.module_article_video_second_style.util

import android.content.Context
import com.zenvalix.module_article_video_fourth_style.util.MyOkHttpUtil as FourthStyleHttp

/**
 * Same requests as the fourth style's MyOkHttpUtil (callbacks on the main thread); only the listener
 * takes a nullable response.
 */
object MyOkHttpUtil {

    interface onResponseListener {
        fun onError()
        fun onSucess(resopnse: String?)
    }

    /**
     * context may be null and is passed through unchanged.
     */
    @JvmStatic
    fun doGet(context: Context?, url: String, listener: onResponseListener) {
        FourthStyleHttp.doGet(context, url, object : FourthStyleHttp.onResponseListener {
            override fun onError() = listener.onError()

            // The fourth style hands over a non-null String, so this path never passes null on.
            override fun onSucess(resopnse: String) = listener.onSucess(resopnse)
        })
    }
}
