package com.telrenia.android.localnews.ui.me

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.en.R
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A plain screen to hold the Me tab or a dialog, with the app's theme. */
class PlainHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_LocalNews)
        super.onCreate(savedInstanceState)
    }
}

/** The texts a user sees under [view]. */
fun visibleTexts(view: View): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (v is TextView && v.isShown && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
    return out
}

/**
 * Drives the main looper, 100 ms of its clock a step, while background work runs, until [done]
 * holds (at most about 5 s).
 */
fun waitFor(done: () -> Boolean) {
    repeat(50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(100)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
