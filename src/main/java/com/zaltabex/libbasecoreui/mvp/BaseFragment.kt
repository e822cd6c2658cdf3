/*
 * Handles the loading dialog the same way as BaseActivity, but creates it through requireContext,
 * so the first show must happen while the fragment is attached.
 */
package com.zaltabex.libbasecoreui.mvp

import androidx.fragment.app.Fragment
import com.zaltabex.libbasecoreui.dialog.LoadingDialog

open class BaseFragment : Fragment() {

    private var loadingDialog: LoadingDialog? = null

    fun showLoadingDialog() {
        val dialog = loadingDialog ?: LoadingDialog(requireContext()).also { loadingDialog = it }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }
}
