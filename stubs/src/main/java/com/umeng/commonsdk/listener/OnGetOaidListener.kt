// Stand-in for the Umeng common SDK's OAID callback (com.umeng.umsdk:common); not the real library.
package com.umeng.commonsdk.listener

fun interface OnGetOaidListener {
    fun onGetOaid(oaid: String)
}
