/*
 * Records NewsList timing for the open-ad cooldown on show and close, counts the show, and on a
 * rewarded close may open the VIP page; nothing is forwarded.
 */
package ads

import android.app.Activity

/**
 * Callback for ads shown from the news list.
 */
class NewsListAdCallback(private val activity: Activity) : AdListener {
    override fun onAdShown(platform: Int) {
        AdHelper.recordAdEventTime("NewsList")
        AdHelper.recordDedicateEvent("NewsList")
    }

    override fun onAdClosed(reward: Boolean) {
        AdHelper.recordAdEventTime("NewsList")
        if (reward) AdHelper.maybeShowVipPage(activity)
    }

    override fun onAdClicked(platform: Int) {}

    override fun onAdPrepare() {}
}
