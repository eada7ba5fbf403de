package app.splash

import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.delay

/**
 * Falls back after three seconds if no ad has been handled.
 */
suspend fun NewGuideLocationActivity.SupplementInsertCoroutine() {
    delay(3000L)
    // NewGuideAdListener sets adHandled once an ad is shown or closed.
    if (!adHandled) {
        handleAdTimeout()
    }
}
