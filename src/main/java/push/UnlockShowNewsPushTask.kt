package push

import app.lifecycle.ActivityLifecycleTracker
import app.push.PushDataSource
import app.push.weather.UnLockWeatherPushLambda
import app.utils.DateUtils
import app.utils.PermissionUtil
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Waits one second, then does nothing without notification permission.
 */
suspend fun unLockShowoNewsPush() {
    delay(1000)
    val application = NewsApplication.INSTANCE
    if (!PermissionUtil.hasNotificationPermission(application.applicationContext)) {
        return
    }
    // Weather push is considered from 07:00 to 18:00 and from 18:00 to 24:00, once per day in each slot
    val secondsOfDay = DateUtils.getSecondsSinceMidnight()
    // Example: 09:00 gives 32400 s, inside 25200 until 64800, the daytime slot. It is true only if
    // today's weather push already showed.
    val lastWeatherPushDate: Boolean = secondsOfDay in 7 * 3600L until 18 * 3600L &&
            (try {
                MMKV.defaultMMKV()
                    .decodeString("last_weather_push_show_date") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }) == DateUtils.formatDate(System.currentTimeMillis())
    val lastWeatherPushDateNext: Boolean = secondsOfDay in 18 * 3600L until 24 * 3600L &&
            (try {
                MMKV.defaultMMKV()
                    .decodeString("last_future_weather_push_show_date") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }) == DateUtils.formatDate(System.currentTimeMillis())
    // Before 07:00 weather is never offered. It needs the current slot unused today and both the
    // normal and comment push intervals expired. Otherwise a normal push is tried if the weather
    // interval has expired.
    val allowPush = secondsOfDay in 7 * 3600L until 24 * 3600L &&
            (lastWeatherPushDate || lastWeatherPushDateNext).not()
    // After the day's weather push, an unlock in the day reads the weather again once the last
    // read is an hour old and alerts a new bad weather; after an alert the news below waits, as
    // after any weather push.
    if (lastWeatherPushDate && PushNotifyTask.newsSource.isWeatherDataStale()) {
        PushNotifyTask.newsSource.checkAbnormalWeather()
    }
    if (allowPush &&
        PushDataSource.instance.isPushTimeExpired("last_normal_push_show_time") &&
        PushDataSource.instance.isPushTimeExpired("last_comment_news_push_show_time")
    ) {
        val newsSource = PushNotifyTask.newsSource
        if (!PermissionUtil.hasNotificationPermission(NewsApplication.INSTANCE.applicationContext)) {
            return
        }
        CoroutineScope(Dispatchers.Default).launch {
            app.push.weather.UnLockWeatherPushLambda(newsSource)()
        }
    } else if (PushDataSource.instance.canShowNormalPush() &&
        PushDataSource.instance.isPushTimeExpired("last_weather_push_show_time")
    ) {
        ActivityLifecycleTracker.isForeground
        PushDataSource.instance.fetchNormalPush(
            NewsPushListener(PushNotifyTask)
        )
    } else {
        PushDataSource.instance.canShowNormalPush()
    }
}
