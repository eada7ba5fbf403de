/*
 * Declares a single-method callback, usable as a lambda, that receives a String result.
 */
package app.menu

fun interface StringResultListener {
    fun onResult(result: String)
}
