/*
 * Forwards each event to the optional listener first, then records NewsDetail_Swipe_Left timing
 * and, on show, the dedicated count. A rewarded close may open the VIP page only after the
 * caller's close handler has run. Prepare events are dropped.
 */
package ads

import android.app.Activity

/**
 * Callback for NewsDetail swipe-left ad events.
 * Forwards events to [listener] before recording them.
 */
class SwipeLeftAdCallback(
    private val listener: AdListener?,
    private val activity: Activity
) : AdListener {
    override fun onAdShown(platform: Int) {
        listener?.onAdShown(platform)
        AdHelper.recordAdEventTime("NewsDetail_Swipe_Left")
        AdHelper.recordDedicateEvent("NewsDetail_Swipe_Left")
    }

    override fun onAdClosed(reward: Boolean) {
        listener?.onAdClosed(reward)
        AdHelper.recordAdEventTime("NewsDetail_Swipe_Left")
        if (reward) AdHelper.maybeShowVipPage(activity)
    }

    override fun onAdClicked(platform: Int) {
        listener?.onAdClicked(platform)
    }

    override fun onAdPrepare() {}

}
