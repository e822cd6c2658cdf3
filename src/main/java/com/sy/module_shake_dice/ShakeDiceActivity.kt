/*
 * Entry screen for the dice game with a white status bar. Back finishes it; start opens the dice
 * gaming screen, and this screen stays on the back stack.
 */
package com.sy.module_shake_dice

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.sy.module_shake_dice.databinding.ModuleShakeDiceActivityShakeDiceBinding

class ShakeDiceActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; as lateinit, any earlier access throws.
     */
    private lateinit var binding : ModuleShakeDiceActivityShakeDiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyStatusBarUtils.setStatusBar(this, "#ffffff")
        binding = ModuleShakeDiceActivityShakeDiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnStartGame.setOnClickListener {
            startActivity(Intent(this, ShakeDiceGamingActivity::class.java))
        }
    }
}
