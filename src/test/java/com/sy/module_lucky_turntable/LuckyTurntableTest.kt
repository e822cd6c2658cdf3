package com.sy.module_lucky_turntable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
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

    private val forfeits = listOf(
        "大家干杯", "上家喝完", "喝两杯", "男士喝完", "加一杯", "喝一半", "对家喝完", "下家喝完",
        "指定喝完", "PASS", "找人喝酒", "异性喝", "喝三杯", "女士喝", "随意喝"
    )

    @Test
    fun aSpinEndsOnAForfeitAndTheButtonOffersToPlayAgain() {
        val intro = Robolectric.buildActivity(LuckyTurntableActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.btnStartGame).performClick()
        val activity = Robolectric.buildActivity(LuckyTurntableGamingActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        // Robolectric runs no draw pass: draw the screen once, as the phone shows it.
        val screen = activity.window.decorView
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
        val start = activity.findViewById<ImageView>(R.id.btnStartGame)
        start.performClick()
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
        val angles = (0 until 15).flatMap { listOf(24f * it + 3, 24f * it + 9, 24f * it + 15) } + listOf(365f, 725f, 1000f)
        angles.forEach {
            view.pointerDegree = it
            hitTest.run()
        }
        assertEquals(angles.map { forfeits[((it % 360 + 12) / 24).toInt() % 15] }, results)
    }
}
