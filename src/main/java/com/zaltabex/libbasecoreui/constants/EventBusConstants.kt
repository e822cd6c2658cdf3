/*
 * Defines distinct integer codes, 1 to 7, that are carried as EventEntity.code.
 */
package com.zaltabex.libbasecoreui.constants

object EventBusConstants {
    const val LOGIN_SUCCESS = 1
    const val REGISTER_SUCCESS = 2
    const val LOGIN_OUT = 3
    const val DELETE_USER = 4
    const val UPDATE_USER_INFO = 5
    const val PAY_SUCCESS = 6
    const val PAY_ERROR = 7
}
