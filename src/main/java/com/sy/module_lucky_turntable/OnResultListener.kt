/*
 * Single-method callback that passes a result string to the gaming screen.
 */
package com.sy.module_lucky_turntable

interface OnResultListener {
    fun onResult(resultStr: String)
}
