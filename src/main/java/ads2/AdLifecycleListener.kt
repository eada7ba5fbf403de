package ads2

/**
 * What a screen hears about its app-open ad: shown, closed, not available.
 */
interface AdLifecycleListener {
    fun onLoaded()
    fun onDismissed()
    fun onFailed()
    fun onImpression()
}
