/*
 * Retry predicate used by FullContentLoader that answers true only for a CancellationException.
 */
package app.home

import app.request.RetryPredicate
import java.util.concurrent.CancellationException

class NoticeFetchTask : RetryPredicate {
    override fun shouldRetry(e: Throwable) = e is CancellationException
}
