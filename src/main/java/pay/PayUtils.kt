/*
 * Process-wide pay state: a string set and a Handler bound to the main looper.
 */
package pay

import android.os.Handler
import android.os.Looper

object PayUtils {
    val processingTokens = HashSet<String>()
    val mainHandler = Handler(Looper.getMainLooper())
}
