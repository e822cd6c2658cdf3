/*
 * Builds the truth-or-dare home screen, which has back, truth and dare buttons. The base class
 * gets the view model and binding from the two factory methods, and initView wires the buttons.
 */
package com.sy.module_truth_or_dare

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.sy.module_truth_or_dare.databinding.ModuleTruthdareFragmentHomeBinding
import com.sy.module_truth_or_dare.model.TruthDareViewModel
import com.sy.module_truth_or_dare.recycler.setOnFastClickListener

class TruthDareHomeFragment : BaseViewModelFragment2<TruthDareViewModel, ModuleTruthdareFragmentHomeBinding>() {
    override fun createViewModel(): TruthDareViewModel {
        return ViewModelProvider(this, defaultViewModelProviderFactory).get(TruthDareViewModel::class.java)
    }

    override fun createViewBinding(): ModuleTruthdareFragmentHomeBinding {
        // The view is inflated without a parent, so attaching it is left to the caller.
        return ModuleTruthdareFragmentHomeBinding.inflate(layoutInflater, null, false)
    }

    override fun initView(containerView: View) {

        // Finishing the host activity closes the whole home screen instead of popping a single
        // fragment.
        binding.btnBack.setOnFastClickListener {
            requireActivity().finish()
        }

        // The dare and truth buttons both open the name picker and differ only in the mode
        // constant they pass.
        binding.btnDare.setOnFastClickListener {
            TruthDarePickNameActivity.show(requireContext(), TruthDareGamingActivity.TYPE_DARE)
        }

        binding.btnTruth.setOnFastClickListener {
            TruthDarePickNameActivity.show(requireContext(), TruthDareGamingActivity.TYPE_TRUTH)
        }

    }

    /**
     * Nothing is loaded here because the screen is static.
     */
    override fun initData() {

    }

}
