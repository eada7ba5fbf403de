/*
 * Runs a text through the platform model's integrity-detection task and reports whether the
 * predicted label is anything but "none". CrashGuard gates the check and receives any thrown
 * error; errors caught here end in false. The attribute arrays, flags and lazy helper are shared
 * fields kept alongside.
 */
package app.integrity

import com.facebook.appevents.ml.ModelManager as PlatformMtml
import com.telrenia.android.localnews.en.R
import crashshield.CrashGuard
import java.util.Arrays

object MtmlIntegrityChecker {
    // android:name, android:id, android:tag
    @JvmField
    val ATTRS_DEFAULT = intArrayOf(
        16842755,
        16842960,
        16842961
    )

    @JvmField
    val ATTRS_SPINNER = intArrayOf(
        R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor
    )

    // android:name, android:tag
    @JvmField
    val ATTRS_LIGHT = intArrayOf(
        16842755,
        16842961
    )

    @JvmField
    var isEnabled = false

    @JvmField
    var isInitialized = false

    /**
     * Uses no locking, so the lazy value is meant for a single thread; concurrent first access is
     * not guarded.
     */
    @JvmStatic
    fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    // Feeds the text to the integrity model; any label other than "none" counts as a hit.
    fun detectIntegrityIssue(src: String?): Boolean {
        if (CrashGuard.isShielded(this)) return false
        val shielded = try {
            CrashGuard.isShielded(this)
        } catch (e: Throwable) {
            CrashGuard.report(e, this)
            return false
        }
        var result: String? = null
        if (!shielded) {
            try {
                // Every call sends the same all-zero 30-value vector, so only the text varies
                // between calls; a null src is sent as empty text.
                val input = FloatArray(30)
                Arrays.fill(input, 0.0f)
                val predictions = PlatformMtml.predict(PlatformMtml.Task.MTML_INTEGRITY_DETECT, arrayOf(input), arrayOf(src.orEmpty()))
                // A null result array or a null first label gives "none"; an empty result makes
                // get(0) throw, and the catch below also sets "none".
                result = predictions?.get(0) ?: "none"
            } catch (e: Throwable) {
                result = "none"
                try {
                    CrashGuard.report(e, this)
                } catch (e2: Throwable) {
                    CrashGuard.report(e2, this)
                    return false
                }
            }
        }
        return result != "none"
    }
}
