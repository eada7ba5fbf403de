package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * A new scope of its own on the IO dispatcher.
 */
fun createIoScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
