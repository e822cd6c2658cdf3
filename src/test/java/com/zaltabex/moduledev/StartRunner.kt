package com.zaltabex.moduledev

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mingyou.backend.BackendServer
import com.zaltabex.module_host.LauncherActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README), not a test: starts the backend replacement, boots the app as the system does and
 * launches the manifest's launcher activity twice (a first launch, where it agrees to the privacy dialog, and a
 * later one), runs the main looper, and for each screen that comes up (the launcher, its privacy dialog, the
 * splash, the main screen) prints it and saves a PNG under target/screens/. Kept out of the default test run by
 * its name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Relative to the working directory of the test run.
     */
    private val dir = File("target/screens")
    /**
     * Counts screens across both runs. It numbers the files and caps the run at 12.
     */
    private var n = 0

    @Test
    fun start() {
        BackendServer.start()
        println("started ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Without a launcher activity there is nothing to show beyond the boot.
        if (launch == null) {
            println("no launcher activity in the manifest yet: ${app.javaClass.simpleName} booted")
            return
        }
        dir.mkdirs()
        // The second run starts after the first agreed to privacy, so it shows what a returning
        // user sees.
        for (run in listOf("first launch", "later launch")) {
            println(run)
            var intent: Intent? = launch
            // Follows each started activity in turn, until none starts or 12 screens are saved.
            while (intent != null && n < 12) {
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                // One second of looper time, so the first frames are drawn before saving.
                idle(1000)
                save(cls.simpleName, activity.window.decorView)
                intent = next(activity)
            }
        }
    }

    /** Runs the main looper until the next activity starts (null after 15 s of looper time), saving what shows. */
    private fun next(activity: Activity): Intent? {
        var splashSaved = false
        // 150 rounds of 100 ms of looper time give 15 s before giving up.
        repeat(150) {
            // Returns from `next`, not just from the round.
            shadowOf(app).nextStartedActivity?.let { return it }
            // A dialog already dismissed is ignored.
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val agree = dialog?.window?.decorView?.findText("阅读并同意")
            if (agree != null) {
                save("privacy dialog", dialog.window!!.decorView)
                agree.performClick()
            }
            // The splash is saved once, when the ad container first has children. 500 ms more lets
            // it draw.
            if (!splashSaved && ((activity as? LauncherActivity)?.binding?.splashAdContainer?.childCount ?: 0) > 0) {
                idle(500)
                save("splash", activity.window.decorView)
                splashSaved = true
            }
            // Real time for work on other threads, such as backend calls.
            Thread.sleep(20)
            idle(100)
        }
        return null
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    private fun save(name: String, root: View) {
        // The count goes up even when the save is skipped, so numbers stay in launch order.
        println("screen ${++n}: $name")
        // A view not yet laid out has no size to draw.
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Screen 3 "privacy dialog" gives "03-privacy-dialog.png".
        val file = File(dir, "%02d-%s.png".format(n, name.replace(' ', '-')))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }
}
