package app.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Application-wide scope for work that outlives a screen; runs on the IO dispatcher, and a failing
 * child does not cancel the others.
 */
object AppScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {
    fun main(): CoroutineScope = CoroutineScope(coroutineContext + Dispatchers.Main)
}
