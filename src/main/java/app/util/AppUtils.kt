/*
 * Gathers app-wide helpers: a lazily built, softly cached Gson, a connectivity check, child-view
 * lookup, argument checks, string building, and factories for a mutex and shared flows. Top-level
 * functions hold the logic, and the AppUtils object re-exposes several of them as static methods.
 * getGson and the gson field share state: the reference is read without a lock first and rebuilt
 * only under the lock on AppUtils' class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import app.utils.NewsViewUtils
import com.google.gson.Gson
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import java.lang.ref.SoftReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.ceil
import kotlinx.coroutines.MODE_CANCELLABLE
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.YieldContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.MutexImpl

@JvmField
var text = ""

/**
 * The fast path returns a live cached instance without locking. Otherwise the reference is checked
 * again under the lock, so threads racing after the cache was cleared all get the same new Gson.
 */
fun getGson(): Gson {
    gson?.get()?.let { return it }
    synchronized(AppUtils::class.java) {
        var result = gson?.get()
        if (result == null) {
            result = Gson()
            gson = SoftReference(result)
        }
        return result
    }
}

// Softly held so the instance can be reclaimed under memory pressure
@JvmField
var gson: SoftReference<Gson>? = null

/**
 * A null context is reported as connected (true); otherwise the active network must exist and be
 * both connected and available.
 */
fun isNetworkAvailable(context: Context?): Boolean {
    if (context == null) {
        return true
    }
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected && activeNetworkInfo.isAvailable
}

/**
 * Searches only below the view: each direct child is asked in turn via findViewById, which also
 * matches the child itself. The first hit wins, and a view that is not a ViewGroup gives null.
 */
fun findChildViewById(view: View, id: Int): View? {
    if (view !is ViewGroup) {
        return null
    }
    val childCount = view.childCount
    for (index in 0 until childCount) {
        val child = view.getChildAt(index).findViewById<View>(id)
        if (child != null) {
            return child
        }
    }
    return null
}

fun View.setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
    setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner)
}

suspend fun yieldIfNeeded(): Unit = kotlinx.coroutines.yield()

/**
 * Returns the value unchanged so it can be checked inline; e.g. value -1 with name "count" throws
 * "count cannot be negative but was: -1".
 */
fun requireNonNegative(value: Int, name: String): Int {
    if (value < 0) {
        val cause = "$name cannot be negative but was: $value"
        throw IllegalArgumentException(cause)
    }
    return value
}

fun checkEntry(
    key: Any?,
    value: Any?,
) {
    if (key == null) {
        val entry = "null key in entry: null=$value"
        throw NullPointerException(entry)
    }
    if (value == null) {
        val entry = "null value in entry: $key=null"
        throw NullPointerException(entry)
    }
}

fun newMutex(): Mutex = MutexImpl(false)

object AppUtils {

    @JvmStatic
    fun getGson(): Gson = app.util.getGson()

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = app.util.isNetworkAvailable(context)

    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = app.util.findChildViewById(view, id)

    /** The lock NewsDb's DAOs share around their read-then-insert steps. */
    @JvmStatic
    fun createStateFlow(): Mutex = newMutex()

    @JvmStatic
    fun isRapidRepeatTap(): Boolean = NewsViewUtils.isRapidRepeatTap()

    @JvmStatic
    fun loadFallbackImage(news: News?, imageView: ImageView?, lifecycleScope: LifecycleCoroutineScope, resId: Int) =
        NewsViewUtils.loadFallbackImage(news, imageView, lifecycleScope, resId)
}

/**
 * A given transform always wins, and its result must be a CharSequence or null or the cast throws.
 * A null element appends "null", as Appendable does for a null sequence.
 */
fun Appendable.appendElement(
    element: Any?,
    transform: ((Any?) -> Any?)?,
) {
    when {
        transform != null -> append(transform(element) as CharSequence?)
        element == null -> append(null as CharSequence?)
        element is CharSequence -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

fun interleave(
    string1: String,
    string2: String,
): String {
    // string1 must be the same length as string2 or one longer; e.g. "abc" and "de" give "adbec",
    // while "ab" and "abc" throws.
    if (string1.length - string2.length !in 0..1) {
        throw IllegalArgumentException("Invalid input received")
    } else {
        return buildString(string1.length + string2.length) {
            string1.forEachIndexed { index, c ->
                append(c)
                if (string2.length > index)
                    append(string2[index])
            }
        }
    }
}

/**
 * Only zero buffering with suspending overflow fuses, and then the receiver comes back as is
 * without the context being applied. Any other combination is wrapped with the given context,
 * capacity and strategy.
 */
fun <T> SharedFlow<T>.fuseChannelFlow(
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
): Flow<T> {
    val isFusable = (capacity == Channel.RENDEZVOUS || capacity == Channel.OPTIONAL_CHANNEL)
            && onBufferOverflow == BufferOverflow.SUSPEND
    if (!isFusable) {
        return ChannelFlowOperatorImpl(this, context, capacity, onBufferOverflow)
    }
    // Without extra buffering the shared flow is used as is
    return this
}

@Suppress("FunctionName")
public fun <T> MutableSharedFlow(
    replay: Int = 0,
    extraBufferCapacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
): MutableSharedFlow<T> {
    require(replay >= 0) { "replay cannot be negative, but was $replay" }
    require(extraBufferCapacity >= 0) { "extraBufferCapacity cannot be negative, but was $extraBufferCapacity" }
    // A drop strategy needs buffered items to drop, so DROP_OLDEST or DROP_LATEST is rejected when
    // both replay and extraBufferCapacity are zero.
    require(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND) {
        "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy $onBufferOverflow"
    }
    // For example, replay 1 and extraBufferCapacity 2 give a buffer of 3.
    val bufferCapacity0 = replay + extraBufferCapacity
    val bufferCapacity = if (bufferCapacity0 < 0) Int.MAX_VALUE else bufferCapacity0 // coerce to MAX_VALUE on overflow
    return SharedFlowImpl(replay, bufferCapacity, onBufferOverflow)
}
