/*
 * Shows the truth-or-dare home screen by setting a white status bar, inflating the activity layout
 * and placing a TruthDareHomeFragment into its container.
 */
package com.sy.module_truth_or_dare

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils

class TruthDareHomeActivity:AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyStatusBarUtils.setStatusBar(this, "#ffffff");
        setContentView(R.layout.module_truthdare_activity_home)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // Replace rather than add, so that only this one fragment occupies the container when the
        // transaction runs.
        ft.replace(R.id.container, TruthDareHomeFragment::class.java, null)
        ft.commit()
    }
}
