package com.zaltabex.moduledev

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.mingyou.backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README), not a test: starts the backend replacement, boots the app as the system does,
 * launches the manifest's launcher activity, runs the main looper, and for each screen that comes up prints its
 * activity and saves a PNG under target/screens/. Kept out of the default test run by its name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {

    @Test
    fun start() {
        BackendServer.start()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("started ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (intent == null) {
            println("no launcher activity in the manifest yet: ${app.javaClass.simpleName} booted")
            return
        }
        val dir = File("target/screens").apply { mkdirs() }
        var n = 0
        while (intent != null && n < 8) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            println("screen ${++n}: ${cls.name}")
            save(activity, File(dir, "%02d-%s.png".format(n, cls.simpleName)))
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun save(activity: Activity, file: File) {
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.path}")
    }
}
