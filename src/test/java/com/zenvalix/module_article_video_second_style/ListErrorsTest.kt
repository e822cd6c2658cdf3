package com.zenvalix.module_article_video_second_style

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.mingyou.backend.BackendServer
import com.zenvalix.module_article_video_second_style.ui.article.SecondStyleArticleListFragment
import com.zenvalix.module_article_video_second_style.ui.video.SecondStyleVideoListFragment
import com.zenvatro.module_play_video.latestToast
import com.zenvatro.module_play_video.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListErrorsTest {

    private fun show(list: Fragment) {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
    }

    @Test
    fun anErrorCodeAndAFailedRequestShowTheirTips() {
        BackendServer.start()
        // No category: the backend answers with its error code.
        show(SecondStyleArticleListFragment("", ""))
        waitUntil { latestToast() == "错误码:400" }
        // A category id that is no number: the backend refuses the request itself (HTTP 400).
        show(SecondStyleVideoListFragment("", "斯诺克"))
        waitUntil { latestToast() == "请求错误" }
    }
}
