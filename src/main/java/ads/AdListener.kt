package ads

/**
 * Unified callback for all ad types.
 */
interface AdListener {
    /**
     * platform is the id that AdHelper.platformName turns into a report label.
     */
    fun onAdShown(platform: Int)
    fun onAdClosed(reward: Boolean)
    fun onAdClicked(platform: Int)
    fun onAdPrepare()
}
