package com.telrenia.android.localnews

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telrenia.android.localnews.ui.splash.SplashActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.TestBackend

/**
 * Starts the app as Android would, with Robolectric as the host (README, "Run the app"): the
 * backend stand-in in this JVM, the launcher's splash, then each activity the app starts in turn.
 * Prints each screen's visible texts and saves a PNG of it under app/target/run/. Not a test.
 * `-Dapp.click=id1,id2` taps, on each screen, the first listed view it shows (e.g. the first-run
 * guide's `action_skip`), as a user would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppRun {
    @Test
    fun run() {
        println("backend stand-in: " + TestBackend.server.url())
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        var step = 0
        while (intent != null && step < 4) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            intent = null
            for (i in 0 until 60) {
                if (i == 20) click(activity)
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                intent = shadowOf(activity).nextStartedActivity
                if (intent != null) break
            }
            show(activity, "${++step}-${type.simpleName}")
        }
    }

    private fun click(activity: Activity) {
        val ids = System.getProperty("app.click", "").split(',').filter { it.isNotBlank() }
        ids.map { activity.resources.getIdentifier(it.trim(), "id", activity.packageName) }
            .mapNotNull { activity.findViewById<View>(it) }.firstOrNull { it.isShown }
            ?.let { show(activity, "${it.resources.getResourceEntryName(it.id)}-before"); it.performClick() }
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("== $name: " + texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/run/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
