/*
 * Base screen that lazily creates one LoadingDialog per activity and reuses it. Showing skips a
 * dialog that is already visible, and hiding does nothing before the first show. checkAppUpdate
 * only logs.
 */
package com.zaltabex.libbasecoreui.mvp

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.dialog.LoadingDialog

open class BaseActivity : AppCompatActivity() {

    private var loadingDialog: LoadingDialog? = null

    /**
     * 检查更新：没有更新服务，只记录日志
     */
    fun checkAppUpdate() {
        LogUtils.d("checkAppUpdate: 暂无更新服务")
    }

    fun showLoadingDialog() {
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }
}
