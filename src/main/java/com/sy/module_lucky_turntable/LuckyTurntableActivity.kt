/*
 * Entry screen for the turntable game: it sets a white status bar and shows its layout. It has two
 * buttons: back closes this screen, and start opens the gaming screen on top of it.
 */
package com.sy.module_lucky_turntable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.sy.module_lucky_turntable.databinding.ModuleLuckyTurntableActivityLuckyTurntableBinding

class LuckyTurntableActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener uses it; as lateinit, reading it earlier throws.
     */
    private lateinit var binding : ModuleLuckyTurntableActivityLuckyTurntableBinding

    companion object{
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LuckyTurntableActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyStatusBarUtils.setStatusBar(this, "#ffffff")
        binding = ModuleLuckyTurntableActivityLuckyTurntableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnStartGame.setOnClickListener {
            // This screen is not finished here, so leaving the gaming screen returns to it.
            startActivity(Intent(this, LuckyTurntableGamingActivity::class.java))
        }
    }
}
