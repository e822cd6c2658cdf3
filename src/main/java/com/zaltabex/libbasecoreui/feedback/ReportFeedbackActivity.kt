/*
 * The same feedback form as its parent; only pageTitle changes, and that value is also sent as the
 * title.
 */
package com.zaltabex.libbasecoreui.feedback

/**
 * 举报反馈：与反馈表单相同，以"举报反馈"为标题提交
 */
class ReportFeedbackActivity : ThreeFeedbackActivity() {

    override val pageTitle = "举报反馈"
}
