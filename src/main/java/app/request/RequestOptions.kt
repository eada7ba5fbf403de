/*
 * Per-request settings for execute; defaults are zero retries and no hooks.
 */
package app.request

class RequestOptions(
    var retryCount: Int = 0,
    val onInvoke: (suspend () -> Unit)? = null,
    val cancellable: Boolean = false,
    val retryHandler: RetryPredicate? = null
)
