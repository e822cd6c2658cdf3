/*
 * Draws a spinning prize wheel: one pie sector per text label around the view's centre, with
 * bitmaps for a highlight ring, a centre button and a top pointer drawn over it. The wheel turns
 * by adding sweepAngle to each sector's start angle. A random-length ValueAnimator started by
 * startRotation, drag gestures, and fling momentum run through the scroller all change that one
 * value and redraw. Every draw rebuilds the sector regions and colours the sector under the
 * pointer tip. About 100 ms after the last rotating frame, resultRunnable hit-tests the same point
 * against those regions and hands that sector's label to the listener. Sizes are scaled from a
 * 375dp design width, so onMeasure and onSizeChanged must run before the first draw.
 */
package com.sy.module_lucky_turntable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.ScrollerCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

class LuckyTurntableView(context: Context, attrs: AttributeSet?,
                         defStyleAttr: Int, defStyleRes: Int) : View(context, attrs, defStyleAttr, defStyleRes) {


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    private lateinit var borderPaint: Paint
    private lateinit var bgPaint: Paint

    private lateinit var ringPaint: Paint
    private lateinit var smallDotPaint: Paint

    private lateinit var textArcPaint: Paint

    private lateinit var textPaint: Paint
    /**
     * Centre of the view in its own coordinates, assigned in onSizeChanged; onDraw reads it, so a
     * draw before the first size change would hit an uninitialized lateinit.
     */
    private lateinit var centerPoint: PointF
    private val cachePoint = PointF()

    private var currentColor: Int = 0

    private val defaultDataList = arrayListOf("大家干杯", "上家喝完", "喝两杯", "男士喝完", "加一杯", "喝一半", "对家喝完", "下家喝完", "指定喝完", "PASS", "找人喝酒", "异性喝", "喝三杯", "女士喝", "随意喝")
    /**
     * Width in pixels of the 375dp design that the dp sizes are chosen for; onMeasure divides the
     * real size by it to get scale.
     */
    val defaultWidth: Float by lazy {
        dp2px(375f)
    }
    /**
     * Sector fill colours, cycled by index; the second entry is fully transparent, so odd sectors
     * show the inner circle's colour beneath them.
     */
    private val colorList = arrayListOf(
            0xFF63BCFF.toInt(), 0
    )
    private val dataList = ArrayList<String>(defaultDataList)
    @Volatile
    internal var regions = ArrayList<Pair<String,Region>>()
    /**
     * Rotation offset in degrees added to every sector's start angle; setRotate folds it into 0 to
     * 359, while the spin animator adds to it without folding.
     */
    private var sweepAngle = 0F
    private val path = Path()
    private val textRect = Rect()

    private var w4: Float = 0f
    private var w6: Float = 0f
    private var w20: Float = 0f
    private var pointerWith: Float = 0f
    private var pointerHeight: Float = 0f

    private var pointerBitmap: Bitmap? = null//指针
    private var hightLineBitmap: Bitmap? = null//高光
    private var centerBitmap: Bitmap? = null//中间区域

    /**
     * The middle of this rect's bottom edge is taken as the pointer tip, both for highlighting a
     * sector and for picking the result.
     */
    private val pointerRectF = RectF()//指针Rect
    private val hightLineRectF = RectF()//高光Rect
    private val centerRectF = RectF()//中间按钮区域

    private lateinit var mDetector: GestureDetectorCompat

    private lateinit var scroller: ScrollerCompat

    private lateinit var rotationAnimtor: ValueAnimator

    /**
     * Milliseconds of spin per whole turn counted by initRotationAninate.
     */
    private val ONE_WHEEL_TIME = 500L
    /**
     * True from a spin start, drag or fling until resultRunnable or detach clears it; while true,
     * startRotation does nothing and computeScroll keeps rescheduling the result.
     */
    private var isRotaioning = false
    private var onResultListener: OnResultListener? = null
    private val selectColor: Int = 0xFFFFB437.toInt()
    private var scale = 1f
    /**
     * Divides gesture distances and velocities before they become degrees; because the division is
     * on integers, a drag of under 4 pixels per event turns nothing.
     */
    private val FLING_VELOCITY_DOWNSCALE = 4

    /**
     * Relies on dataList being declared above so it is already filled. With the 15 default labels
     * this gives 24 degrees and a startAngle of 258, so sector 0 spans 258 to 282, centred on 270,
     * which is straight up on a canvas.
     */
    private var intervalAngle: Float = 360 / dataList.size.toFloat()
    private var startAngle: Float = 270 - intervalAngle / 2

    /**
     * Sizes are first set unscaled so the paints start with usable widths, and onSizeChanged sets
     * them again times scale; the dp values must be set before the init*Paint calls that read
     * them.
     */
    init {
        currentColor = colorList[0]
        mDetector = GestureDetectorCompat(context, RotateGestureListener())
        scroller = ScrollerCompat.create(context)
        w4 = dp2px(4f)
        w6 = dp2px(6f)
        w20 = dp2px(20f)
        pointerWith = dp2px(24f)
        pointerHeight = dp2px(136f)
        initBorderPaint()
        initBgPaint()
        initRingPaint()
        initSmallDotPaint()
        initTextArcPaint()
        initTextPaint()
        pointerBitmap = getBitmapFromDrawable(context, R.mipmap.module_lucky_turntable_bg_zhizhen)
        hightLineBitmap = getBitmapFromDrawable(context, R.mipmap.module_lucky_turntable_bg_gaoguang)
        centerBitmap = getBitmapFromDrawable(context, R.mipmap.module_lucky_turntable_btn_kaishi)
        // Builds an animator now so onDetachedFromWindow can cancel it even if no spin has
        // started; its end listener reads resultRunnable, declared below, only once an animation
        // ends.
        initRotationAninate()
    }

    /**
     * Replaces the labels and recomputes sector size and start so sector 0 stays centred at the
     * top; an empty list brings back the defaults. sweepAngle is kept, so the wheel keeps its
     * current turn.
     */
    fun setData(list: List<String>) {
        dataList.clear()
        if (list.isEmpty()) {
            dataList.addAll(defaultDataList)
            intervalAngle = 360 / dataList.size.toFloat()
            startAngle = 270 - intervalAngle / 2
            postInvalidate()
            return
        }
        dataList.addAll(list)
        intervalAngle = 360 / dataList.size.toFloat()
        startAngle = 270 - intervalAngle / 2
        postInvalidate()
    }

    /**
     * 开始旋转
     */
    fun startRotation() {
        // The flag is also set by drags and flings, so a spin cannot start over one of them.
        if (isRotaioning) return
        isRotaioning = true
        // A new animator each spin, so every spin draws its own random duration.
        initRotationAninate()
        rotationAnimtor.start()
    }

    /**
     * Layers back to front: outer and inner filled circles, the sectors with labels, then the
     * highlight, centre button and pointer bitmaps, so the pointer stays on top. The circle radii
     * are half the width minus the padding and minus one and a half paddings.
     */
    override fun onDraw(canvas: Canvas) {
        //最外层圆环
        bgPaint.color = 0xFF8F68F6.toInt()
        canvas.drawCircle(centerPoint.x, centerPoint.y,
                measuredWidth / 2f - hightLineRectF.left, bgPaint)
        //内层圆环
        bgPaint.color = 0xFF733CFF.toInt()
        canvas.drawCircle(centerPoint.x, centerPoint.y, measuredWidth / 2f - hightLineRectF.left * 3 / 2f, bgPaint)
        // drawTextArc outlines each sector with this white stroke, overriding the width set in
        // onSizeChanged.
        borderPaint.color = 0xFFFFFFFF.toInt()
        borderPaint.strokeWidth = w4 / 2
        //画文本文字
        drawTextArc(canvas)
        //画高光
        canvas.let { c ->
            hightLineBitmap?.let {
                c.drawBitmap(it, null, hightLineRectF, bgPaint)
            }
        }
        centerBitmap?.let {
            canvas.drawBitmap(it, null, centerRectF, bgPaint)
        }
        //画指针
        canvas.let { c ->
            pointerBitmap?.let {
                c.drawBitmap(it, null, pointerRectF, bgPaint)
            }
        }
    }

    //view销毁的时候 取消动画
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotationAnimtor.cancel()
        // cancel() ends the animator, which posts the result: a detached view reports none.
        handler.removeCallbacks(resultRunnable)
        // Cleared here because the runnable that would clear it was just removed.
        isRotaioning = false
    }

    /**
     * Picks a whole number of turns, wheel, from 4 to 15, and derives the spin's duration from it.
     */
    private fun initRotationAninate() {
        val wheel = 4 + (Math.random() * 12).toInt()
        val r = (Math.random() * 360).toInt()
        val every = 360 / dataList.size.toFloat()
        // r is below 360, so the integer r / 360 is 0 and the duration is 500 ms times wheel: 2000
        // to 7500 ms.
        val rotationTime = ONE_WHEEL_TIME * (wheel + r / 360)
        // Built in init and again by every startRotation, each time with a new random duration.
        rotationAnimtor = ValueAnimator.ofFloat(sweepAngle, every + 1)
        rotationAnimtor.interpolator = AccelerateDecelerateInterpolator()
        rotationAnimtor.duration = rotationTime
        // Each frame adds the animated value, folded into 0 to 360, to sweepAngle rather than
        // setting it, so the turn per frame follows the interpolated value and the total turn
        // builds up over the run.
        rotationAnimtor.addUpdateListener { animator ->
            var f = animator.animatedValue as Float
            f %= 360F
            // Lifts a negative remainder into range, so -30 becomes 330.
            f = (f + 360F) % 360F
            sweepAngle += f
            postInvalidate()
        }
        rotationAnimtor.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Reports after 100 ms, leaving time for the redraw requested by the final update
                // to rebuild regions.
                handler.postDelayed(resultRunnable, 100)
            }
        })
    }

    /**
     * Ends the rotating state and reports the label of the first region containing the pointer
     * tip; if none contains it, for example while regions is still empty, nothing is reported.
     */
    private val resultRunnable: Runnable = Runnable {
        isRotaioning = false
        loop@for (pair in regions) {
            if (pair.second.contains(pointerRectF.centerX().toInt(), pointerRectF.bottom.toInt())) {
                onResultListener?.let {
                    it.onResult(pair.first)
                }
                break@loop
            }
        }
    }

    /**
     * 画弧线 绘制每一段扇形的线和文字
     */
    private fun drawTextArc(canvas: Canvas) {
        val radius = measuredWidth / 2F - hightLineRectF.left * 3 / 2f
        val arcRectF = RectF()
        // Cleared on each draw so the list always matches the angles just drawn.
        regions.clear()
        for (i in dataList.indices) {
            //画弧 画线
            val circleRectF = RectF(centerPoint.x - radius, centerPoint.y - radius,
                    centerPoint.x + radius, centerPoint.y + radius)
            path.reset()
            path.moveTo(centerPoint.x, centerPoint.y)
            // arcTo without forceMoveTo joins the centre to the arc start with a straight line,
            // and close() adds the second edge, giving a closed slice.
            path.arcTo(circleRectF, startAngle + sweepAngle + i * intervalAngle, intervalAngle)
            // Region.setPath keeps only the part of the path inside its clip region, so the path's
            // own bounds serve as the clip.
            path.computeBounds(arcRectF, true)
            path.close()


            var region = Region()
            region.setPath(path, Region(arcRectF.left.toInt(),arcRectF.top.toInt(),arcRectF.right.toInt(),arcRectF.bottom.toInt()))
            regions.add(dataList[i] to region)
            // Canvas angles grow clockwise from the 3 o'clock direction, so with 15 labels and
            // sweepAngle 0, sector 0 spans 258 to 282 degrees and holds the tip straight above the
            // centre.
            currentColor = if (region.contains(pointerRectF.centerX().toInt(), pointerRectF.bottom.toInt())){
                selectColor
            }else{
                 colorList[i % colorList.size]
            }


            textArcPaint.color = currentColor
            canvas.drawPath(path, textArcPaint)
            canvas.drawPath(path, borderPaint)
            //画文字
            textPaint.getTextBounds(dataList[i], 0, dataList[i].length, textRect)
            canvas.save()
            // Rotating to the slice's middle angle turns the canvas x axis into that slice's
            // radius, so the text lies along it, reading outward.
            canvas.rotate(startAngle + sweepAngle + i * intervalAngle + intervalAngle / 2, centerPoint.x, centerPoint.y)
            // Example: with radius 150 and text 60 pixels wide, the text starts 60 pixels from the
            // centre and ends at 120; adding half the text height lowers the baseline so the text
            // sits roughly centred on the radius.
            canvas.drawText(dataList[i], centerPoint.x + (radius - textRect.width()) / 3 * 2,
                    centerPoint.y + textRect.height() / 2, textPaint)
            canvas.restore()

        }
    }

    /**
     * 旋转坐标 求新的位置 x y
     * @param p 当前要旋转的点
     * @param pCenter 旋转中心点
     * @param outP 输出点
     * @param angle 旋转角度
     */
    private fun calcNewPoint(p: PointF, pCenter: PointF, outP: PointF, angle: Float) {
        val newX = ((p.x - pCenter.x) * Math.cos(angle * Math.PI / 180F) - (p.y - pCenter.y) * Math.sin(angle * Math.PI / 180F) + pCenter.x).toFloat()
        val newY = ((p.x - pCenter.x) * Math.sin(angle * Math.PI / 180F) + (p.y - pCenter.y) * Math.cos(angle * Math.PI / 180F) + pCenter.y).toFloat()
        outP.x = newX
        outP.y = newY
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always square, using the smaller of the two offered sizes; a side left unspecified (as in
        // a scrolling container) offers none. scale maps the 375dp design onto it.
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        val size = when {
            View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED -> width
            View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED -> height
            else -> width.coerceAtMost(height)
        }
        scale = size / defaultWidth
        setMeasuredDimension(size, size)
    }

    /**
     * Recomputes the sizes from their dp values times scale, which onMeasure sets, and places the
     * highlight, centre button and pointer rectangles around the new centre.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        w4 = dp2px(4f) * scale
        w6 = dp2px(6f) * scale
        w20 = dp2px(20f) * scale
        pointerWith = dp2px(24f) * scale
        pointerHeight = dp2px(136f) * scale
        borderPaint.strokeWidth = w4 * scale
        ringPaint.strokeWidth = w20 * scale
        textPaint.textSize = dp2px(12f) * scale
        //view 外边距
        val viewRectPadding = dp2px(18f) * scale
        centerPoint = PointF(measuredWidth / 2f, measuredHeight / 2f)
        //画高光
        hightLineRectF.left = viewRectPadding
        hightLineRectF.top = viewRectPadding
        hightLineRectF.right = measuredWidth * 1f - viewRectPadding
        hightLineRectF.bottom = measuredHeight * 1f - viewRectPadding
        //画中间按钮
        val centerPadding = dp2px(170f) / 3 * scale
        centerRectF.left = centerPoint.x - centerPadding
        centerRectF.right = centerPoint.x + centerPadding
        centerRectF.top = centerPoint.y - centerPadding
        centerRectF.bottom = centerPoint.y + centerPadding
        //画指针
        val pW = dp2px(80f) / 2 * scale
        val pH = dp2px(90f) / 3 * scale
        pointerRectF.left = centerPoint.x - pW
        pointerRectF.right = centerPoint.x + pW
        pointerRectF.top = viewRectPadding - pH
        pointerRectF.bottom = pointerRectF.top + dp2px(90f) * scale
    }

    /**
     * Returns a BitmapDrawable's own bitmap, or renders a vector drawable into a new ARGB_8888
     * bitmap at its intrinsic size; any other type gives null, and onDraw then skips that image.
     */
    private fun getBitmapFromDrawable(context: Context, @DrawableRes drawableId: Int): Bitmap? {
        var bitmap: Bitmap? = null
        val drawable = ContextCompat.getDrawable(context, drawableId)
        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        } else if (drawable is VectorDrawable || drawable is VectorDrawableCompat) {
            bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)
            drawable!!.setBounds(0, 0, canvas.width, canvas.height)
            drawable!!.draw(canvas)
        }

        return bitmap
    }

    private fun initBorderPaint() {
        borderPaint = Paint()
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = w4
        borderPaint.color = 0xFF4A2094.toInt()
        borderPaint.isAntiAlias = true
    }

    private fun initBgPaint() {
        bgPaint = Paint()
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = 0xFF8F68F6.toInt()
        bgPaint.isAntiAlias = true
    }

    private fun initRingPaint() {
        ringPaint = Paint()
        ringPaint.style = Paint.Style.STROKE
        ringPaint.strokeWidth = w20
        ringPaint.color = 0xFFFF75F8.toInt()
        ringPaint.isAntiAlias = true
    }

    private fun initSmallDotPaint() {
        smallDotPaint = Paint()
        smallDotPaint.style = Paint.Style.FILL
        smallDotPaint.isAntiAlias = true
    }

    private fun initTextArcPaint() {
        textArcPaint = Paint()
        textArcPaint.style = Paint.Style.FILL
        textArcPaint.isAntiAlias = true
    }

    /**
     * Starts at 12dp from twice w6; onSizeChanged resets it to 12dp times scale.
     */
    private fun initTextPaint() {
        textPaint = Paint()
        textPaint.isAntiAlias = true
        textPaint.textSize = w6 * 2
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.color = 0xFFFFFFFF.toInt()
    }

    /**
     * When the detector consumes an event, the parent is told not to intercept, so a drag inside a
     * scrolling container turns the wheel instead of scrolling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (event != null && mDetector.onTouchEvent(event)) {
            parent.requestDisallowInterceptTouchEvent(true)
            true
        } else
            super.onTouchEvent(event)
    }

    /**
     * Sets the wheel's turn directly, folded into 0 to 359: -30 becomes 330 and 725 becomes 5.
     */
    fun setRotate(rotation: Int) {
        var newRotation = rotation % 360
        if (newRotation < 0)
            newRotation += 360
        sweepAngle = newRotation.toFloat()
        postInvalidate()
    }


    /**
     * Runs on each draw. While a fling runs, it takes the scroller's y position as the angle.
     * While rotating, it pushes the result to 100 ms past the latest frame, so the result comes
     * only after frames stop.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            setRotate(scroller.currY)
        }
        if (!isRotaioning) {
            return
        }
        handler.removeCallbacks(resultRunnable)
        handler.postDelayed(resultRunnable, 100)
    }

    /**
     * 向量转标量
     * 大小取向量长度,正负由叉积决定
     */
    private fun vectorToScalarScroll(dx: Float, dy: Float, x: Float, y: Float): Float {
        //向量长度
        val length = Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
        //叉积的正负决定旋转方向
        val cross = x * dy - y * dx
        return length * Math.signum(cross)
    }

    private inner class RotateGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * 拖动的时候触发
         * @param distanceX:上一事件点与当前事件最后点在x方向的距离
         * @param distanceY:上一事件点与当前事件最后点在y方向的距离
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // Marks rotation so computeScroll schedules the result once the drag stops.
            isRotaioning = true
            val centerX = (left + right) * 0.5f
            val centerY = (top + bottom) * 0.5f
            val scrollTheta = vectorToScalarScroll(
                    distanceX,
                    distanceY,
                    e2.x - centerX,
                    e2.y - centerY)
            setRotate((sweepAngle - scrollTheta.toInt() / FLING_VELOCITY_DOWNSCALE).toInt())
            return true
        }

        /**
         * Returning true on down makes onTouchEvent claim the gesture, so later move and up events
         * keep arriving.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        /**
         * 放开手指之后触发
         * @param velocityX:在x轴上的速度
         * @param velocityY:在y轴上的速度
         * 单位都是 像素/每秒
         * 方向为水平向右为x轴的正方形，竖直向下为y轴的正方向。
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            isRotaioning = true
            val centerX = (left + right) * 0.5f
            val centerY = (top + bottom) * 0.5f
            val scrollTheta = vectorToScalarScroll(
                    velocityX,
                    velocityY,
                    e2.x - centerX,
                    e2.y - centerY)
            // Stops any fling still running so the new one starts from the current angle.
            scroller.abortAnimation()
            scroller.fling(0,
                    sweepAngle.toInt(),
                    0,
                    scrollTheta.toInt() / FLING_VELOCITY_DOWNSCALE,
                    0,
                    0,
                    Integer.MIN_VALUE,
                    Integer.MAX_VALUE)
            // Draws again, so computeScroll runs and carries the fling on frame by frame.
            invalidate()
            return true
        }
    }

    /**
     * Converts dp to pixels and drops the fraction, so 1.5 pixels becomes 1.
     */
    private fun dp2px(value: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
    }

    private fun dp2px(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
    }

    /**
     * Only one listener is held; a new call replaces the previous one.
     */
    fun setOnResultListener(listener: OnResultListener) {
        this.onResultListener = listener
    }
}
