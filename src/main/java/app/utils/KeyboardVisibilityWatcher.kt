/*
 * Registers a KeyboardVisibilityListener, built with this watcher, on the view's global layout
 * events as soon as the watcher is constructed.
 */
package app.utils

import android.view.View

class KeyboardVisibilityWatcher(val view: View) {
    var onVisibilityChanged: ((Int, Boolean) -> Unit)? = null
    val listener: KeyboardVisibilityListener
    var lastHeight = 0

    init {
        listener = KeyboardVisibilityListener(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
