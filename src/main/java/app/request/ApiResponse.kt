/*
 * A server reply's code, optional message and payload, plus a success flag.
 */
package app.request

interface ApiResponse<out T> {
    fun code(): Int
    fun msg(): String?
    fun data(): T?

    val isCodeOk: Boolean
}
