/*
 * Returns a random int as a String; with min 3 and max 5 it gives "3" or "4".
 */
package com.zaltabex.module_host.utils

class RandomUtil {
    companion object {
        @JvmStatic
        fun getRandomNum(min:Int, max:Int ):String{
            val num = (min + Math.random() * ( max - min )).toInt()
            return "$num"
        }
    }
}
