package com.zaltabex.libbasecoreui.upload.vivo

/**
 * vivo 转化类型，名称即上报的 cvType
 */
enum class VivoDataType { ACTIVATION, RETENTION_1, REG, PAY }
