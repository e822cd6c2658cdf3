/*
 * Base activity that asks each subclass for its BaseViewModel once, in onCreate, after the base
 * class setup.
 */
package com.zaltabex.module_user.activity

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel

/**
 * 用户模块页面的基类：子类给出页面的 BaseViewModel；加载框、提示
 */
abstract class UserViewModelBaseActivity : BaseActivity() {

    /**
     * Usable only after onCreate; earlier access throws UninitializedPropertyAccessException.
     */
    protected lateinit var baseViewModel: BaseViewModel

    abstract fun setBaseViewModel(): BaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseViewModel = setBaseViewModel()
    }

    fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }
}
