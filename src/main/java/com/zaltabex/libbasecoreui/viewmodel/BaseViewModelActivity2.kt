/*
 * Adds an overridable initData that runs after the parent's onCreate, and so after initView, with
 * binding and model already set.
 */
package com.zaltabex.libbasecoreui.viewmodel

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseViewModelActivity2<VM : BaseViewModel2, VB : ViewBinding> : BaseViewModelActivity<VM, VB>() {

    protected open fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }
}
