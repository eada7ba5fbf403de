/*
 * Contract for reporting an exception and for mapping any throwable to a result of type T.
 */
package app.request

interface ErrorHandler<T : Any> {
    fun reportError(ex: Exception)
    fun handleError(ex: Throwable): T
}
