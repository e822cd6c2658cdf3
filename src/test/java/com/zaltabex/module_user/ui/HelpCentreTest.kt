package com.zaltabex.module_user.ui

import com.mingyou.backend.BackendServer
import com.zaltabex.libbasecoreui.feedback.FeedbackPrevActivity
import com.zaltabex.module_user.open
import com.zaltabex.module_user.tap
import com.zaltabex.module_user.texts
import com.zaltabex.module_user.ui.helpcenter.HelpCenterActivity
import com.zaltabex.module_user.ui.helpcenter.HelpContentActivity
import com.zaltabex.module_user.ui.helpcenter.HelpDetailActivity
import com.zaltabex.module_user.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpCentreTest {

    @Test
    fun aSectionToItsQuestionsToAnAnswer() {
        BackendServer.start()
        val centre = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        assertTrue(centre.texts().containsAll(listOf("会员问题", "广告问题", "使用问题")))
        centre.tap("意见反馈")
        assertEquals(FeedbackPrevActivity::class.java.name, shadowOf(centre).nextStartedActivity.component!!.className)
        centre.tap("使用问题")
        val detail = open(shadowOf(centre).nextStartedActivity) as HelpDetailActivity
        waitUntil { "清理缓存会删除我的数据吗？" in detail.texts() }
        detail.tap("清理缓存会删除我的数据吗？")
        val content = open(shadowOf(detail).nextStartedActivity) as HelpContentActivity
        assertTrue(content.texts().contains("不会。清理缓存只清除临时文件，您的账号与游戏记录不受影响。"))
    }
}
