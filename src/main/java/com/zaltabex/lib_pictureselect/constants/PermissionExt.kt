/*
 * Asks for gallery access that matches the configured picker mode: image access for PHOTO, video
 * access for VIDEO, general gallery access for any other mode, with allow passed through to the
 * use case.
 */
package com.zaltabex.lib_pictureselect.constants

import androidx.fragment.app.FragmentActivity

import com.zaltabex.lib_pictureselect.config.PhotoConfig
import com.ll.permission.AllowPermissionUseCase

fun requestPermission(activity: FragmentActivity, allow: () -> Unit = {}) {
    when (PhotoConfig.getInstance().mode) {
        PhotoConfig.Mode.PHOTO -> AllowPermissionUseCase.useGalleryImages(activity, allow = allow)
        PhotoConfig.Mode.VIDEO -> AllowPermissionUseCase.useGalleryVideo(activity, allow = allow)
        else -> AllowPermissionUseCase.useGallery(activity, allow = allow)
    }
}
