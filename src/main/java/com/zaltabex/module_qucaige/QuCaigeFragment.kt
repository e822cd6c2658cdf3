/*
 * Runs a timed song quiz: the view model supplies the song catalogue and a countdown, and the
 * fragment picks up to 100 shuffled songs as questions, plays the current one through
 * VisualizerHelper and offers name choices. Playback, the needle and record animators, the
 * countdown and the play icon change together through startMusic and pauseMusic. A choice or an
 * expired timer pauses play and opens ShowResultDialog, whose buttons lead to onceAgain, toNext or
 * closing the activity. The song lists, current index, correct count and remaining seconds are
 * fields shared by all these paths.
 */
package com.zaltabex.module_qucaige

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2
import com.zaltabex.module_qucaige.databinding.FragmentQucaigeBinding
import com.zaltabex.module_qucaige.databinding.ItemAnswerBinding
import com.zaltabex.module_qucaige.db.dbsheet.SongEntity
import com.zaltabex.module_qucaige.dialog.ResultType
import com.zaltabex.module_qucaige.dialog.ShowResultDialog
import com.zaltabex.module_qucaige.recycler.ViewBindAdapter
import com.zaltabex.module_qucaige.recycler.bindAdapter
import com.zaltabex.module_qucaige.recycler.setOnFastClickListener

class QuCaigeFragment : BaseViewModelFragment2<QucaigeViewModel, FragmentQucaigeBinding>() {
    //乐曲列表
    private val songList = arrayListOf<SongEntity>()//当前题列表
    /**
     * Full catalogue kept apart from songList so wrong options can come from every loaded song,
     * not just the chosen questions.
     */
    private val allSongList = arrayListOf<SongEntity>()//所有歌曲
    /**
     * Grows across questions and retries and is passed to the result dialog.
     */
    private var correctNum = 0//答对题目数量
    /**
     * Index into songList; toNext keeps it within 0..size-1.
     */
    private var currentSongIndex = 0//当前歌曲index
    /**
     * Seconds left, passed to startCountDownTime so a paused question resumes from the remaining
     * time; onceAgain resets it to 60.
     */
    private var countDownNum = 60//倒计时秒数
    private val player: VisualizerHelper by lazy { VisualizerHelper() }
    /**
     * Assigned at the end of the bindAdapter block in initView, before the song observer calls
     * initAnswerList.
     */
    private lateinit var answerAdapter: ViewBindAdapter<SongEntity, ItemAnswerBinding>
    //唱针动画
    private lateinit var changzhenAnimateStart: ValueAnimator
    private lateinit var changzhenAnimateEnd: ValueAnimator
    //唱片动画
    private lateinit var changpianAnimate: ValueAnimator

    override fun initData() {

    }

    override fun createViewModel(): QucaigeViewModel {
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this fragment.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(QucaigeViewModel::class.java)
    }

    override fun createViewBinding(): FragmentQucaigeBinding {
        return FragmentQucaigeBinding.inflate(layoutInflater, null, false)
    }

    override fun initView(containerView: View) {
        //返回按钮布局调整
        binding.btnBack.apply {
            // Pushes the back button below the status bar by setting its top margin to the status
            // bar height.
            val statusBarLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            statusBarLayoutParams.topMargin = BarUtils.getStatusBarHeight()
            layoutParams = statusBarLayoutParams
            setOnFastClickListener {
                requireActivity().finish()
            }
        }
        initChangPianAnimate()
        initChangZhenAnimate()
        binding.ivPlay.setOnFastClickListener {
            playOrPause()
        }
        binding.rclAnswer.bindAdapter<SongEntity, ItemAnswerBinding> {
            onBindView { itemBinding, itemData, _ ->
                itemBinding.tvName.text = itemData.name
                itemBinding.tvName.setBackgroundResource(R.mipmap.btn_player_nor)
            }
            onItemClick { itemBinding, itemData, _ ->
                pauseMusic()
                // Answers are matched by name, so a different entry with the same title also
                // counts as correct.
                if (songList[currentSongIndex].name == itemData.name) {
                    //答案正确
                    itemBinding.tvName.setBackgroundResource(R.mipmap.btn_player_correct)
                    // Pre-increment makes the label show the new total, e.g. 2 correct before
                    // becomes "已累计答对3题".
                    binding.tvCorrect.text = "已累计答对${++correctNum}题"//当前答题正确数量
                    showResult(0)
                } else {
                    //答案错误
                    itemBinding.tvName.setBackgroundResource(R.mipmap.btn_player_wrong)
                    showResult(1)
                }
            }
        }.apply {
            answerAdapter = this
        }
        model.loadSong(requireContext()).observe(this) {
            if (!it.isNullOrEmpty()) {
                allSongList.clear()
                allSongList.addAll(it)
                songList.clear()
                // With 30 loaded songs this keeps all 30 in random order and the label reads
                // "1/30"; with 500 only 100 become questions.
                songList.addAll(it.shuffled().take(100))
                // Safe to index songList here because the empty case goes to the toast branch.
                initAnswerList()
                binding.tvNum.text = "${currentSongIndex + 1}/${songList.size}"
            } else {
                ToastUtils.showShort("歌曲加载失败")
            }
        }
        model.countDownTime.observe(this) {
            countDownNum = it
            binding.tvTime.text = "${countDownNum}S"
            // The timeout result appears when the countdown emits 1, after playback is paused.
            if (countDownNum == 1) {
                pauseMusic()
                showResult(2)
            }
        }

    }

