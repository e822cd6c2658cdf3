/*
 * Tests the turntable screens: a full spin reached from the intro screen, how LuckyTurntableView3
 * maps the pointer angle to a sector, and that repeated spins stop after different turns. It also
 * checks how LuckyTurntableView and LuckyTurntableView2 measure, cover the circle with slices,
 * spin and respond to a swipe. Native graphics mode gives real bitmaps, so views are drawn by hand
 * before any drawing-dependent step. The hit-test runnable, the slice regions and
 * LuckyTurntableView2's pointerDegree are read through reflection.
 */
package com.sy.module_lucky_turntable

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Region
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LuckyTurntableTest {

    /**
     * Fifteen entries give sectors of 24 degrees each, in the order that the angle formula below
     * indexes them.
     */
    private val forfeits = listOf(
        "大家干杯", "上家喝完", "喝两杯", "男士喝完", "加一杯", "喝一半", "对家喝完", "下家喝完",
        "指定喝完", "PASS", "找人喝酒", "异性喝", "喝三杯", "女士喝", "随意喝"
    )

    @Test
    fun aSpinEndsOnAForfeitAndTheButtonOffersToPlayAgain() {
        val intro = Robolectric.buildActivity(LuckyTurntableActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.btnStartGame).performClick()
        // Starts the gaming activity with the intent the intro screen launched.
        val activity = Robolectric.buildActivity(LuckyTurntableGamingActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        // Robolectric runs no draw pass: draw the screen once, as the phone shows it.
        val screen = activity.window.decorView
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
        val start = activity.findViewById<ImageView>(R.id.btnStartGame)
        start.performClick()
        // The start button is hidden while the wheel spins. After 8 s it is back, showing the
        // play-again image, and the result text holds one of the forfeits.
        assertEquals(View.INVISIBLE, start.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertTrue(activity.findViewById<TextView>(R.id.tvResult).text.toString() in forfeits)
        assertEquals(View.VISIBLE, start.visibility)
        assertEquals(R.mipmap.module_lucky_turntable_btn_zlyc, shadowOf(start.drawable).createdFromResId)
    }

    @Test
    fun thePointerAngleChoosesTheSector() {
        val view = LuckyTurntableView3(ApplicationProvider.getApplicationContext())
        val size = view.defaultWidth.toInt()
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, size, size)
        view.draw(Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)))
        val results = ArrayList<String>()
        view.setOnResultListener(object : OnResultListener {
            override fun onResult(resultStr: String) {
                results += resultStr
            }
        })
        // The hit test the view runs when a spin stops.
        val hitTest = LuckyTurntableView3::class.java.getDeclaredField("resultRunnable").apply { isAccessible = true }.get(view) as Runnable
        // Three angles fall inside each 24 degree sector, plus three angles beyond 360 to check
        // the wrap.
        val angles = (0 until 15).flatMap { listOf(24f * it + 3, 24f * it + 9, 24f * it + 15) } + listOf(365f, 725f, 1000f)
        angles.forEach {
            view.pointerDegree = it
            hitTest.run()
        }
        // Sector k spans 24k-12 up to 24k+12. For 1000: 1000 % 360 is 280, and (280 + 12) / 24
        // gives 12, so the result is forfeits[12]. For 351: (351 + 12) / 24 gives 15, which wraps
        // to 0.
        assertEquals(angles.map { forfeits[((it % 360 + 12) / 24).toInt() % 15] }, results)

        // Seven entries share the circle: each is hit at the middle of its sector.
        val seven = forfeits.take(7)
        view.setData(seven)
        // The view is drawn again with seven entries before the hit tests run.
        view.draw(Canvas(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)))
        results.clear()
        (0 until 7).forEach {
            // The middle of sector k is k * 360 / 7 degrees, for example about 154.3 degrees for k
            // = 3.
            view.pointerDegree = it * 360f / 7
            hitTest.run()
        }
        assertEquals(seven, results)
    }

    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun draw(view: View) = view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))

    @Test
    fun eachSpinTurnsItsOwnWay() {
        val activity = Robolectric.buildActivity(LuckyTurntableGamingActivity::class.java).setup().get()
        draw(activity.window.decorView)
        val wheel = activity.findViewById<LuckyTurntableView3>(R.id.luckyTurntableView)
        val start = activity.findViewById<ImageView>(R.id.btnStartGame)
        val turns = List(3) {
            val from = wheel.pointerDegree
            start.performClick()
            looper.idleFor(Duration.ofSeconds(8))
            Math.round(wheel.pointerDegree - from)
        }
        // Three spins whose rounded turns are all equal fail this check.
        assertTrue(turns.distinct().size > 1)
    }

    @Test
    fun theOtherWheelsFitAScrollingListShareTheCircleSpinEachTheirWayAndGoOnAfterAFling() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A vertical scrolling list leaves the height unspecified.
        listOf(LuckyTurntableView(activity), LuckyTurntableView2(activity)).forEach {
            // An unspecified height with an exact width of 600 must still give a square of 600 by
            // 600.
            it.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            assertEquals(listOf(600, 600), listOf(it.measuredWidth, it.measuredHeight))
        }

        val wheel2 = LuckyTurntableView2(activity)
        wheel2.setData(forfeits.take(7))
        wheel2.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY))
        wheel2.layout(0, 0, 600, 600)
        draw(wheel2)
        @Suppress("UNCHECKED_CAST")
        val slices = (LuckyTurntableView2::class.java.getDeclaredField("regions\$delegate").apply { isAccessible = true }
            .get(wheel2) as Lazy<List<Pair<String, Region>>>).value
        // Every direction from the centre lies in a slice.
        (0 until 360).forEach {
            val a = Math.toRadians(it + 0.5)
            // Points lie 150 px from the centre at 300,300. At 0.5 degrees that is (449, 301), so
            // rounding down cannot push a point out of its angle.
            assertTrue(slices.any { s -> s.second.contains((300 + 150 * Math.cos(a)).toInt(), (300 + 150 * Math.sin(a)).toInt()) })
        }
        val degree = LuckyTurntableView2::class.java.getDeclaredField("pointerDegree").apply { isAccessible = true }
        val turns = List(3) {
            val from = degree.getFloat(wheel2)
            wheel2.startRotation()
            looper.idleFor(Duration.ofSeconds(8))
            // Here pointerDegree is private, so it is read through the field fetched above.
            Math.round(degree.getFloat(wheel2) - from)
        }
        assertTrue(turns.distinct().size > 1)

        // A quick swipe down the wheel's right side: the wheel is drawn again after the finger lifts.
        val wheel = LuckyTurntableView(activity)
        activity.setContentView(wheel)
        looper.idle()
        fun touch(action: Int, time: Long, dy: Float) =
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, time, action, wheel.width * 0.9f, wheel.height / 2f + dy, 0))
        touch(MotionEvent.ACTION_DOWN, 0, 0f)
        // Moves of 30 px every 10 ms make a quick swipe of 90 px in 30 ms.
        touch(MotionEvent.ACTION_MOVE, 10, 30f)
        touch(MotionEvent.ACTION_MOVE, 20, 60f)
        looper.idle()
        // Drawing here clears the wheel's dirty flag, so isDirty below can only come from an
        // invalidate on or after ACTION_UP.
        draw(activity.window.decorView)
        touch(MotionEvent.ACTION_UP, 30, 90f)
        assertTrue(wheel.isDirty)
    }
}
