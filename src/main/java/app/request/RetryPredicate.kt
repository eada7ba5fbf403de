/*
 * A single-method interface, so a lambda can decide per error whether to retry.
 */
package app.request

fun interface RetryPredicate {

    fun shouldRetry(error: Throwable): Boolean
}
