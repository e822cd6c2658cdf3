/*
 * Fragment base that creates its binding in onCreateView and returns its root, then in
 * onViewCreated creates the view model and calls initView and initData in that order.
 * createViewBinding gets no inflater or container, so subclasses inflate without a parent; model
 * is unset until onViewCreated.
 */
package com.zaltabex.libbasecoreui.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zaltabex.libbasecoreui.mvp.BaseFragment

abstract class BaseViewModelFragment2<VM : BaseViewModel2, VB : ViewBinding> : BaseFragment() {

    protected lateinit var binding: VB

    protected lateinit var model: VM

    protected abstract fun createViewModel(): VM

    protected abstract fun createViewBinding(): VB

    protected abstract fun initView(rootView: View)

    protected abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = createViewModel()
        initView(view)
        initData()
    }
}
