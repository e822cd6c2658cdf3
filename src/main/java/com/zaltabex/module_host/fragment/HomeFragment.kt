/*
 * A home grid of six image buttons, each opening a different game screen or dialog. The screens
 * are TruthDarePickNameActivity in two modes, dice, turntable, QuCaigeActivity and the DoGuestUtil
 * guess dialog. The base class receives a MineModel and the inflated binding from the factory
 * overrides.
 */
package com.zaltabex.module_host.fragment

import android.content.Intent
import android.view.View

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.zaltabex.module_host.databinding.FragmentHomeBinding
import com.zaltabex.module_host.model.MineModel
import com.zaltabex.module_qucaige.QuCaigeActivity
import com.sy.module_lucky_turntable.LuckyTurntableGamingActivity
import com.sy.module_shake_dice.ShakeDiceGamingActivity
import com.sy.module_truth_or_dare.TruthDarePickNameActivity
import com.garrarex.lib_do_guest.DoGuestUtil
import com.garrarex.lib_do_guest.dynamicres.getRemenBg

class HomeFragment : BaseViewModelFragment2<MineModel, FragmentHomeBinding>() {
    override fun createViewModel(): MineModel {
        return MineModel()
    }


    override fun createViewBinding(): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(layoutInflater)
    }

    /**
     * iv1 and iv3 open the same screen and differ only in the mode number, 0 versus 1. show takes
     * a Context, while the other helpers take the activity.
     */
    override fun initView(view: View) {
        binding.iv1.setOnClickListener {
            TruthDarePickNameActivity.show(requireContext(), 0)
        }
        binding.iv2.setOnClickListener {
            ShakeDiceGamingActivity.start(requireActivity())
        }

        binding.iv3.setOnClickListener {
            TruthDarePickNameActivity.show(requireContext(), 1)
        }

        binding.iv4.setOnClickListener {
            LuckyTurntableGamingActivity.start(requireActivity())
        }
        binding.iv5.setOnClickListener {
            // A plain explicit Intent is used, so no extras are passed, unlike the helper calls
            // around it.
            startActivity(Intent(requireActivity(), QuCaigeActivity::class.java))
        }

        binding.iv6.setOnClickListener {
            // This is mode 0 with getRemenBg and last argument 1, the same background pairing
            // DecompressionFragment uses for its modes 2 and 3.
            DoGuestUtil.showGuessDialog(requireActivity(), 0, getRemenBg(), 1)
        }
    }

    /**
     * There is nothing to load, so all behavior lives in the click listeners.
     */
    override fun initData() {

    }
}
