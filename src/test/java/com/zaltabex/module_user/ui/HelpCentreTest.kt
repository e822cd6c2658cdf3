/*
 * Drives the help centre's compose screens against the backend: the centre lists sections, a
 * section opens its questions, and a question opens its answer. Screens are found and tapped by
 * the texts their semantics show, and each next screen is built from the intent the previous one
 * recorded. The second test sets a user with a fixed token and opens the refund form through a
 * link inside the answer text. It checks that an empty form cannot be committed, then submits a
 * reason. The reason is expected in the list once the answer screen is paused and resumed.
 */
package com.zaltabex.module_user.ui

import com.mingyou.backend.BackendServer
import com.zaltabex.libbasecoreui.feedback.FeedbackPrevActivity
import com.zaltabex.libbasecoreui.user.UserInfoEntity
import com.zaltabex.libbasecoreui.user.UserInfoUtils
import com.zaltabex.module_user.open
import com.zaltabex.module_user.tap
import com.zaltabex.module_user.texts
import com.zaltabex.module_user.touchText
import com.zaltabex.module_user.type
import com.zaltabex.module_user.ui.helpcenter.HelpCenterActivity
import com.zaltabex.module_user.ui.helpcenter.HelpContentActivity
import com.zaltabex.module_user.ui.helpcenter.HelpDetailActivity
import com.zaltabex.module_user.ui.refund.RefundActivity
import com.zaltabex.module_user.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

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
        // Questions arrive from the backend, so the test polls until the expected one shows.
        waitUntil { "清理缓存会删除我的数据吗？" in detail.texts() }
        detail.tap("清理缓存会删除我的数据吗？")
        val content = open(shadowOf(detail).nextStartedActivity) as HelpContentActivity
        assertTrue(content.texts().contains("不会。清理缓存只清除临时文件，您的账号与游戏记录不受影响。"))
    }

    // Real text measuring, so a touch lands on the link inside the text.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aRefundApplicationWithAReasonJoinsTheRecords() {
        BackendServer.start()
        UserInfoUtils.getInstance().userInfoEntity = UserInfoEntity("9f2d4b6a8c0e1f3a5b7d9c2e4f6a8b01", UserInfoEntity.UserInfo(10002, "星空游用户10002"))
        val detail = Robolectric.buildActivity(HelpDetailActivity::class.java,
            android.content.Intent().putExtra("HelpDetailActivity", "会员问题")).setup().get()
        waitUntil { "如何申请退款？" in detail.texts() }
        detail.tap("如何申请退款？")
        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // later.
        val content = Robolectric.buildActivity(HelpContentActivity::class.java, shadowOf(detail).nextStartedActivity).setup()
        content.get().touchText("【退款申请】")
        val form = open(shadowOf(content.get()).nextStartedActivity) as RefundActivity
        form.tap("提交")
        // Submitting with no reason typed leaves canCommit false.
        assertFalse(form.viewModel.canCommit.value)
        form.type("重复购买了会员")
        form.tap("提交")
        // The form clearing its reason field is the signal the test waits for after submitting.
        waitUntil { form.viewModel.questionDetail.value.isEmpty() }
        // Pausing and resuming is expected to reload the records, which should then include the
        // new reason.
        content.pause().resume()
        waitUntil { content.get().texts().contains("退款理由：重复购买了会员") }
    }
}
