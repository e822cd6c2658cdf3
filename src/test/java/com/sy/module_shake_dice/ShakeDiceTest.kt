/*
 * Tests of the dice game, run in native graphics mode so that face bitmaps can be compared pixel
 * by pixel. dice() records the drawBitmap calls of one draw pass, showing which face is drawn and
 * where. The first test goes from the intro screen to the game, clamps the count with the plus and
 * minus buttons, and rolls by tapping the count. Animations are finished by advancing the main
 * looper's clock. The second test feeds accelerometer readings that are handled on the view's own
 * looper thread. The third test checks the setDiceNum clamp through its listener.
 */
package com.sy.module_shake_dice

import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShakeDiceTest {

    /** What one draw of the view puts on screen: each die's face picture and where it lands. */
    private fun ShakeDiceView.dice(): List<Pair<Bitmap, Rect>> {
        val drawn = ArrayList<Pair<Bitmap, Rect>>()
        // The bitmap sized to the view only gives draw a target. Both drawBitmap overloads are
        // captured because either may be used, and all other drawing calls are ignored.
        draw(object : Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
                // For the offset overload, the drawn area is the bitmap's own size placed at left
                // and top.
                drawn += bitmap to Rect(left.toInt(), top.toInt(), left.toInt() + bitmap.width, top.toInt() + bitmap.height)
            }
            override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) {
                // Copied, so that a later change to the caller's Rect cannot alter what was
                // recorded.
                drawn += bitmap to Rect(dst)
            }
        })
        return drawn
    }

    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun plusMinusStayWithinOneToTenAndTappingTheCountRolls() {
        val intro = Robolectric.buildActivity(ShakeDiceActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.btnStartGame).performClick()
        val activity = Robolectric.buildActivity(ShakeDiceGamingActivity::class.java, shadowOf(intro).nextStartedActivity).setup().get()
        val count = activity.findViewById<TextView>(R.id.tvDiceNum)
        val view = activity.findViewById<ShakeDiceView>(R.id.shakeDiceView)
        // Before a roll the six dice stand in a column showing the six faces, each its own picture.
        val faces = view.dice().map { it.first }
        assertEquals(6, faces.size)
        // sameAs compares pixels, so all 15 pairs must differ in content, not just in identity.
        for (i in 0 until 6) for (j in i + 1 until 6) assertFalse(faces[i].sameAs(faces[j]))

        // The fifth plus stops at 10 and stays there. Ten minuses from 10 would reach 0 but stop
        // at 1. The two pluses that follow leave 3, which matches the three dice checked below.
        repeat(5) { activity.findViewById<View>(R.id.btnPlus).performClick() }
        assertEquals("10", count.text.toString())
        repeat(10) { activity.findViewById<View>(R.id.btnMinus).performClick() }
        assertEquals("1", count.text.toString())
        activity.findViewById<View>(R.id.btnPlus).performClick()
        activity.findViewById<View>(R.id.btnPlus).performClick()

        count.performClick()
        // The dice set off from the top-left corner...
        val size = (54 * activity.resources.displayMetrics.density).toInt()
        assertEquals(List(3) { Rect(0, 0, size, size) }, view.dice().map { it.second })
        // Advancing the clock 1100 ms lets the roll's animators run to their end before the next
        // draw.
        looper.idleFor(Duration.ofMillis(1100))
        // ...and land apart inside the view, each showing one of the six faces.
        val landed = view.dice()
        assertEquals(3, landed.size)
        landed.forEach { (face, rect) ->
            assertTrue(faces.any { it === face })
            assertEquals(size, rect.width())
            assertTrue(rect.left >= 0 && rect.top >= 0 && rect.right <= view.width && rect.bottom <= view.height)
        }
        // Every pair of the three landed rectangles is checked for overlap.
        for (i in 0 until 3) for (j in i + 1 until 3) assertFalse(Rect.intersects(landed[i].second, landed[j].second))

        // Rolling again and again: only the last roll's animators run, three for each die.
        repeat(3) { count.performClick() }
        // Reads the private field animateSet by reflection, so renaming that field breaks this
        // test. 3 * 3 means 3 dice with 3 animators each; earlier rolls must not add to the set.
        val animators = ShakeDiceView::class.java.getDeclaredField("animateSet").apply { isAccessible = true }.get(view) as AnimatorSet
        assertEquals(3 * 3, animators.childAnimations.size)
    }

    @Test
    fun aShakeOfThePhoneRolls() {
        val sensors = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        // The accelerometer is added before the activity is set up, so it is present when the
        // screen starts.
        sensors.addSensor(accelerometer)
        val activity = Robolectric.buildActivity(ShakeDiceGamingActivity::class.java).setup().get()
        val view = activity.findViewById<ShakeDiceView>(R.id.shakeDiceView)
        val column = view.dice().map { it.second }
        // Readings are handled on the view's own thread.
        val shakeThread = ShadowLooper.getAllLoopers().first { it.thread.name == "ShakeDiceView_Thread" }
        // Sends one reading, runs the shake thread, and checks that the dice have not moved yet.
        // It then advances the main clock 1100 ms for the roll and idles the shake thread again
        // for anything it posted meanwhile.
        fun feel(vararg values: Float) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build())
            shadowOf(shakeThread).idle()
            // The reading leaves the roll to the UI thread: until that runs, the dice stand as they were.
            assertEquals(column, view.dice().map { it.second })
            looper.idleFor(Duration.ofMillis(1100))
            shadowOf(shakeThread).idle()
        }

        feel(0f, 9.8f, 0f) // the phone lying still: gravity alone is below the threshold of 16
        assertEquals(column, view.dice().map { it.second })
        // A reading of 20 on the third axis alone is above the threshold of 16, so this one rolls.
        feel(0f, 9.8f, 20f)
        val rolled = view.dice().map { it.second }
        // The count was never changed on this screen, so the roll moves the same six dice that
        // stood in the column.
        assertEquals(6, rolled.size)
        assertNotEquals(column, rolled)
    }

    @Test
    fun theCountIsKeptBetweenOneAndTen() {
        val view = ShakeDiceView(ApplicationProvider.getApplicationContext())
        val reported = ArrayList<Int>()
        view.setOnDiceNumChangeListener(object : ShakeDiceView.OnDiceNumChangeListener {
            override fun onDiceNumChange(diceNum: Int) {
                reported += diceNum
            }
        })
        // Each call reports a value even when it repeats the last one. 0 and -3 clamp up to 1, and
        // 11 and 50 clamp down to 10.
        listOf(0, -3, 1, 7, 10, 11, 50).forEach { view.setDiceNum(it) }
        assertEquals(listOf(1, 1, 1, 7, 10, 10, 10), reported)
    }
}
