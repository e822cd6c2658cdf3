/*
 * Maps each Huawei report kind to a fixed integer code held in value: activation 1, retention 3,
 * pay 4, register 7.
 */
package com.zaltabex.libbasecoreui.upload.huawei

sealed class HuaweiDataType(val value: Int) {

    /**
     * 激活上报数据类型标识
     */
    data object Activation : HuaweiDataType(1)

    /**
     * 支付上报数据类型标识
     */
    data object Pay : HuaweiDataType(4)

    /**
     * 注册上报数据类型标识
     */
    data object Register : HuaweiDataType(7)

    /**
     * 次留上报数据类型标识
     */
    data object Retention : HuaweiDataType(3)
}
