package com.zaltabex.libbasecoreui.upload.xiaomi

/**
 * 小米转化类型，名称即上报的 conv_type
 */
enum class XmDataType { APP_ACTIVE_NEW, APP_RETENTION, APP_REGISTER, APP_PAY, APP_ADDICTION }
