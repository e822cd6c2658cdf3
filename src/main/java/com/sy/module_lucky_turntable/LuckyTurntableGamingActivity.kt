/*
 * Runs turntable rounds. The start button asks luckyTurntableView to rotate and then hides itself.
 * The view's result callback shows the button again and writes the result text. While the button
 * is hidden it takes no clicks, so it cannot start another spin until the callback has fired.
 */
package com.sy.module_lucky_turntable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.sy.module_lucky_turntable.databinding.ModuleLuckyTurntableActivityLuckyTurntableGamingBinding

class LuckyTurntableGamingActivity : BaseActivity() {

    private lateinit var binding : ModuleLuckyTurntableActivityLuckyTurntableGamingBinding

    companion object{
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LuckyTurntableGamingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyStatusBarUtils.setStatusBar(this, "#ffffff")
        binding = ModuleLuckyTurntableActivityLuckyTurntableGamingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnStartGame.setOnClickListener {
            LogUtils.d("开始转转盘")
            binding.luckyTurntableView.startRotation()
            // INVISIBLE keeps the button's layout space, so nearby views do not shift while it is
            // hidden.
            binding.btnStartGame.visibility = View.INVISIBLE
        }
        binding.luckyTurntableView.setOnResultListener(object : OnResultListener {
            override fun onResult(resultStr: String) {
                // From the first result on, the button keeps this image for every later round,
                // because nothing here restores the first one.
                binding.btnStartGame.setImageResource(R.mipmap.module_lucky_turntable_btn_zlyc)
                binding.btnStartGame.visibility = View.VISIBLE
                binding.tvResult.text = resultStr
            }
        })
    }
}
