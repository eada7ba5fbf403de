/*
 * Retry predicate for the notice-list request that returns true only when the throwable is a
 * CancellationException.
 */
package app.home

import app.request.RetryPredicate
import java.util.concurrent.CancellationException

class NoticeTaskCancellationFilter : RetryPredicate {
    override fun shouldRetry(t: Throwable): Boolean {
        if (t is CancellationException) {
            return true
        }

        return false
    }
}
