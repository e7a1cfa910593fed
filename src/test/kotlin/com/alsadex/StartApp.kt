package com.alsadex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app inside Robolectric from the launcher activity that the
 * manifest names, follows it to the screen it opens, writes that screen to target/start.png and
 * prints the texts on it. Not a test: Surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // the outside world the app talks to: the cloud, a printer on the LAN, a Wi-Fi connection
        println("START: cloud stand-in at ${StandIns.cloud().url}, printer agent ${if (StandIns.agent() != null) "on" else "already on"} 127.0.0.1:161")
        StandIns.network()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("START: the manifest names no launcher activity yet")
            return
        }
        // getLaunchIntentForPackage returns an intent that names its component, so component!!
        // holds whenever launch is non-null. The cast assumes the manifest's launcher class is an
        // Activity.
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        println("START: launcher ${activity.javaClass.name}")
        var next: Intent? = nextStarted(activity)
        while (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            println("START: opened ${activity.javaClass.name}")
            next = nextStarted(activity)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // A decor view that has not been laid out has width or height 0, which createBitmap
        // rejects. Both sizes are raised to at least 1 pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START: screen written to target/start.png; its texts:")
        printTexts(root)
    }

    private fun nextStarted(activity: Activity): Intent? {
        // Moves the looper's clock forward ten seconds. Messages posted with delays up to that
        // long run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // An activity started from the application context is recorded on the application's
        // shadow, not the activity's. Both are checked, the activity first.
        return shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    private fun printTexts(view: View) {
        // A view that is not VISIBLE hides its whole subtree, so the recursion stops there and
        // none of its children are printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
