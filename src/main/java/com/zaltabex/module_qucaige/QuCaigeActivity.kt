/*
 * Shows QuCaigeFragment in R.id.container. First the layout is inflated and the status bar is set
 * to #00FFFFFF, whose alpha of 00 makes it transparent. Then a new fragment instance replaces
 * whatever the container holds, and this happens on every onCreate.
 */
package com.zaltabex.module_qucaige

import android.os.Bundle

import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.zaltabex.module_qucaige.databinding.ActivityQucaigeBinding

class QuCaigeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityQucaigeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyStatusBarUtils.setStatusBarWhite(this, "#00FFFFFF");
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, QuCaigeFragment::class.java, null)
        transaction.commit()
    }
}
