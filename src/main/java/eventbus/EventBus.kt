package eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The app's event bus. Events are keyed by name (usually the event class name); an observer gets
 * every event posted under its key while its lifecycle owner lives, on the context it asks for
 * (Dispatchers.Main.immediate by default). A sticky observer also gets the last event posted
 * before it subscribed. Posting never blocks and may happen on any thread.
 */
class EventBus {

    private val eventFlows = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEventFlows = HashMap<String, MutableSharedFlow<Any>>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private fun getEventFlow(key: String, sticky: Boolean): MutableSharedFlow<Any> = synchronized(this) {
        (if (sticky) stickyEventFlows else eventFlows).getOrPut(key) {
            MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        key: String,
        context: CoroutineContext = Dispatchers.Main.immediate,
        sticky: Boolean = false,
        block: (T) -> Unit
    ): Job = owner.lifecycleScope.launch(context) {
        getEventFlow(key, sticky).collect { block(it as T) }
    }

    /** The form that passes the handler right after the context. */
    fun <T : Any> observeEvent(
        owner: LifecycleOwner,
        key: String,
        context: CoroutineContext,
        block: (T) -> Unit
    ): Job = observeEvent(owner, key, context, false, block)

    fun <T : Any> observe(
        owner: LifecycleOwner,
        key: String,
        context: CoroutineContext = Dispatchers.Main.immediate,
        sticky: Boolean = false,
        block: (T) -> Unit
    ): Job = observeEvent(owner, key, context, sticky, block)

    fun <T : Any> subscribe(
        owner: LifecycleOwner,
        key: String,
        context: CoroutineContext = Dispatchers.Main.immediate,
        sticky: Boolean = false,
        block: (T) -> Unit
    ): Job = observeEvent(owner, key, context, sticky, block)

    /** Keyed by the event class name. */
    inline fun <reified T : Any> subscribe(
        owner: LifecycleOwner,
        context: CoroutineContext = Dispatchers.Main.immediate,
        noinline block: (T) -> Unit
    ): Job = observeEvent(owner, T::class.java.name, context, false, block)

    /** Collects in the calling coroutine, on its context, until that coroutine is cancelled. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> observe(key: String, sticky: Boolean = false, block: (T) -> Unit) {
        getEventFlow(key, sticky).collect { block(it as T) }
    }

    @JvmOverloads
    fun <T : Any> post(key: String, event: T, delayMillis: Long = 0L) {
        if (delayMillis > 0) {
            scope.launch {
                delay(delayMillis)
                emit(key, event)
            }
        } else {
            emit(key, event)
        }
    }

    /** Keyed by the event class name. */
    fun <T : Any> post(event: T) = post(event.javaClass.name, event)

    @JvmOverloads
    fun <T : Any> postEvent(key: String, event: T, delayMillis: Long = 0L) = post(key, event, delayMillis)

    private fun emit(key: String, event: Any) {
        getEventFlow(key, false).tryEmit(event)
        getEventFlow(key, true).tryEmit(event)
    }
}

/** Hands out the one EventBus of the process. */
object EventBusHolder {

    private val eventBusInstance = EventBus()

    /** A handle on the bus, read with get() or value. */
    class BusRef internal constructor(private val bus: EventBus) {
        fun get(): EventBus? = bus

        val value: EventBus?
            get() = bus
    }

    @JvmField
    val instance = BusRef(eventBusInstance)

    @JvmField
    val bus = instance

    @JvmField
    val core = instance

    @JvmField
    val provider = instance

    @get:JvmName("eventBusValue")
    val eventBus: EventBus?
        get() = eventBusInstance

    @JvmStatic
    fun get(): EventBus? = eventBusInstance

    @JvmStatic
    fun getInstance(): EventBus? = eventBusInstance

    @JvmStatic
    fun getEventBus(): EventBus? = eventBusInstance

    @JvmStatic
    fun eventBus(): EventBus? = eventBusInstance

    @Suppress("UNCHECKED_CAST")
    fun <T> getBus(): T? = eventBusInstance as T?

    /** Keyed by the event class name, delivered on the main thread while the owner lives. */
    inline fun <reified T : Any> subscribe(owner: LifecycleOwner, noinline block: (T) -> Unit): Job =
        eventBus!!.observeEvent(owner, T::class.java.name, Dispatchers.Main.immediate, false, block)
}
