/*
 * Shows a full-screen result dialog that ignores outside touches, built from a result type, a
 * zero-based level and a correct-answer count. onCreate picks the image, texts and visible rows
 * from the result type. Each of the three buttons runs at most one callback registered through the
 * setters, then dismisses the dialog.
 */
package com.zaltabex.module_qucaige.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.zaltabex.module_qucaige.R
import com.zaltabex.module_qucaige.databinding.DialogShowResultBinding
import com.zaltabex.module_qucaige.recycler.hide
import com.zaltabex.module_qucaige.recycler.setOnFastClickListener
import com.zaltabex.module_qucaige.recycler.show

class ShowResultDialog(context: Context, @ResultType val resultType: Int, val level: Int, val correctNum: Int) :
    Dialog(context, R.style.StyleBaseDialog) {

    /**
     * Each callback stays null until its setter runs. A click with no callback set still dismisses
     * the dialog.
     */
    private var onceAgainListener: (() -> Unit)? = null
    private var toHomeListener: (() -> Unit)? = null
    private var toNextListener: (() -> Unit)? = null
    private lateinit var binding: DialogShowResultBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogShowResultBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        setCanceledOnTouchOutside(false)
        // Closing always counts as going home, whatever the result type.
        binding.btnClose.setOnFastClickListener {
            toHomeListener?.invoke()
            dismiss()
        }

        // level is zero-based, so level 0 is shown as Level-1.
        binding.tvLevel.text = "Level-${level+1}"
        binding.tvAnswerNum.text = "本次共答对${correctNum}题，再接再厉"
        // 0: answered correctly, 1: answered wrong, 2: time is up
        when (resultType) {
            // After a correct answer, the bottom action and the answer count are hidden, so only
            // the complete button is left.
            0 -> {
                binding.ivBg.setImageResource(R.mipmap.img_victory)
                binding.tvBottom.hide()
                binding.tvAnswerNum.hide()
                binding.btnComplete.text = "下一关"
                binding.tvCenterTip.text = "正确！"
            }
            1 -> {
                binding.ivBg.setImageResource(R.mipmap.img_fail)
                binding.tvBottom.show()
                binding.tvAnswerNum.show()
                binding.btnComplete.text = "下一关"
                binding.tvCenterTip.text = "哎呀，答错了！"
                binding.tvBottom.text = "再来一次"
                binding.tvBottom.setCompoundDrawablesWithIntrinsicBounds(
                   R.mipmap.ic_shauxin,
                    0,
                    0,
                    0
                )

            }
            2 -> {
                binding.ivBg.setImageResource(R.mipmap.img_fail)
                binding.tvBottom.show()
                binding.tvAnswerNum.show()
                binding.btnComplete.text = "重新开始"
                binding.tvCenterTip.text = "时间到！"
                binding.tvBottom.text = "回到首页"
                binding.tvBottom.setCompoundDrawablesWithIntrinsicBounds(
                   R.mipmap.ic_fanhui,
                    0,
                    0,
                    0
                )
            }
        }
        // This button restarts only when time is up; for types 0, 1 and any other value it goes to
        // the next level.
        binding.btnComplete.setOnFastClickListener {
            if (resultType == 2){
                onceAgainListener?.invoke()
            }else{
                toNextListener?.invoke()
            }
            dismiss()
        }
        // Mirrors the button above: home after a time-out, otherwise retry.
        binding.tvBottom.setOnFastClickListener {
            if (resultType == 2){
                toHomeListener?.invoke()
            }else{
                onceAgainListener?.invoke()
            }
            dismiss()
        }
    }

    /**
     * The click lambdas read these fields only when clicked, so the setters may run before or
     * after the dialog is shown.
     */
    fun setOnceAgainListener(onceAgainListener: () -> Unit) {
        this.onceAgainListener = onceAgainListener
    }

    fun setToHomeListener(toHomeListener: () -> Unit) {
        this.toHomeListener = toHomeListener
    }

    fun setToNextListener(toNextListener: () -> Unit) {
        this.toNextListener = toNextListener
    }
}
