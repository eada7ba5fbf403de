package app.menu

/**
 * Single-method callback that delivers a String result.
 */
interface StringResultListener {
    fun onResult(result: String)
}
