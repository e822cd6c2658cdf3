/*
 * Cleanup result for a Compose DisposableEffect: when the effect is disposed, it detaches the
 * given observer from the owner's lifecycle.
 */
package com.zenvatro.module_play_video.activity

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class VideoListPageDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
