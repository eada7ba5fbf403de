/*
 * Holds shared coroutine scopes for IO and main-thread work, plus a helper that runs an action
 * after a delay on Bolts' background executor.
 */
package app.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.facebook.bolts.Task

object DelayedRunner {

    @JvmField
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField
    val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    fun runDelayed(delay: Long, action: () -> Unit) {
        try {
            // A zero or negative delay runs the action on the caller's thread, and any throwable
            // from scheduling or an immediate run is swallowed.
            if (delay <= 0) {
                action()
                return
            }
            val task = Task.delay(delay)
            task.continueWith(OnEndCallback(action), Task.BACKGROUND_EXECUTOR)
        } catch (e: Throwable) {
            /* ignore */
        }
    }
}
