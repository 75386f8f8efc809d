package com.cydalin.virtuallocation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.cydalin.stub.server.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * README's start command (`mvn test -Dtest=StartApp`; not part of the normal test run): starts the
 * stand-in server, points the app at it (vl.server) and launches the app from the launcher under
 * Robolectric, as a user would: the first run (Splash, Guide, its start button, the main entry,
 * the map screen), then the next run (Splash, the main entry, the map screen). Each screen reached
 * is saved as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val screens = File("target/screens")
    private var shot = 0

    @Test
    fun start() {
        val server = StandInServer.start(0)
        System.setProperty("vl.server", server.url())
        println("[start] stand-in server at ${server.url()}")
        try {
            val context = RuntimeEnvironment.getApplication()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

            println("[start] first run")
            val splash = show(launch)
            val guide = show(shadowOf(splash).nextStartedActivity)
            guide.findViewById<View>(R.id.ll_btn_start).performClick()
            val main = show(shadowOf(guide).nextStartedActivity)
            show(shadowOf(main).nextStartedActivity)

            println("[start] next run")
            val splash2 = show(launch)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
            val main2 = show(shadowOf(splash2).nextStartedActivity)
            show(shadowOf(main2).nextStartedActivity)
        } finally {
            System.clearProperty("vl.server")
            server.stop()
        }
    }

    /** Starts the activity the intent names, as Android would, and saves a picture of it. */
    private fun show(intent: Intent): Activity {
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        screens.mkdirs()
        val file = File(screens, "${++shot}-${activityClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] ${activityClass.simpleName} -> $file")
        return activity
    }
}
