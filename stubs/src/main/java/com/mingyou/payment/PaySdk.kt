// Stand-in for the Alipay and WeChat payment SDKs (their apps and payment servers cannot be had here): every payment answers UNPAID, the user leaving the cashier without paying; only a test's own call to answerNextPaymentPaid() makes the next payment answer PAID. Not the real SDKs.
package com.mingyou.payment

import android.os.Handler
import android.os.Looper
import android.util.Log

object PaySdk {

    enum class Answer { PAID, UNPAID }

    @Volatile
    private var paidForTest = false

    /** For a test's own use only: the next payment answers PAID. */
    fun answerNextPaymentPaid() {
        paidForTest = true
    }

    /** Hands the order to the channel's cashier ("zfb" Alipay, "wechat" WeChat); the answer comes on the main looper. */
    fun pay(channel: String, orderInfo: String, callback: (Answer) -> Unit) {
        val answer = if (paidForTest) Answer.PAID else Answer.UNPAID
        paidForTest = false
        Log.i("PaySdk", "$channel pays $orderInfo: $answer")
        Handler(Looper.getMainLooper()).post { callback(answer) }
    }
}
