/*
 * Checks RefundViewModel for a signed-out user. A blank reason keeps commit off and a real one
 * turns it on. Committing while signed out only toasts the login prompt and keeps the reason.
 * Voucher images stop at nine, and removing one shifts the rest forward.
 */
package com.zaltabex.module_user.ui.refund

import com.zaltabex.module_user.idle
import com.zaltabex.module_user.signedOut
import com.zaltabex.module_user.toastText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RefundViewModelTest {

    /**
     * Runs before each test, so commitRefund always meets a signed-out user.
     */
    @Before
    fun signOut() = signedOut()

    @Test
    fun aReasonIsNeededAndOnlyASignedInUserSendsIt() {
        val model = RefundViewModel()
        model.setQuestionDetail("   ")
        idle()
        assertFalse(model.canCommit.value)
        model.setQuestionDetail("误购")
        idle()
        assertTrue(model.canCommit.value)
        model.commitRefund()
        idle()
        assertEquals("请先登录", toastText())
        assertEquals("误购", model.questionDetail.value)
    }

    @Test
    fun atMostNineVouchersAndEachRemovesByPosition() {
        val model = RefundViewModel()
        model.setFeedImgData((1..6).map { "img$it" })
        model.setFeedImgData((7..12).map { "img$it" })
        // Six images plus six more make twelve, but only the first nine are kept (img1 to img9);
        // removing position 0 then leaves img2 at the front.
        assertEquals((1..9).map { "img$it" }, model.feedImgData.value)
        model.removeFeedImage(0)
        assertEquals("img2", model.feedImgData.value.first())
    }
}
