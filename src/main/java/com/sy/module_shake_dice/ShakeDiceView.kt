/*
 * Draws a column of dice while idle and, when the phone is shaken, rolls them into random,
 * non-overlapping spots with a fly-in and spin animation. Accelerometer samples above a threshold
 * post a message to a background handler thread, which posts shakeOneDice back to the UI thread.
 * shakeOneDice sets isGameStart, builds fresh DiceData in diceSelectList and starts one
 * AnimatorSet whose listeners move each die's animateRect and write the shared rotateDegree.
 * setDiceNum clamps the count and returns to the idle column. The sensor is registered on attach;
 * on detach it is unregistered and the thread is quit.
 */
package com.sy.module_shake_dice

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.blankj.utilcode.util.LogUtils
import kotlin.random.Random

class ShakeDiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set to 54dp in init, and diceWidth is copied from it, so each die is square.
     */
    private var diceWidth = 0//骰子宽度
    private var diceHeight = 0//骰子高度

    private val diceSpacing = dp2px(6)//item之间的间距
    /**
     * Kept within minNum..maxNum by setDiceNum; the default shows 6 dice.
     */
    private var diceNum = 6//骰子数量
    private val minNum = 1//最小骰子数
    private val maxNum = 10//最大骰子数

    /**
     * Index 0..5 holds faces 1..6, so a face index from Random.nextInt(6) maps straight to a
     * bitmap.
     */
    private val dicePicList = arrayListOf<Bitmap>()//骰子的点数图片
    /**
     * Cleared and rebuilt on every roll; while isGameStart is true, onDraw reads indices 0 until
     * diceNum, so it must hold at least diceNum entries then.
     */
    private val diceSelectList = arrayListOf<DiceData>()//选中骰子的数据

    private var sensorManager: SensorManager? = null
    private val SENSOR_SHAKE = 100//摇动事件
    private val handlerThread by lazy {
        HandlerThread("ShakeDiceView_Thread")
    }
    private lateinit var diceHandler: Handler
    private var animateSet = AnimatorSet()
    private val animates = arrayListOf<Animator>()
    /**
     * A single angle is shared by every die, so all dice turn by the same amount in each frame.
     */
    private var rotateDegree = 0
    private var isGameStart = false

    private var listener: OnDiceNumChangeListener? = null

    private val sensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent) {
            val values = sensorEvent.values
            val x = values[0]
            val y = values[1]
            val z = values[2]
            // Accelerometer values are in m/s² and include gravity (about 9.8), so a phone lying
            // still stays under 16. A strong shake can cross it on several samples, and each one
            // posts a message.
            val shakeThreshold = 16 //传感器的监听阈值，如果过于灵敏就可以把数值调大点
            if (Math.abs(x) > shakeThreshold || Math.abs(y) > shakeThreshold || Math.abs(z) > shakeThreshold) {
                diceHandler.sendEmptyMessage(SENSOR_SHAKE)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    init {
        diceHeight = dp2px(54)
        diceWidth = diceHeight
        sensorManager = ContextCompat.getSystemService(context, SensorManager::class.java) as SensorManager
        //摇动事件在后台线程中处理
        handlerThread.start()
        diceHandler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == SENSOR_SHAKE) {
                    // The roll itself is handed to the UI thread, which alone touches
                    // diceSelectList and the animators, as onDraw and setDiceNum do.
                    this@ShakeDiceView.post { shakeOneDice() }
                    LogUtils.d("摇一次")
                }
            }
        }
        //初始化6个骰子图片
        initPicList(context)
    }

    /**
     * The order of these adds fixes which face each index shows.
     */
    private fun initPicList(context: Context) {
        dicePicList.add(getBitmapFromDrawable(context, R.mipmap.module_shake_dice_sz_1))
        dicePicList.add(getBitmapFromDrawable(context, R.mipmap.module_shake_dice_sz_2))
        dicePicList.add(getBitmapFromDrawable(context, R.mipmap.module_shake_dice_sz_3))
        dicePicList.add(getBitmapFromDrawable(context, R.mipmap.module_shake_dice_sz_4))
        dicePicList.add(getBitmapFromDrawable(context, R.mipmap.module_shake_dice_sz_5))
        dicePicList.add(getBitmapFromDrawable(context, R.mipmap.module_shake_dice_sz_6))
    }


    override fun onDraw(canvas: Canvas) {
        // Idle layout example: height 1000px at density 2, so dice are 108px and the spacing is
        // 12px; 6 dice give a total of 720 and a top of 140. The total includes one spacing after
        // the last die.
        if (!isGameStart) {
            //骰子的总长度，N个
            val diceTotalHeight = (diceHeight + diceSpacing) * diceNum
            //居中显示
            var y = (measuredHeight - diceTotalHeight) / 2
            // When the column is taller than the view, it starts at the top and runs past the
            // bottom.
            if (y < 0) y = 0
            for (i in 0 until diceNum) {
                canvas.drawBitmap(
                    dicePicList[i % dicePicList.size],
                    (measuredWidth - diceWidth) / 2f, y + (diceHeight + diceSpacing) * i * 1f, null
                )
            }
            return
        }
        // save and restore keep each die's rotation about its own centre from adding to the next
        // die's.
        for (i in 0 until diceNum) {
            canvas.save()
            val diceData = diceSelectList[i]
            //旋转角度
            canvas.rotate(rotateDegree.toFloat(), diceData.animateRect.centerX().toFloat(), diceData.animateRect.centerY().toFloat())
            //绘制骰子
            canvas.drawBitmap(dicePicList[diceData.diceNum], null, diceData.animateRect, null)

            canvas.restore()
        }
    }

    /**
     * 开始动画
     */
    private fun startAnimate() {
        // Each roll gets a new AnimatorSet, since playTogether adds to a set's children and never
        // drops the previous roll's animators.
        animates.clear()
        for (i in 0 until diceSelectList.size) {
            val diceData = diceSelectList[i]
            // X and Y start at 0, so every die flies in from the view's top-left corner to its
            // rolled position.
            val animatorX = ValueAnimator.ofInt(0, diceData.diceRect.left).apply {
                addUpdateListener {
                    diceData.animateRect.left = it.animatedValue as Int
                    diceData.animateRect.right = diceData.animateRect.left + diceWidth
                    postInvalidate()
                }
            }
            val animatorY = ValueAnimator.ofInt(0, diceData.diceRect.top).apply {
                addUpdateListener {
                    diceData.animateRect.top = it.animatedValue as Int
                    diceData.animateRect.bottom = diceData.animateRect.top + diceHeight
                    postInvalidate()
                }
            }
            val animatorRotate = ValueAnimator.ofInt(0, 360).apply {
                addUpdateListener {
                    rotateDegree = it.animatedValue as Int
                    postInvalidate()
                }
            }
            animates.apply {
                add(animatorX)
                add(animatorY)
                add(animatorRotate)
            }
        }

        // The 1000 ms duration applies to every child, and all of them start together.
        animateSet = AnimatorSet().apply {
            duration = 1000
            playTogether(animates)
            start()
        }
    }

    /**
     * 随机摇一个骰子
     */
    fun shakeOneDice() {
        isGameStart = true
        // randomPosition must run before startAnimate, because startAnimate builds its animators
        // from the new diceSelectList.
        animateSet.pause()
        randomPosition()
        startAnimate()
    }

    /**
     * 随机位置构造数据
     */
    private fun randomPosition() {
        diceSelectList.clear()
        for (i in 0 until diceNum) {
            diceSelectList.add(DiceData(Random.nextInt(6), getRandonRect()))
        }
    }

    /**
     * Picks a left in [0, measuredWidth - diceWidth) and a top in the same way, then recurses if
     * the rect meets any diceRect already added this roll. For example, width 720 and a 108px die
     * give a left from 0 to 611. Random.nextInt throws for a bound that is not positive, so the
     * view must be larger than a die on both axes.
     */
    private fun getRandonRect(): Rect {
        val rect = Rect()
        rect.left = Random.nextInt(measuredWidth - diceWidth)
        rect.right = rect.left + diceWidth
        rect.top = Random.nextInt(measuredHeight - diceHeight)
        rect.bottom = rect.top + diceHeight
        diceSelectList.forEach {
            if (Rect.intersects(it.diceRect, rect)) {
                return getRandonRect()
            }
        }
        return rect
    }

    fun addDice() {
        setDiceNum(diceNum + 1)
    }

    fun deleteDice() {
        setDiceNum(diceNum - 1)
    }

    fun setDiceNum(diceNum: Int) {
        // Clamps the value, for example 12 to 10 and 0 to 1. The listener is told the result even
        // when it is unchanged.
        if (diceNum <= maxNum && diceNum >= minNum) {
            this.diceNum = diceNum
        } else if (diceNum < minNum) {
            this.diceNum = minNum
        } else if (diceNum > maxNum) {
            this.diceNum = maxNum
        }
        listener?.onDiceNumChange(this.diceNum)
        // Returning to the idle state makes onDraw ignore diceSelectList, so clearing it here is
        // consistent with the next draw.
        isGameStart = false
        diceSelectList.clear()
        invalidate()
    }


    private fun getBitmapFromDrawable(context: Context, @DrawableRes drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)

        // A BitmapDrawable's own bitmap is returned. A vector is drawn into a new ARGB_8888 bitmap
        // at its intrinsic size, and any other result throws.
        return if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else if (drawable is VectorDrawable || drawable is VectorDrawableCompat) {
            val bitmap = Bitmap.createBitmap(
                drawable!!.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } else {
            throw NullPointerException("can not load from drawable")
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Shakes are detected only while the view is attached to a window.
        sensorManager?.registerListener(
            sensorEventListener, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animators, the sensor, pending shake messages and then the looper thread.
        animateSet.cancel()
        sensorManager?.unregisterListener(sensorEventListener)
        diceHandler.removeCallbacksAndMessages(null)
        handlerThread.quit()
    }


    private fun dp2px(dp: Int): Int {
        val metrics = resources.displayMetrics
        val value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)
        // toInt truncates, so 6dp at density 2.625 (15.75px) becomes 15px.
        return value.toInt()
    }

    fun setOnDiceNumChangeListener(listener: ShakeDiceView.OnDiceNumChangeListener) {
        this.listener = listener
    }

    interface OnDiceNumChangeListener {
        fun onDiceNumChange(diceNum: Int)
    }
}
