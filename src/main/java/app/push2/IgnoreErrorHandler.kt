/*
 * A Throwable handler that discards every error it receives.
 */
package app.push2

object IgnoreErrorHandler : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
    }
}
