/*
 * No-op callback for a loading dialog event that needs no response.
 */
package com.zenvatro.module_play_video.activity

internal object LoadingDialogEmptyAction : Function0<Unit> {
    override fun invoke() {}
}
