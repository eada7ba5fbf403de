package app.ui.deferred

import android.view.MotionEvent

/**
 * Callbacks of the floating listen (TTS) menu shown over a news screen.
 */
interface TtsMenu {
    fun onTtsMenuShown()

    fun onMenuCreated()

    fun onTouchEvent(event: MotionEvent)

    fun onInterceptTouchEvent(event: MotionEvent)

    fun onMenuHidden()

    fun onMenuDismissed()
}
