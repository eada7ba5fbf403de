package app.user

import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import eventbus.EventBusHolder

/**
 * Tells the screens that show the user (the home tabs) that the saved user changed.
 */
object UserEvents {
    fun refresh() {
        EventBusHolder.get()?.post(RefreshUserEvent::class.java.name, RefreshUserEvent())
    }
}
