/*
 * Dice gaming screen that wires its controls to shakeDiceView. Minus and plus call deleteDice and
 * addDice, and tapping the count label calls shakeOneDice. The view reports count changes through
 * a listener that rewrites that label. The label changes only when the view calls that listener,
 * because nothing here sets its text at startup.
 */
package com.sy.module_shake_dice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaltabex.libbasecoreui.mvp.BaseActivity
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.sy.module_shake_dice.databinding.ModuleShakeDiceActivityShakeDiceGamingBinding

class ShakeDiceGamingActivity : BaseActivity() {

    private lateinit var binding : ModuleShakeDiceActivityShakeDiceGamingBinding

    companion object{
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, ShakeDiceGamingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyStatusBarUtils.setStatusBar(this, "#ffffff")
        binding = ModuleShakeDiceActivityShakeDiceGamingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnMinus.setOnClickListener {
            binding.shakeDiceView.deleteDice()
        }
        binding.btnPlus.setOnClickListener {
            binding.shakeDiceView.addDice()
        }

        // The listener is set inside onCreate, before any click can be delivered, so no count
        // change caused by the plus or minus buttons is missed.
        binding.shakeDiceView.setOnDiceNumChangeListener(object : ShakeDiceView.OnDiceNumChangeListener {
            override fun onDiceNumChange(diceNum: Int) {
                binding.tvDiceNum.text = diceNum.toString()
            }
        })
        binding.tvDiceNum.setOnClickListener {
            binding.shakeDiceView.shakeOneDice()
        }
    }
}
