/*
 * Records NewsDetail_Swipe_Right timing on show and close and counts the show; a rewarded close
 * may open the VIP page. No listener is held, so click and prepare do nothing.
 */
package ads

import android.app.Activity

/**
 * Callback for news detail swipe-right ad events.
 */
class SwipeRightAdCallback(private val activity: Activity) : AdListener {
    override fun onAdShown(platform: Int) {
        AdHelper.recordAdEventTime("NewsDetail_Swipe_Right")
        AdHelper.recordDedicateEvent("NewsDetail_Swipe_Right")
    }

    override fun onAdClosed(reward: Boolean) {
        AdHelper.recordAdEventTime("NewsDetail_Swipe_Right")
        if (reward) AdHelper.maybeShowVipPage(activity)
    }

    override fun onAdClicked(platform: Int) {}

    override fun onAdPrepare() {}
}
