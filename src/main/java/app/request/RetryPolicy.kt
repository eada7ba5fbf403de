/*
 * Whether collect retries, and the predicate that decides for each error.
 */
package app.request

class RetryPolicy(
    val retryEnabled: Boolean,
    val retryPredicate: RetryPredicate?
)
