/*
 * Draws a spinning prize wheel: a custom View that paints labelled pie slices inside decorative
 * rings and dot borders, with a pointer bitmap on top that turns about the centre. setData fills
 * the slice labels, and each onDraw rebuilds the hit-test regions of the slices. startRotation
 * builds a fresh ValueAnimator whose updates advance pointerDegree and redraw the view. When the
 * animator ends, a point on the pointer is rotated by the final angle and tested against those
 * regions, and the listener gets the matching label. onSizeChanged must run before drawing or a
 * spin ends, because it sets the centre that both of them use.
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
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.blankj.utilcode.util.LogUtils
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class LuckyTurntableView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0) : View(context, attrs, defStyleAttr, defStyleRes) {


    /**
     * 默认数据
     */
    private val defaultDataList = arrayListOf(
        "大家干杯", "上家喝完", "喝两杯",
        "男士喝完", "加一杯",
        "喝一半", "对家喝完", "下家喝完",
        "指定喝完", "PASS", "找人喝酒",
        "异性喝", "喝三杯", "女士喝", "随意喝",
    )

    /**
     * 颜色列表
     */
    private val colorList = arrayListOf(0xFFCE9AFF.toInt(), 0xFF8DC2FF.toInt(),
        0xFFABF7DB.toInt(), 0xFFFFD3AC.toInt(), 0xFFFFC0E9.toInt())


    /**
     * 当前数据
     */

    private val dataList by lazy {
        // Starts out holding the default labels; after that only setData changes it, and it is
        // never left empty.
        arrayListOf<String>().apply {
            addAll(defaultDataList)
        }
    }

    /**
     * 中心点
     */
    private lateinit var centerPoint: PointF


    /**
     * 缓存点
     */
    private val cachePoint = PointF()

    /**
     * 颜色
     */
    private var currentColor = colorList[0]

    /**
     * 区域
     */
    private val regions by lazy {
        // Holds one label and one slice Region per slice. drawTextArc rebuilds it on every draw,
        // so a spin's result uses the layout from the last frame drawn.
        ArrayList<Pair<String, Region>>()
    }

    /**
     * 边框画笔
     */
    private lateinit var borderPaint: Paint

    /**
     * 环
     */
    private lateinit var ringPaint: Paint

    /**
     * 小圆点
     */
    private lateinit var smallDotPaint: Paint

    /**
     * 文字弧形
     */
    private lateinit var textArcPaint: Paint

    /**
     * 文本画笔
     */
    private lateinit var textPaint: Paint

    private val path = Path()

    private val textRect = Rect()

    private val pointerRectF = RectF()

    /**
     * 动画
     */
    private lateinit var rotationAnimtor: ValueAnimator

    /**
     * 默认宽度
     */
    private val w4 by lazy {
        // The dp sizes are lazy because they need resources, and they are first read while the
        // paints are set up in init.
        dp2px(4F)
    }

    /**
     * 默认宽度
     */
    private val w6 by lazy {
        dp2px(6F)
    }


    /***
     * 默认宽度
     */
    private val w20 by lazy {
        dp2px(20F)
    }

    /**
     * 指针宽度
     */
    private val pointerWith by lazy {
        dp2px(24F)
    }

    /**
     * 指针高度
     */
    private val pointerHeight by lazy {
        dp2px(136F)
    }

    /**
     * 是否正在旋转
     */
    private var isRotaioning = false
    /**
     * Holds the pointer's angle in degrees, clockwise. It is never wrapped to 0..360, so it keeps
     * growing from spin to spin.
     */
    private var pointerDegree = 0f

    /**
     * Sets the milliseconds of animation for each whole turn of the pointer.
     */
    private val ONE_WHEEL_TIME = 500L

    /**
     * An empty list falls back to the default labels, so the wheel always has at least one slice;
     * a redraw then rebuilds the slices and regions.
     */
    fun setData(list: List<String>) {
        dataList.clear()
        if (list.isEmpty()) {
            dataList.addAll(defaultDataList)
            invalidate()
            return
        }
        dataList.addAll(list)
        invalidate()
    }

    /**
     * Calls made while a spin is running are ignored; the flag is cleared in the animator's end
     * listener.
     */
    fun startRotation() {
        if (isRotaioning) return
        isRotaioning = true
        // A new animator each spin, so every spin draws its own random turns and stop angle.
        initRotationAninate()
        rotationAnimtor.start()
    }

    private var pointerBitmap: Bitmap? = null

    private val resultPoint = PointF()

    /**
     * The paints are built before anything draws. An animator is also built here, so
     * onDetachedFromWindow can cancel it even if no spin was ever started.
     */
    init {
        initBorderPaint()
        initRingPaint()
        initSmallDotPaint()
        initTextArcPaint()
        initTextPaint()
        getBitmapFromDrawable(context, R.drawable.module_lucky_turntable_ic_xingyun_zhizheng)?.let {
            pointerBitmap = it
        }
        initRotationAninate()
    }


    private var onResultListener: OnResultListener? = null

    private fun initRotationAninate() {
        // randomWheel falls in 4..15 and randomAngle in 0..359. Because randomAngle / 360 is
        // integer division it is always 0, so finalTime is randomWheel * 500 ms. For example, 4
        // gives 2000 ms and 15 gives 7500 ms.
        val randomWheel = (Math.random() * 12).toInt() + 4
        val randomAngle = (Math.random() * 360).toInt()
        val finalTime: Long = (randomWheel + randomAngle / 360) * ONE_WHEEL_TIME

        // The pointer turns randomWheel whole turns plus randomAngle degrees from where it stands.
        rotationAnimtor = ValueAnimator.ofFloat(pointerDegree, pointerDegree + randomWheel * 360 + randomAngle)
        rotationAnimtor.interpolator = AccelerateDecelerateInterpolator()
        rotationAnimtor.duration = finalTime
        rotationAnimtor.addUpdateListener {
            // The pointer stands at the animated angle, which keeps growing across spins.
            pointerDegree = it.animatedValue as Float
            postInvalidate()
        }

        // isRotaioning is cleared before the result is reported, so the listener may start the
        // next spin at once.
        rotationAnimtor.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isRotaioning = false
                // Takes a point on the vertical line through the centre, above it, as the
                // unrotated place the pointer marks.
                val startP = PointF(
                    pointerRectF.centerX(),
                    pointerRectF.height() * 3 / 4
                )
                // Turns that point by the final pointer angle, the same clockwise turn the canvas
                // gives the bitmap in onDraw.
                calcNewPoint(startP, centerPoint, resultPoint, pointerDegree)
                // Each region that contains the point calls the listener once; if none contains
                // it, nothing is reported.
                for (pair in regions) {
                    if (pair.second.contains(resultPoint.x.toInt(), resultPoint.y.toInt())) {
                        LogUtils.d("选中：" + pair.first)
                        onResultListener?.onResult(pair.first)
                    }
                }
            }

        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancel() on a running animator also fires onAnimationEnd: its listener goes first, so a
        // detached view reports no result.
        rotationAnimtor.removeAllListeners()
        rotationAnimtor.cancel()
        isRotaioning = false
    }

    override fun onDraw(canvas: Canvas) {
        borderPaint.strokeWidth = w4
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            measuredWidth / 2F - w4 - w20 / 2,
            ringPaint
        )
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            measuredWidth / 2F - w4 / 2,
            borderPaint
        )
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            measuredWidth / 2F - w4 - w20 - w4 / 2,
            borderPaint
        )

        borderPaint.strokeWidth = w6
        borderPaint.color = 0xFFFFFFFF.toInt()
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            measuredWidth / 2F - w4 * 2 - w20 - w6 / 2,
            borderPaint
        )
        borderPaint.strokeWidth = w4
        borderPaint.color = 0xFF4A2094.toInt()
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            measuredWidth / 2F - w4 * 2 - w20 - w6 - w4 / 2,
            borderPaint
        )

        // The slices are drawn after the rings and before the centre disc, so the disc covers the
        // point where the slices meet.
        drawSmallCircle(canvas)
        drawTextArc(canvas)
        //中心圆
        smallDotPaint.color = 0xFFFF57AB.toInt()
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            w20 * 2,
            smallDotPaint
        )
        borderPaint.strokeWidth = w4 / 3 * 2
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            w20 * 2,
            borderPaint
        )

        // Gives a white band at radius 1.25×w20 that covers 1.0..1.5×w20. The purple circles drawn
        // next, at 1.5×w20 and 1.0×w20, outline it.
        borderPaint.strokeWidth = w20 / 2
        borderPaint.color = 0xFFFFFFFF.toInt()
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            w20 / 2 * 3 - w20 / 4,
            borderPaint
        )
        borderPaint.strokeWidth = w4 / 3 * 2
        borderPaint.color = 0xFF4A2094.toInt()
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            w20 / 2 * 3,
            borderPaint
        )
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            w20 / 2 * 3 - w20 / 4 * 2,
            borderPaint
        )
        drawSmallCircle2(canvas)
        // The pointer is drawn only when the drawable could be turned into a bitmap. It is 24 dp
        // wide, its bottom sits 24 dp below the centre and it reaches 136 dp up, and the canvas is
        // turned by pointerDegree about the centre.
        pointerBitmap?.let {
            canvas.save()
            pointerRectF.left = centerPoint.x - pointerWith / 2
            pointerRectF.right = centerPoint.x + pointerWith / 2
            pointerRectF.bottom = centerPoint.y + pointerWith
            pointerRectF.top = pointerRectF.bottom - pointerHeight
            canvas.rotate(pointerDegree, centerPoint.x, centerPoint.y)
            canvas.drawBitmap(
                it,
                null,
                pointerRectF,
                borderPaint
            )
            canvas.restore()
        }

    }

    private fun drawTextArc(canvas: Canvas) {
        // The slices share the full circle: 7 items give 51.43° each.
        val itemAngle = 360F / dataList.size
        val ringRadius = measuredWidth / 2F - w4 * 3 - w20 - w6 + w4 / 4
        val rectF = RectF()
        regions.clear()
        // With 15 labels each slice spans 24°. Slice i starts at i×24° (clockwise from three
        // o'clock), so i=1 starts at 24° and i=15 at 360°, which is the same as 0°, and together
        // they cover the full circle.
        for (i in 1..dataList.size) {
            val round = RectF(
                centerPoint.x - ringRadius,
                centerPoint.y - ringRadius,
                centerPoint.x + ringRadius,
                centerPoint.y + ringRadius
            )
            path.reset()
            path.moveTo(centerPoint.x, centerPoint.x)
            val startA = itemAngle * i
            path.arcTo(round, startA, itemAngle)
            // Uses i modulo the five colours, so neighbouring slices get different colours.
            currentColor = colorList[i % colorList.size]
            textArcPaint.color = currentColor
            path.computeBounds(rectF, true)
            path.close()
            // Clips the slice path to its own bounds, turning it into a Region that the
            // end-of-spin test can check.
            val region = Region()
            region.setPath(
                path,
                Region(
                    rectF.left.toInt(),
                    rectF.top.toInt(),
                    rectF.right.toInt(),
                    rectF.bottom.toInt()
                )
            )
            regions.add(Pair(dataList[i - 1], region))
            canvas.drawPath(path, textArcPaint)
            canvas.drawPath(path, borderPaint)

            // The label is measured so it can be centred vertically on the slice's middle line
            // after the canvas is turned to that line.
            textPaint.getTextBounds(dataList[i - 1], 0, dataList[i - 1].length, textRect)
            canvas.save()
            canvas.rotate(
                startA + itemAngle / 2,
                centerPoint.x,
                centerPoint.y
            )
            // After the turn, the text runs outward along the slice's bisector, starting between
            // the centre and the rim.
            canvas.drawText(
                dataList[i - 1],
                centerPoint.x + (ringRadius - textRect.width()) / 3 * 2 + w20 / 2,
                centerPoint.y + textRect.height() / 2,
                textPaint
            )
            canvas.restore()
        }

    }

    /**
     *开始绘制第一排圆1
     */
    private fun drawSmallCircle(canvas: Canvas) {
        // Begins at the top of the pink ring, w4 plus half of w20 from the view's top edge, and
        // places 16 dots round it, 22.5° apart.
        val startP = PointF(
            centerPoint.x,
            w20 / 2 + w4
        )
        borderPaint.strokeWidth = w4 / 2
        borderPaint.color = 0xFF4A2094.toInt()
        for (i in 1 until 17) {
            calcNewPoint(startP, centerPoint, cachePoint, 22.5F * i)
            // Every dot takes a colour different from the one before it. The colours are drawn
            // anew on each frame, so they change during a spin.
            getRandomColor()
            smallDotPaint.color = currentColor
            canvas.drawCircle(
                cachePoint.x,
                cachePoint.y,
                w20 / 4,
                smallDotPaint
            )
            canvas.drawCircle(
                cachePoint.x,
                cachePoint.y,
                w20 / 4,
                borderPaint
            )
        }
    }

    /**
     * 开始绘制第二排圆2
     */
    private fun drawSmallCircle2(canvas: Canvas) {
        // Begins 1.75×w20 above the centre, between the white band and the rim of the pink disc,
        // and places 15 dots at 24° steps, all the way round.
        val startP = PointF(
            centerPoint.x,
            centerPoint.y - (w20 / 2 * 3 + w20 / 4)
        )
        borderPaint.strokeWidth = w4 / 4
        borderPaint.color = 0xFF4A2094.toInt()
        for (i in 1 until 16) {
            calcNewPoint(startP, centerPoint, cachePoint, 24F * i)
            getRandomColor()
            smallDotPaint.color = currentColor
            canvas.drawCircle(
                cachePoint.x,
                cachePoint.y,
                w20 / 8,
                smallDotPaint
            )
            canvas.drawCircle(
                cachePoint.x,
                cachePoint.y,
                w20 / 8,
                borderPaint
            )
        }
    }


    /**
     * Retries until the pick differs from currentColor, then stores it there. This ends because
     * the list holds five distinct colours.
     */
    private fun getRandomColor() {
        val newColor = colorList[Random.nextInt(colorList.size)]
        if (newColor != currentColor) {
            currentColor = newColor
        } else {
            getRandomColor()
        }
    }

    /**
     * 计算点绕中心点旋转指定角度后的坐标
     */
    private fun calcNewPoint(p: PointF, pCenter: PointF, outP: PointF, angle: Float) {
        // Applies the standard 2-D rotation of p about pCenter. With y pointing down on screen, a
        // positive angle turns clockwise. For example, a point 100 px above the centre turned by
        // 90° comes out 100 px to its right.
        val pi = Math.PI

        val x1 = p.x
        val y1 = p.y

        val x2 = pCenter.x
        val y2 = pCenter.y

        var radian = pi * angle / 180.0f

        val cosAngle = cos(radian)
        val sinAngle = sin(radian)
        val x = (x1 - x2) * cosAngle - (y1 - y2) * sinAngle + x2
        val y = (x1 - x2) * sinAngle + (y1 - y2) * cosAngle + y2
        outP.x = x.toFloat()
        outP.y = y.toFloat()
    }


    /**
     * For example, at most 400×300 gives 300×300, and 360 wide with an unspecified height gives
     * 360×360.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Uses the smaller size, so the wheel is always square; a side left unspecified (as in a
        // scrolling container) offers none.
        val minSize = when {
            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED -> width
            MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED -> height
            else -> width.coerceAtMost(height)
        }
        setMeasuredDimension(minSize, minSize)
    }

    /**
     * This is the only place centerPoint is assigned, and onDraw and the spin result both read it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        centerPoint = PointF(
            measuredWidth / 2F,
            measuredHeight / 2F
        )
    }

    /**
     * Retrieves a Drawable from a resource ID and converts it to a Bitmap.
     *
     * @param context App context.
     * @param drawableId The resource ID of the Drawable to retrieve.
     * @return The Bitmap representation of the Drawable, or null if the Drawable is not a supported type.
     * @throws Resources.NotFoundException if the resource ID is invalid.
     */
    private fun getBitmapFromDrawable(context: Context, drawableId: Int): Bitmap? {
        var bitmap: Bitmap? = null

        // The result is kept as pointerBitmap and stretched into pointerRectF when drawn.
        val drawable = ContextCompat.getDrawable(context, drawableId)
        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        } else if (drawable is VectorDrawable || drawable is VectorDrawableCompat) {
            // Convert VectorDrawable to Bitmap
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }

        return bitmap
    }


    /**
     * Starts as a purple 4 dp stroke, but onDraw changes its width and colour between circles.
     */
    private fun initBorderPaint() {
        borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = w4
            color = 0xFF4A2094.toInt()
            isAntiAlias = true
        }
    }

    private fun initRingPaint() {
        ringPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = w20
            color = 0xFFFF75F8.toInt()
            isAntiAlias = true
        }
    }

    private fun initSmallDotPaint() {
        smallDotPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private fun initTextArcPaint() {
        textArcPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private fun initTextPaint() {
        textPaint = Paint().apply {
            isAntiAlias = true
            textSize = w6 * 2
            typeface = Typeface.DEFAULT_BOLD
            color = 0xFF4A2094.toInt()
        }
    }

    /**
     * The pixel value is cut toward zero when converted to Int.
     */
    private fun dp2px(num: Int): Int {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, num.toFloat(), resources.displayMetrics
            ).toInt()

    }

    private fun dp2px(num: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            num, resources.displayMetrics
        )
    }

    /**
     * Only one listener is kept; setting a new one replaces the old.
     */
    fun setOnResultListener(listener: OnResultListener) {
        this.onResultListener = listener
    }


}
