/*
 * Ad listener for the guide screen: showing and closing both set the activity's adHandled flag and
 * write the current time in seconds to MMKV; the other callbacks do nothing.
 */
package app.splash

import ads.AdListener
import android.text.format.DateFormat
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV

/**
 * Stores the open-ad show time and marks the ad as handled.
 */
class NewGuideAdListener(private val activity: NewGuideLocationActivity) : AdListener {

    override fun onAdPrepare() {}

    override fun onAdClicked(s: Int) {}

    override fun onAdShown(pageIndex: Int) {
        activity.adHandled = true
        // Whole seconds, so 5,999 ms gives 5.
        val nowSec = System.currentTimeMillis() / 1000L
        // A failed write is printed and swallowed, so adHandled stays set.
        try {
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", nowSec)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DateFormat.format("hh:mm:ss", nowSec * 1000L).toString()
    }

    override fun onAdClosed(isRewarded: Boolean) {
        val nowSec = System.currentTimeMillis() / 1000L
        try {
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", nowSec)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DateFormat.format("hh:mm:ss", nowSec * 1000L).toString()
        // Here the flag is set after the write, unlike in onAdShown.
        activity.adHandled = true
    }
}
