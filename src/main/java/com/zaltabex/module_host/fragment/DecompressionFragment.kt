/*
 * Shows five game images, and tapping one opens a DoGuestUtil guess dialog with two numbers and a
 * background drawn from the dynamic resources. The two factory overrides hand
 * BaseViewModelFragment2 a fresh MineModel and the inflated FragmentGameBinding. initView wires
 * the taps and initData is empty.
 */
package com.zaltabex.module_host.fragment

import android.view.View

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.zaltabex.module_host.databinding.FragmentGameBinding
import com.zaltabex.module_host.model.MineModel
import com.garrarex.lib_do_guest.DoGuestUtil
import com.garrarex.lib_do_guest.dynamicres.getRemenBg
import com.garrarex.lib_do_guest.dynamicres.getJuhuiBg
import com.garrarex.lib_do_guest.dynamicres.getYuleBg

/**
 * The background and the last argument always travel together here: getRemenBg goes with 1,
 * getJuhuiBg with 2 and getYuleBg with 3.
 */
class DecompressionFragment : BaseViewModelFragment2<MineModel, FragmentGameBinding>() {
    override fun createViewModel(): MineModel {
        return MineModel()
    }


    override fun createViewBinding(): FragmentGameBinding {

        // The binding is inflated with no parent, so it is not attached to a container at this
        // point.
        return FragmentGameBinding.inflate(layoutInflater)
    }

    /**
     * Each listener calls requireActivity() only when tapped, so the dialog is built against
     * whichever activity hosts the fragment at that moment.
     */
    override fun initView(view: View) {
        binding.ivGame1.setOnClickListener {
            DoGuestUtil.showGuessDialog(requireActivity(), 2, getRemenBg(), 1)
        }
        binding.ivGame2.setOnClickListener {
            DoGuestUtil.showGuessDialog(requireActivity(), 1, getJuhuiBg(), 2)
        }
        binding.ivGame3.setOnClickListener {
            DoGuestUtil.showGuessDialog(requireActivity(), 1, getYuleBg(), 3)
        }
        binding.ivGame4.setOnClickListener {
            // This call matches ivGame3 except for the second argument, which is 2 instead of 1.
            DoGuestUtil.showGuessDialog(requireActivity(), 2, getYuleBg(), 3)
        }
        binding.ivGame5.setOnClickListener {
            DoGuestUtil.showGuessDialog(requireActivity(), 3, getRemenBg(), 1)
        }
    }

    /**
     * Nothing is loaded, so this screen's only behavior lives in the click listeners.
     */
    override fun initData() {

    }
}
