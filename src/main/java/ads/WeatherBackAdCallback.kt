/*
 * Records WeatherDetail_Back timing for the open-ad cooldown on show and close and counts the
 * show. A rewarded close may open the VIP page, and that check runs before the listener hears the
 * close.
 */
package ads

import android.app.Activity

/**
 * Callback for WeatherDetail back-button ad events.
 */
class WeatherBackAdCallback(private val activity: Activity) : AdListener {
    private val listener: AdListener? = null
    override fun onAdShown(platform: Int) {
        AdHelper.recordAdEventTime("WeatherDetail_Back")
        AdHelper.recordDedicateEvent("WeatherDetail_Back")
        listener?.onAdShown(platform)
    }

    override fun onAdClosed(reward: Boolean) {
        AdHelper.recordAdEventTime("WeatherDetail_Back")
        if (reward) AdHelper.maybeShowVipPage(activity)
        listener?.onAdClosed(reward)
    }

    override fun onAdClicked(platform: Int) {
        listener?.onAdClicked(platform)
    }

    override fun onAdPrepare() {
        listener?.onAdPrepare()
    }
}
