package registry

import callback.LifecycleCallback
import java.util.concurrent.ConcurrentHashMap

/**
 * The lifecycle callbacks ActivityLifecycleTracker forwards to, by name. A concurrent map, so a
 * callback may be added or removed while events are handed out.
 */
object CallbackRegistry {
    val callbacks = ConcurrentHashMap<String, LifecycleCallback>()
}
