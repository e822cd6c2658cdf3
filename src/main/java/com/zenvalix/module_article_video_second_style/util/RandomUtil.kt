/*
 * Draws a random count and appends a fixed viewer-count suffix; min=10, max=20 gives 10 to 19.
 */
package com.zenvalix.module_article_video_second_style.util

class RandomUtil {

    companion object {
        /** 获取随机浏览人数*/
        @JvmStatic
        fun getRandomNum(min: Int, max: Int): String =
            "${(Math.random() * (max - min) + min).toInt()}人浏览过"
    }
}
