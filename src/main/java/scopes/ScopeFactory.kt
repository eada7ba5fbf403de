package scopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Makes free-standing scopes, not tied to a lifecycle.
 */
object ScopeFactory {
    fun newScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
