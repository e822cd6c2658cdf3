/*
 * Builds a view-count label from a random whole number; for min 10 and max 20 the number is 10 to
 * 19.
 */
package com.zenvalix.module_article_video_fourth_style.util

class RandomUtil {
    companion object {
        @JvmStatic
        fun getRandomNum(min: Int, max: Int): String {
            val random_val = Math.random() * (max - min) + min
            val value = random_val.toInt()
            return "${value}人浏览过"
        }
    }
}
