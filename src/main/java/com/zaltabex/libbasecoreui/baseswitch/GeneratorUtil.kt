/*
 * Builds random strings from the 62 letters and digits in CHARS; a length of 0 or below gives an
 * empty string.
 */
package com.zaltabex.libbasecoreui.baseswitch

object GeneratorUtil {

    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    /**
     * 生成指定长度的随机字母数字串
     */
    @JvmStatic
    fun randomSequence(length: Int): String {
        // Each character is drawn independently, so characters can repeat.
        return (1..length).map { CHARS.random() }.joinToString("")
    }
}
