/*
 * Shows the FragmentPageThreeBinding layout as it is: it supplies a MineModel and the inflated
 * binding to the base class. Neither hook touches the views or loads data.
 */
package com.zaltabex.module_host.fragment

import android.view.View

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.zaltabex.module_host.databinding.FragmentPageThreeBinding
import com.zaltabex.module_host.model.MineModel

class FragmentPage3 : BaseViewModelFragment2<MineModel, FragmentPageThreeBinding>() {
    override fun createViewModel(): MineModel {
        return MineModel()
    }


    override fun createViewBinding(): FragmentPageThreeBinding {
        return FragmentPageThreeBinding.inflate(layoutInflater)
    }

    /**
     * No listeners are attached, so the layout is not interactive from code.
     */
    override fun initView(view: View) {

    }

    override fun initData() {

    }
}
