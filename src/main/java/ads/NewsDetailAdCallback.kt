package ads

/**
 * Callback for NewsDetail_Go ad events.
 * Records the ad event time and forwards every event to [listener].
 */
class NewsDetailAdCallback(private val listener: AdListener?) : AdListener {
    /**
     * The read time and dedicate counter are written before forwarding, so they update even if the
     * listener throws.
     */
    override fun onAdShown(platform: Int) {
        AdHelper.recordAdEventTime("NewsDetail_Go")
        AdHelper.recordDedicateEvent("NewsDetail_Go")
        listener?.onAdShown(platform)

    }

    override fun onAdClosed(reward: Boolean) {
        // Writing the time again on close restarts the open-screen cooldown from dismissal.
        AdHelper.recordAdEventTime("NewsDetail_Go")
        listener?.onAdClosed(reward)
    }

    override fun onAdClicked(platform: Int) {
        listener?.onAdClicked(platform)
    }

    override fun onAdPrepare() {
        listener?.onAdPrepare()
    }
}
