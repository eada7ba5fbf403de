package app.home

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The coroutine body ResultObserver launches once the cache is cleaned and the dialog shows the
 * done state: closes the dialog after a short pause. completion is unused (the launch supplies
 * its own).
 */
class CacheCleanedCoroutine(
    private val fragment: MeFragment,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Leaves the done animation on screen for a moment before closing.
        delay(1500L)
        fragment.cleanCacheDialog?.dismiss()
    }
}
