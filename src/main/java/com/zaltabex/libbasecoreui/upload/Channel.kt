package com.zaltabex.libbasecoreui.upload

/**
 * 归因上报渠道，名称即后台上报开关的键
 */
enum class Channel { OPPO, VIVO, XIAOMI, Huawei, HONOR }
