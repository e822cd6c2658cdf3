/*
 * Callback that forwards each invocation to the wrapped onBack function.
 */
package com.zenvatro.module_play_video.activity

internal class VideoListPageBackAction(
    private val onBack: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        onBack.invoke()
    }
}
