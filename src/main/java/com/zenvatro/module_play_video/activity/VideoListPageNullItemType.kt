/*
 * Content-type function that returns null for any item it is given.
 */
package com.zenvatro.module_play_video.activity

object VideoListPageNullItemType : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
