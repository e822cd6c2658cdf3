/*
 * Event payload that holds one code from EventBusConstants.
 */
package com.zaltabex.libbasecoreui.data.entity.eventbus

data class EventEntity(val code: Int)
