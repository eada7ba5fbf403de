package app.utils

import android.view.View

/**
 * Sets a click listener that lets one click through per 500 ms, through
 * NewsViewUtils.setDebouncedClickListener; each view keeps its own window.
 */
fun View.setDebouncedClickListener(action: (View) -> Unit) {
    NewsViewUtils.setDebouncedClickListener(this) { action(it ?: this) }
}

@JvmName("setDebouncedClickListenerOn")
fun setDebouncedClickListener(view: View, action: (View) -> Unit) {
    view.setDebouncedClickListener(action)
}
