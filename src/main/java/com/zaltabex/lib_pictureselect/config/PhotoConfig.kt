/*
 * A single shared PhotoConfig holds the media Mode. PhotoSelectorBuilder.listener writes it before
 * each pick, so it reflects the latest request.
 */
package com.zaltabex.lib_pictureselect.config

/**
 * 选择器的共享配置：当前选择的媒体类型（PHOTO 图片、VIDEO 视频、ALL 图片和视频）
 */
class PhotoConfig private constructor() {

    enum class Mode { PHOTO, VIDEO, ALL }

    var mode: Mode = Mode.PHOTO

    companion object {
        private val instance = PhotoConfig()

        @JvmStatic
        fun getInstance(): PhotoConfig = instance
    }
}