    /**
     * 显示结果
     * @param resultType Int 结果类型
     */
    private fun showResult(@ResultType resultType: Int) {
        // The dialog receives the zero-based index and the correct count at the moment it opens.
        val dialog = ShowResultDialog(requireContext(), resultType, currentSongIndex, correctNum)
        dialog.setOnceAgainListener {
            onceAgain()
        }
        dialog.setToHomeListener {
            requireActivity().finish()
        }
        dialog.setToNextListener {
            toNext()
        }
        dialog.show()
    }

    private fun toNext() {
        //已是最后一首时保持当前下标不越界
        if (currentSongIndex + 1 > songList.size - 1) {
            ToastUtils.showShort("已经通关啦！")
            return
        } else {
            // For example with 30 questions, index 28 moves to 29 and the label reads "30/30".
            currentSongIndex++
            binding.tvNum.text = "${currentSongIndex + 1}/${songList.size}"
            onceAgain()
        }

    }

    private fun onceAgain() {
        //重置时间
        countDownNum = 60
        // Stopping first means the following playOrPause goes to startMusic as long as the player
        // no longer reports isPlaying.
        player.stopMusic()
        binding.tvTime.text = "${countDownNum}S"
        initAnswerList()
        playOrPause()
    }

    /**
     * 初始化答案列表
     */
    private fun initAnswerList() {
        // Other songs are filtered by name and made unique by name, so no wrong option repeats the
        // answer or another option; with fewer than two other titles the list is shorter.
        answerAdapter.dataList.clear()
        // Two random picks of other titles plus the correct song gives three different options.
        answerAdapter.dataList.addAll(allSongList.filter { it.name != songList[currentSongIndex].name }.distinctBy { it.name }.shuffled().take(2))
        answerAdapter.dataList.add(songList[currentSongIndex])
        // Shuffling after adding the answer keeps it from always being the last option.
        answerAdapter.dataList.shuffle()
        answerAdapter.notifyDataSetChanged()
    }

    /**
     * 初始化唱针放下与抬起动画
     */
    private fun initChangZhenAnimate() {
        // The needle swings from -45° onto the record in 300 ms; changzhenAnimateEnd swings it
        // back.
        changzhenAnimateStart = ValueAnimator.ofFloat(-45f, 0f).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addUpdateListener {
                binding.ivPlayBar.rotation = it.animatedValue as Float
            }
        }
        changzhenAnimateEnd = ValueAnimator.ofFloat(0f, -45f).apply {
            duration = 300
            interpolator = LinearInterpolator()
            addUpdateListener {
                binding.ivPlayBar.rotation = it.animatedValue as Float
            }
        }
    }

    /**
     * 初始化播放唱片动画
     */
    private fun initChangPianAnimate() {
        // One full turn of the record every 5 seconds, repeating until paused or cancelled.
        changpianAnimate = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 5000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener {
                binding.ivChangpian.rotation = (it.animatedValue as Float)
            }
        }
    }

    fun playOrPause() {
        // Guards the index into songList while the songs have not loaded or failed to load.
        if (songList.isEmpty()) {
            ToastUtils.showShort("获取歌曲列表失败")
            return
        }
        if (player.isPlaying) {
            pauseMusic()
        } else {
            startMusic()
        }
    }

    private fun startMusic() {
        // Pausing the lift animator first keeps both needle animators from writing the rotation at
        // once.
        changzhenAnimateEnd.pause()
        changzhenAnimateStart.start()
        changpianAnimate.start()
        player.playMusic(
            songList[currentSongIndex].oss_file,
            onErrorListener = { mp, what, extra ->
                ToastUtils.showShort("音乐加载失败，即将播放下一首")
                toNext()
                false
            },
        )
        // Restarts the view model countdown from the saved seconds, not from 60.
        model.startCountDownTime(countDownNum)
        binding.ivPlay.setImageResource(R.mipmap.ic_player_stop)
    }

    private fun pauseMusic() {
        // Cancelling the countdown keeps countDownNum at its last value, which startMusic resumes
        // from.
        model.cancelDownTime()
        player.pauseMusic()
        changzhenAnimateStart.pause()
        changzhenAnimateEnd.start()
        changpianAnimate.pause()
        binding.ivPlay.setImageResource(R.mipmap.ic_player_play)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses the song, animators and timer together.
        pauseMusic()
    }

    override fun onDestroy() {
        // Animators are cancelled before super so their update listeners stop writing to the
        // views.
        player.stopMusic()
        changpianAnimate.cancel()
        changzhenAnimateStart.cancel()
        changzhenAnimateEnd.cancel()
        super.onDestroy()
    }
}
