/*
 * Activity base that builds each screen in a fixed order in onCreate: ARouter fills annotated
 * fields from the route, the subclass's binding becomes the content view, the view model is
 * created, then initView runs, so initView can use binding, model and those fields. showToast
 * shows a short toast through ToastUtils.
 */
package com.zaltabex.libbasecoreui.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.mvp.BaseActivity

abstract class BaseViewModelActivity<VM : ViewModel, VB : ViewBinding> : BaseActivity() {

    protected lateinit var binding: VB

    protected lateinit var model: VM

    protected abstract fun createViewModel(): VM

    protected abstract fun createViewBinding(): VB

    protected abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注入路由参数
        ARouter.getInstance().inject(this)
        binding = createViewBinding()
        setContentView(binding.root)
        model = createViewModel()
        initView()
    }

    fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }
}
