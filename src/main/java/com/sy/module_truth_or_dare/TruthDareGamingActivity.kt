/*
 * Runs one truth-or-dare round. The launching intent supplies a game type and a user array; the
 * screen gives each user an avatar, shows them in a horizontal list and asks the view model for
 * questions of the matching kind. Pressing start runs a timed loop on the handler that keeps
 * jumping to random users. After about four seconds it hides the list and shows a random question.
 * Either rating button then resets the screen for the next round.
 */
package com.sy.module_truth_or_dare

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelActivity2
import com.sy.module_truth_or_dare.databinding.ModuleTruthdareActivityGamingBinding
import com.sy.module_truth_or_dare.databinding.ModuleTruthdareItemUserBinding
import com.sy.module_truth_or_dare.model.TruthDareViewModel
import com.sy.module_truth_or_dare.recycler.bindAdapter
import com.sy.module_truth_or_dare.recycler.dp2px
import com.sy.module_truth_or_dare.recycler.hide
import com.sy.module_truth_or_dare.recycler.setOnFastClickListener
import com.sy.module_truth_or_dare.recycler.show
import kotlin.jvm.JvmStatic
import kotlin.random.Random

/**
 * 游戏界面
 */
class TruthDareGamingActivity : BaseViewModelActivity2<TruthDareViewModel, ModuleTruthdareActivityGamingBinding>() {

    /**
     * Set when start is pressed. The handler measures elapsed time from it to decide when the pick
     * ends.
     */
    private var startTime = 0L

    /**
     * A missing extra gives 0, which equals TYPE_TRUTH.
     */
    private val type: Int by lazy {
        intent.getIntExtra("TYPE_TRUTH_DARE", 0)
    }
    /**
     * Null when the extra is absent. Each element is cast back to User, matching the array that
     * show() stores.
     */
    private val users: MutableList<User>? by lazy {
        intent.getParcelableArrayExtra("USER")?.map { it as User }?.toMutableList()
    }

    /**
     * Replaced by the view model observer and empty until that data arrives.
     */
    private var questions: List<String> = emptyList()

    // Picks a random user every 100 ms until 4 seconds have passed, then shows a random question
    val scrollHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 100) {
                val list = users ?: return
                val position = Random.nextInt(list.size)
                val pickedUser = list[position]
                binding.rclUsers.scrollToPosition(position)
                binding.tvUser.text = pickedUser.name
                binding.tvUser.setCompoundDrawablesRelativeWithIntrinsicBounds(0, pickedUser.resid, 0, 0)
                // For example, with the start at time 0, messages near 0, 100 and so on up to 3900
                // ms keep the loop going. The first one handled at 4000 ms or later ends it,
                // giving roughly forty random picks.
                if (System.currentTimeMillis() - startTime < 4000) {
                    sendEmptyMessageDelayed(100, 100)
                } else {
                    binding.rclUsers.hide()
                    binding.grouPick.show()
                    binding.tvText.text = questions[Random.nextInt(questions.size)]
                }
            }
        }
    }

    companion object {

        const val TYPE_TRUTH = 0;
        const val TYPE_DARE = 1;

        @JvmStatic
        fun show(context: Context, typeTruthDare: Int, users: List<User>) {
            val intent = Intent(context, TruthDareGamingActivity::class.java)
            intent.putExtra("TYPE_TRUTH_DARE", typeTruthDare)
            // Stored as an array, which is why the users property reads it with
            // getParcelableArrayExtra.
            intent.putExtra("USER", users.toTypedArray())
            context.startActivity(intent)
        }
    }

    override fun createViewModel(): TruthDareViewModel =
            ViewModelProvider(this, this.defaultViewModelProviderFactory).get(TruthDareViewModel::class.java)

    override fun createViewBinding(): ModuleTruthdareActivityGamingBinding = ModuleTruthdareActivityGamingBinding.inflate(layoutInflater)

    override fun initView() {

        MyStatusBarUtils.setStatusBar(this, "#ffffff")

        if (users.isNullOrEmpty()) {
            ToastUtils.showShort("用户不能为空")
            return
        }

        // Writes resid onto the shared User objects before the adapter and handler read it. Gender
        // 0 takes avatars 1 to 5 and any other gender takes 6 to 10, cycling by index. For
        // example, index 6 gets 2 or 7.
        users?.forEachIndexed { index, user ->
            if (user.gender == 0) {
                user.resid = resources.getIdentifier("module_truthdare_wj_${index % 5 + 1}", "mipmap", packageName)
            } else {
                user.resid = resources.getIdentifier("module_truthdare_wj_${index % 5 + 6}", "mipmap", packageName)
            }
        }

        binding.btnBack.setOnFastClickListener { finish() }
        binding.btnDissatisfied.setOnFastClickListener { toNext() }
        binding.btnsatisfied.setOnFastClickListener { toNext() }

        binding.rclUsers.bindAdapter<User, ModuleTruthdareItemUserBinding> {
            layoutManger = LinearLayoutManager(this@TruthDareGamingActivity, RecyclerView.HORIZONTAL, false)
            dataList = users
            onBindView { viewBinding, data, pos ->
                viewBinding.tvUser.text = data.name
                viewBinding.tvUser.setCompoundDrawablesRelativeWithIntrinsicBounds(0, data.resid, 0, 0)
            }
            addItemDecoration { outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State ->
                val position: Int = parent.getChildAdapterPosition(view);
                // Only the last item gets a 24 dp right margin. When users is null the fallback
                // makes the target position 0.
                if (position == (users?.size ?: 1) - 1) {
                    outRect.right = dp2px(this@TruthDareGamingActivity, 24)
                }
            }
        }

        binding.btnStartGame.setOnFastClickListener {
            // The message is handled only after this click handler returns, so startTime below is
            // already set when the first time check runs.
            scrollHandler.sendEmptyMessage(100)
            binding.tvUser.show()
            binding.btnStartGame.hide()
            if (type == TYPE_TRUTH) {
                binding.tvText.setBackgroundResource(R.mipmap.module_truthdare_bg_zxh)
            } else {
                binding.tvText.setBackgroundResource(R.mipmap.module_truthdare_bg_dmx)
            }
            startTime = System.currentTimeMillis()
        }

        // Observing with this activity ties updates to its lifecycle, so questions only change
        // while the screen is alive.
        model.allData.observe(this) {
            if (it != null) {
                questions = it
            }
        }
        // The chosen loader must match type so the questions fit the background set at start.
        if (type == TYPE_TRUTH) {
            model.getAllTruth(this)
        } else {
            model.getAllDare(this)
        }
    }

    override fun onDestroy() {
        // A pick still running would keep re-posting and hold the closed screen.
        scrollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Restores the state from before start: list visible, text cleared, start button back, result
     * group and picked user hidden, and the neutral background shown.
     */
    private fun toNext() {
        binding.rclUsers.show()
        binding.tvText.text = ""
        binding.btnStartGame.show()
        binding.grouPick.hide()
        binding.tvUser.hide()
        binding.tvText.setBackgroundResource(R.mipmap.module_truthdare_bg_zxhdmx)
    }

}
