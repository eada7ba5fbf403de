package ads

/**
 * Handle returned after showing a native ad.
 * Call [destroy] to release resources when the host is about to be removed.
 */
interface AdHandle {
    /**
     * Native handles pass this to the ad view's own destroy.
     */
    fun destroy()
}
