package ads

import android.app.Activity

/**
 * Forwards shown events to [listener] and may navigate to VipActivity
 * on reward if the user accumulated enough no-vip ad views.
 */
class ActivityAdCallback(
    private val activity: Activity,
    private val listener: AdListener?
) : AdListener {
    override fun onAdShown(platform: Int) = listener?.onAdShown(platform) ?: Unit
    /**
     * Close is not forwarded to the listener. A rewarded close may open the VIP page instead.
     */
    override fun onAdClosed(reward: Boolean) {
        if (reward) AdHelper.maybeShowVipPage(activity)
    }
    override fun onAdClicked(platform: Int) {}
    override fun onAdPrepare() {}
}
