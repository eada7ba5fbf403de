/*
 * Counts news-detail opens in MMKV and, while within 48 hours of the recorded first launch, logs
 * an AppsFlyer event when the count reaches 4, 6, 8 or 10. Each MMKV read or write failure is
 * printed and swallowed, so a failed read leaves the value at 0 and the method carries on.
 */
package app.newsdetail2

import com.appsflyer.AppsFlyerLib
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit

class OpenCountTracker {
    suspend fun run() {
        var lastCount = 0L
        try {
            // MMKV decodes a missing key as 0, so the first open stores 1.
            lastCount = MMKV.defaultMMKV().decodeLong("last_open_news_count")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val newCount = lastCount + 1L
        try {
            MMKV.defaultMMKV().encode("last_open_news_count", newCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var firstOpenTime = 0L
        try {
            // If first_open_app_time was never written or cannot be read, firstOpenTime stays 0,
            // so now minus 0 far exceeds 48 hours and no event is logged.
            firstOpenTime = MMKV.defaultMMKV().decodeLong("first_open_app_time")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val now = System.currentTimeMillis()
        // Report read milestones only within the first 48 hours after the first launch
        if (now - firstOpenTime < TimeUnit.HOURS.toMillis(48L)) {
            // Only exact matches log: a count of 5 or 11 logs nothing.
            when (newCount) {
                4L -> {
                    val context = NewsApplication.Companion.getInstance().applicationContext
                    val params = HashMap<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(context, "Read48_NewsDetail_004", params)
                }
                6L -> {
                    val context = NewsApplication.Companion.getInstance().applicationContext
                    val params = HashMap<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(context, "Read48_NewsDetail_006", params)
                }
                8L -> {
                    val context = NewsApplication.Companion.getInstance().applicationContext
                    val params = HashMap<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(context, "Read48_NewsDetail_008", params)
                }
                10L -> {
                    val context = NewsApplication.Companion.getInstance().applicationContext
                    val params = HashMap<String, Any>()
                    AppsFlyerLib.getInstance().logEvent(context, "Read48_NewsDetail_010", params)
                }
            }
        }
    }
}
