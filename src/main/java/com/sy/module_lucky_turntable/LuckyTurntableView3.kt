/*
 * A custom View that draws a wheel of labelled sectors with a pointer bitmap on top, spins the
 * pointer, and reports the label it stops on. All geometry is laid out in a fixed 328dp design
 * square, and the canvas is scaled to the measured width. onDraw rebuilds one hit Region per
 * sector in those same design units. startRotation animates pointerDegree and redraws each frame;
 * 100 ms after the animation ends, resultRunnable rotates a point on the pointer by pointerDegree
 * and reports the first region that contains it. Both regions and pointerRectF are filled only by
 * onDraw, so a result needs at least one draw first.
 */
package com.sy.module_lucky_turntable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import kotlin.math.cos
import kotlin.math.sin

/**
 * Use：幸运转盘控件
 */
class LuckyTurntableView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val TAG = LuckyTurntableView3::class.java.simpleName

    private var mWidth = 0f

    /**
     * Offset added to every sector's start angle and label rotation; nothing in this class changes
     * it from 0.
     */
    private var sweepAngle = 0F
    /**
     * Canvas angle of sector 0's first edge, measured clockwise from 3 o'clock, chosen so that
     * sector 0 is centred straight up.
     */
    private var startAngle = 0F
    private var intervalAngle = 0F

    private val defaultDataList = arrayListOf(
        "大家干杯", "上家喝完", "喝两杯", "男士喝完", "加一杯", "喝一半", "对家喝完", "下家喝完",
        "指定喝完", "PASS", "找人喝酒", "异性喝", "喝三杯", "女士喝", "随意喝"
    )

    /**
     * One sector per entry, laid out clockwise from the top in list order; setData replaces its
     * contents.
     */
    private val dataList: ArrayList<String> = ArrayList(defaultDataList)


    /**
     * Lazy so that resources are read on first use; each value is in pixels for the current
     * density.
     */
    private val w4 by lazy { dp2px(4f) }
    private val w6 by lazy { dp2px(6f) }
    private val w20 by lazy { dp2px(20f) }
    private val pointerWith by lazy { dp2px(27f) }
    private val pointerHeight by lazy { dp2px(151f) }

    /**
     * Shared by every shape in onDraw: colour and style are switched before each shape, so the
     * order of the calls there matters.
     */
    private lateinit var borderPaint: Paint

    /**
     * Ratio of measured width to defaultWidth, set in onMeasure; 1 until then.
     */
    private var scale = 1F
    val defaultWidth by lazy { dp2px(328f) }

    /**
     * Centre in design units, not view pixels; the canvas scale maps it onto the real view.
     */
    internal val centerPoint by lazy { PointF(defaultWidth / 2, defaultWidth / 2) }
    private val cachePoint = PointF()

    private lateinit var textPaint: Paint

    /**
     * Label-to-Region pairs in design units, cleared and rebuilt on every draw, in dataList order.
     */
    internal var regions = ArrayList<Pair<String, Region>>()
    private var path: Path = Path()
    private val textRect = Rect()
    /**
     * Laid out only while the pointer bitmap is drawn; resultRunnable takes its probe point from
     * it.
     */
    internal val pointerRectF = RectF()

    private val ONE_WHEEL_TIME = 500L

    /**
     * Degrees the pointer is rotated clockwise; it keeps growing across spins and is never wrapped
     * to 360.
     */
    internal var pointerDegree = 0F
    /**
     * Blocks a second startRotation until the result runnable has run or the view is detached.
     */
    private var isRotaioning = false
    internal val resultPoint = PointF()

    private val resultRunnable = Runnable {
        isRotaioning = false
        // The probe lies on the pointer's axis: with the dp sizes here it sits about 51dp above
        // the centre, inside the sector ring (radius 134dp).
        calcNewPoint(
            PointF(pointerRectF.centerX(), pointerRectF.height() * 3 / 4),
            centerPoint,
            resultPoint,
            pointerDegree
        )
        // The first matching region in list order wins; if none contains the point, as before any
        // draw, no result is reported.
        for (pair in regions) {
            if (pair.second.contains(resultPoint.x.toInt(), resultPoint.y.toInt())) {
                onResultListener?.onResult(pair.first)
                break
            }
        }
    }

    private var pointerBitmap: Bitmap? = null

    init {
        // The sectors share the full circle: with the 15 default entries each spans 360 / 15 = 24
        // degrees; with 7 entries 51.43.
        intervalAngle = 360f / dataList.size
        // With 15 entries: 24° sectors, startAngle 258, so sector 0 spans 258°–282°, centred on
        // 270°, straight up.
        startAngle = 270 - intervalAngle / 2
        initBorderPaint()
        initTextPaint()
        // Builds an animator up front so the lateinit field is set before onDetachedFromWindow can
        // cancel it.
        initRotationAninate()
        // Null unless the resource is a bitmap or vector drawable; then no pointer is drawn.
        pointerBitmap = getBitmapFromDrawable(context, R.mipmap.module_lucky_turntable_xyzp_zz)
    }

    /**
     * An empty list falls back to the defaults. The pointer angle is kept, and the regions follow
     * on the next draw.
     */
    fun setData(list: List<String>) {
        dataList.clear()
        if (list.isEmpty()) {
            dataList.addAll(defaultDataList)
            intervalAngle = 360f / dataList.size
            startAngle = 270 - intervalAngle / 2
            invalidate()
            return
        }
        dataList.addAll(list)
        intervalAngle = 360f / dataList.size
        startAngle = 270 - intervalAngle / 2
        invalidate()
    }

    fun startRotation() {
        if (isRotaioning) {
            return
        }
        isRotaioning = true
        // A new animator each spin, so every spin draws its own random turns and stop angle.
        initRotationAninate()
        rotationAnimtor.start()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotationAnimtor.cancel()
        // cancel() ends the animator, which posts the result: a detached view reports none.
        handler.removeCallbacks(resultRunnable)
        isRotaioning = false
    }

    //region 旋转动画

    private lateinit var rotationAnimtor: ValueAnimator

    /**
     * Spins 4 to 15 whole turns (randomWheel) plus 0 to 359 degrees (randomAngel).
     */
    private fun initRotationAninate() {
        //停止位置
        val randomWheel = (Math.random() * 12).toInt() + 4
        val randomAngel = (Math.random() * 360).toInt()

        // randomAngel / 360 is integer division and is 0 for 0–359, so the duration is randomWheel
        // × 500 ms, from 2000 to 7500 ms.
        val stopRotationTime = (randomWheel + randomAngel / 360) * ONE_WHEEL_TIME

        // The pointer turns randomWheel whole turns plus randomAngel degrees from where it stands.
        rotationAnimtor = ValueAnimator.ofFloat(pointerDegree, pointerDegree + randomWheel * 360 + randomAngel).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = stopRotationTime
        }

        rotationAnimtor.addUpdateListener {
            // The pointer stands at the animated angle, which keeps growing across spins.
            pointerDegree = it.animatedValue as Float
            // postInvalidate rather than invalidate, so the redraw request is posted to the UI
            // thread.
            this@LuckyTurntableView3.postInvalidate()
        }
        rotationAnimtor.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The result is read 100 ms after the end, from the regions of the last drawn
                // frame.
                handler.postDelayed(resultRunnable, 100L)
            }
        })
    }

    //endregion

    override fun onDraw(canvas: Canvas) {
        // From here on, every coordinate is in design units (defaultWidth square).
        canvas.scale(scale, scale)

        ////////// 第一个外圈 黑色

        borderPaint.color = Color.BLACK
        // Radii in dp: 164 black, 160 white, 144 black, 134 white; the 10dp white ring is where
        // the sectors and labels sit.
        canvas.drawCircle(centerPoint.x, centerPoint.y, defaultWidth / 2, borderPaint)
        //第二个外圈 白色
        borderPaint.color = Color.WHITE
        canvas.drawCircle(centerPoint.x, centerPoint.y, defaultWidth / 2 - w4, borderPaint)
        //第一个内圈 黑色
        borderPaint.color = Color.BLACK
        canvas.drawCircle(centerPoint.x, centerPoint.y, defaultWidth / 2 - w20, borderPaint)
        //第二个内圈 白色
        borderPaint.color = Color.WHITE
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            defaultWidth / 2 - w20 - w20 / 2,
            borderPaint
        )

        //扇形边界线
        borderPaint.color = Color.BLACK
        // Sectors are stroked, not filled, so only their black edges show over the white disc.
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = w4
        drawTextArc(canvas)

        // Back to FILL for the hub circles: radii 60, 56, 44 and 32dp, which cover the inner ends
        // of the sector edges.
        borderPaint.style = Paint.Style.FILL

        //最里面的外圈 黑色
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            defaultWidth / 2 - w20 * 5 - w4,
            borderPaint
        )
        //第二个外圈 白色
        borderPaint.color = Color.WHITE
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            defaultWidth / 2 - w20 * 5 - w4 * 2,
            borderPaint
        )
        borderPaint.color = Color.BLACK
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            defaultWidth / 2 - w20 * 5 - w4 * 2 - w6 * 2,
            borderPaint
        )
        borderPaint.color = Color.WHITE
        canvas.drawCircle(
            centerPoint.x,
            centerPoint.y,
            defaultWidth / 2 - w20 * 5 - w4 * 2 - w6 * 4,
            borderPaint
        )

        pointerBitmap?.let {
            canvas.save()
            pointerRectF.left = centerPoint.x - pointerWith / 2
            pointerRectF.right = centerPoint.x + pointerWith / 2
            // The pointer reaches 27dp below the centre and 124dp above it (151dp tall), pointing
            // up at 0°.
            pointerRectF.bottom = centerPoint.y + pointerWith
            pointerRectF.top = pointerRectF.bottom - pointerHeight

            // Rotation about the centre, clockwise for positive angles, the same sense
            // calcNewPoint uses to find the result.
            canvas.rotate(pointerDegree, centerPoint.x, centerPoint.y)
            canvas.drawBitmap(it, null, pointerRectF, borderPaint)

            canvas.restore()
        }

    }

    /**
     * Draws one wedge and one label per entry and records each wedge as a Region for hit testing.
     */
    private fun drawTextArc(canvas: Canvas) {
        val textCircleRadius = defaultWidth / 2 - w20 - w20 / 2
        val lastRectF = RectF()
        regions.clear()

        // Each wedge runs from the centre along an arc of intervalAngle degrees; for index i it
        // starts at startAngle + i × intervalAngle.
        for (index in 0 until dataList.size) {
            val drawRectF: RectF = RectF(
                centerPoint.x - textCircleRadius,
                centerPoint.y - textCircleRadius,
                centerPoint.x + textCircleRadius,
                centerPoint.y + textCircleRadius
            )

            path.reset()
            path.moveTo(centerPoint.x, centerPoint.y)
            path.arcTo(
                drawRectF,
                sweepAngle + startAngle + index * intervalAngle,
                intervalAngle
            )

            // Bounds are taken before close(), but they match, since close adds only a line back
            // to the centre point.
            path.computeBounds(lastRectF, true)
            path.close()

            val region = Region()
            // Region.setPath needs a clip region; the wedge's own integer bounds keep the whole
            // wedge.
            region.setPath(path, Region(lastRectF.left.toInt(), lastRectF.top.toInt(), lastRectF.right.toInt(), lastRectF.bottom.toInt()))
            regions.add(dataList[index] to region)
            canvas.drawPath(path, borderPaint)

            textPaint.getTextBounds(dataList[index], 0, dataList[index].length, textRect)

            canvas.save()
            // Rotating to the wedge's middle angle lets the label be drawn horizontally to the
            // right of the centre.
            canvas.rotate(
                sweepAngle + startAngle + index * intervalAngle + intervalAngle / 2,
                centerPoint.x,
                centerPoint.y
            )

            // startX is 60dp right of the centre, the hub's edge; endX works out to 74dp, the
            // radial span from the hub to the 134dp arc, and the label is centred in that span.
            val startX: Float = centerPoint.x + (defaultWidth / 2 - w20 * 5 - w4)
            val endX: Float = (defaultWidth - startX - w20 - w20 / 2)
            canvas.drawText(
                dataList[index],
                startX + (endX - textRect.width()) / 2,
                centerPoint.y + textRect.height() / 2,
                textPaint
            )

            canvas.restore()
        }

    }

    /**
     * Rotates p about pCenter by angle degrees into outP. Example: p 50 above the centre at 90°
     * gives xn = cx + 50, yn = cy, pointing right, clockwise as on the canvas.
     */
    private fun calcNewPoint(p: PointF, pCenter: PointF, outP: PointF, angle: Float) {
        val pi = Math.PI

        val x1 = p.x
        val y1 = p.y
        val xCenter = pCenter.x
        val yCenter = pCenter.y

        val radian: Double = angle * pi / 180.0
        val cosVal = cos(radian)
        val sinVal = sin(radian)

        val xn = cosVal * (x1 - xCenter) - sinVal * (y1 - yCenter) + xCenter
        val yn = sinVal * (x1 - xCenter) + cosVal * (y1 - yCenter) + yCenter
        outP.x = xn.toFloat()
        outP.y = yn.toFloat()
    }

    /**
     * Forces a square from the width spec and derives the drawing scale; for a 656px width at 2×
     * density, scale = 656 / 656 = 1.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        scale = mWidth / defaultWidth
        setMeasuredDimension(mWidth.toInt(), mWidth.toInt())
    }

    /**
     * Bitmap drawables return their own bitmap; vectors are rasterised at their intrinsic size;
     * any other drawable type gives null.
     */
    private fun getBitmapFromDrawable(context: Context, drawableId: Int): Bitmap? {
        val drawable: Drawable? = ContextCompat.getDrawable(context, drawableId)
        var bitmap: Bitmap? = null

        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        } else if (drawable is VectorDrawable || drawable is VectorDrawableCompat) {
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            // 创建一个画布并使用位图作为其支持
            val canvas = Canvas(bitmap)
            // 设置矢量图形的边界
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            // 将矢量图形绘制到画布上
            drawable.draw(canvas)
        }

        return bitmap
    }

    //region 初始化对象

    private fun initBorderPaint() {
        borderPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private fun initTextPaint() {
        textPaint = Paint().apply {
            isAntiAlias = true
            // 12dp text, drawn bold and black.
            textSize = w6 * 2
            typeface = Typeface.DEFAULT_BOLD
            color = Color.BLACK
        }
    }

    private fun Int.dp2px(): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Converts dp to pixels using the current display metrics.
     */
    private fun dp2px(value: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value,
            resources.displayMetrics
        )
    }

    /**
     * Receives the label chosen by resultRunnable on the UI thread; with no listener, results are
     * dropped.
     */
    private var onResultListener: OnResultListener? = null

    fun setOnResultListener(listener: OnResultListener) {
        onResultListener = listener
    }

    //endregion
}
