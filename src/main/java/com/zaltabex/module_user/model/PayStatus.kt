package com.zaltabex.module_user.model

/**
 * 订单查询结果：code 为订单状态，2 已支付
 */
data class PayStatus(val code: Int)
