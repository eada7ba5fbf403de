/*
 * Decides when to post weather notifications and builds them. Each check method fetches weather
 * through WeatherCacheRepository, writes fetch and show timestamps to AppSettings, and then
 * switches to the main dispatcher to post either an extreme-weather alert or a forecast
 * notification. Alert repeats are limited by storing the last alerted WeatherInfo under
 * "key_last_weather_push_show" and comparing only its weather main value. The regular forecast
 * push in checkWeatherPush is gated by comparing DateUtils.formatDate strings, and
 * checkDailyWeatherPush writes the same date key, so these methods share that state through the
 * settings store.
 */
package app.push.weather

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.boot.CacheBoot
import notification.NotificationHelper
import app.settings.AppSettings
import app.utils.DateUtils
import app.utils.ThemeHelper
import app.utils.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import com.telrenia.android.localnews.ui.NotifySplashActivity
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location2.CityLocator
import newscache.WeatherCacheRepository

/**
 * Holds no state of its own besides the repository, so separate instances still share all
 * timestamps and the last alert through AppSettings.
 */
class WeatherPushManager {
    companion object {
        /**
         * The DATE keys hold DateUtils.formatDate strings, while the TIME keys hold epoch
         * milliseconds.
         */
        const val LAST_FUTURE_WEATHER_PUSH_SHOW_DATE = "last_future_weather_push_show_date"
        const val LAST_WEATHER_PUSH_SHOW_DATE = "last_weather_push_show_date"
        const val LAST_WEATHER_PUSH_SHOW_TIME = "last_weather_push_show_time"
        const val LAST_WEATHER_DATA_FETCH_TIME = "last_weather_data_fetch_time"

        /**
         * A fixed id means each new extreme alert replaces the previous one rather than stacking.
         */
        const val EXTREME_WEATHER_PUSH_NOTIFY_ID = 10005

        @JvmField
        val cacheMap = LinkedHashMap<Int, Any>()
    }

    private val weatherRepository = WeatherCacheRepository()
    init {
        Random.nextInt(121)
    }

    /**
     * With no stored fetch time the default 0 makes the difference huge, so the data counts as
     * stale until a fetch is recorded; the threshold is 3,600,000 ms.
     */
    fun isWeatherDataStale(): Boolean {
        // Check if weather data was fetched more than 1 hour ago
        return System.currentTimeMillis() - AppSettings.getLong(LAST_WEATHER_DATA_FETCH_TIME, 0) >= 60 * 60 * 1000
    }

    suspend fun checkWeatherPush() {
        // A null response or a null main field ends the check with nothing written; the return
        // inside the inline apply leaves checkWeatherPush itself.
        val curWeather = weatherRepository.getCurWeatherFromNet()?.apply setUp@{ this@setUp.main ?: return } ?: return
        // Update the weather data fetch time
        AppSettings.putLong(LAST_WEATHER_DATA_FETCH_TIME, System.currentTimeMillis())

        val lastWeatherPushDate = AppSettings.getString(LAST_WEATHER_PUSH_SHOW_DATE, "")
        val currentDate = DateUtils.formatDate(System.currentTimeMillis())
        // Plain string equality: two calls whose times format to the same date string count as the
        // same day.
        val isLastShowToday = currentDate == lastWeatherPushDate
        if (isLastShowToday) {
            // Already pushed today: only push again for a new extreme weather condition
            val lastWeatherInfo = AppSettings.getObject(
                "key_last_weather_push_show", WeatherInfo::class.java
            )
            curWeather.weather?.main
            lastWeatherInfo?.weather?.main

            // With no stored alert the right-hand side is null, so any non-null condition counts
            // as new; a condition equal to the last alerted one is not posted again.
            if (curWeather.isAbnormalWeather) {
                val curWeatherMain = curWeather.weather?.main
                val isStillExtremeWeather = curWeatherMain == lastWeatherInfo?.weather?.main
                if (!isStillExtremeWeather) {
                    withContext(Dispatchers.Main) {
                        extremeWeatherPush(curWeather)
                    }
                }
            }
            // Returns whether or not an alert was posted, so on a date already recorded this
            // method never reaches the forecast push.
            return;
        }

        val hourlyForecasts = ArrayList<WeatherInfo>()
        val dailyForecasts = ArrayList<WeatherInfo>()
        // Fills both lists in place; only the hourly list is passed on below.
        weatherRepository.getWeatherForcastFromNet(hourlyForecasts, dailyForecasts)
        val conditionStr = curWeather.weather?.main
        conditionStr ?: ""
        val descStr = curWeather.weather?.description
        descStr ?: ""
        // Recorded before posting, so a later call with the same date string takes the alert-only
        // branch above.
        AppSettings.putString(LAST_WEATHER_PUSH_SHOW_DATE, DateUtils.formatDate(System.currentTimeMillis()))
        withContext(Dispatchers.Main) {
            futureWeatherPush(curWeather, hourlyForecasts, true)
        }
    }

    /**
     * Same alert rule as the already-pushed branch of checkWeatherPush, but with no date check, so
     * it can post an alert on any call.
     */
    suspend fun checkAbnormalWeather() {
        val curWeather = weatherRepository.getCurWeatherFromNet()?.apply setUp@{ this@setUp.main ?: return } ?: return
        // Update the weather data fetch time
        AppSettings.putLong(LAST_WEATHER_DATA_FETCH_TIME, System.currentTimeMillis())

        val lastWeatherInfo = AppSettings.getObject(
            "key_last_weather_push_show", WeatherInfo::class.java
        )

        if (curWeather.isAbnormalWeather) {
            val curWeatherMain = curWeather.weather?.main
            val isStillExtremeWeather = curWeatherMain == lastWeatherInfo?.weather?.main
            if (!isStillExtremeWeather) {
                withContext(Dispatchers.Main) {
                    extremeWeatherPush(curWeather)
                }
            }
        }
    }

    /**
     * Fetches forecasts before current weather and needs a non-empty daily list; only then does it
     * write all four timestamp keys.
     */
    suspend fun checkDailyWeatherPush() {
        val hourlyForecasts = ArrayList<WeatherInfo>()
        val dailyForecasts = ArrayList<WeatherInfo>()
        weatherRepository.getWeatherForcastFromNet(hourlyForecasts, dailyForecasts)
        val curWeather = weatherRepository.getCurWeatherFromNet()?.apply setUp@{ this@setUp.main ?: return } ?: return
        // Returning here leaves every timestamp untouched, so a failed forecast keeps
        // isWeatherDataStale true once the hour has passed.
        if (dailyForecasts.isEmpty()) {
            return
        }
        val conditionStr = curWeather.weather?.main
        conditionStr ?: ""
        val descStr = curWeather.weather?.description
        descStr ?: ""
        val weatherInfoSize = dailyForecasts.size
        // Set the last weather push show time
        AppSettings.putLong(LAST_WEATHER_PUSH_SHOW_TIME, System.currentTimeMillis())

        // Update the weather data fetch time
        AppSettings.putLong(LAST_WEATHER_DATA_FETCH_TIME, System.currentTimeMillis())

        // Set the last future weather push show date
        AppSettings.putString(LAST_FUTURE_WEATHER_PUSH_SHOW_DATE, DateUtils.formatDate(System.currentTimeMillis()))
        // Writing this key too makes a later checkWeatherPush with the same date string skip its
        // own forecast push.
        AppSettings.putString(LAST_WEATHER_PUSH_SHOW_DATE, DateUtils.formatDate(System.currentTimeMillis()))
        withContext(Dispatchers.Main) {
            futureWeatherPush(curWeather, dailyForecasts)
        }
    }

    /**
     * Stores the time and the alerted object before posting; that stored object is what later
     * alert checks compare against.
     */
    fun extremeWeatherPush(curWeather: WeatherInfo) {
        // Set the last weather push show time
        AppSettings.putLong(LAST_WEATHER_PUSH_SHOW_TIME, System.currentTimeMillis())
        AppSettings.putObject("key_last_weather_push_show", curWeather)
        val notificationManager = NotificationManagerCompat.from(NewsApplication.INSTANCE)
        // Cancelling before notifying with the same id drops the old alert first.
        notificationManager.cancel(EXTREME_WEATHER_PUSH_NOTIFY_ID)
        showBadWeatherNotification(NewsApplication.INSTANCE.applicationContext, curWeather, notificationManager)
        // The summary event is only sent once CacheBoot reports the first interaction as booted.
        if (CacheBoot.isFirstInteractBooted()) {
            UpEventUtils.trackSubBehavior("Sum_Push_Show", "Function", "BadWeather")
        }
    }

    /**
     * Builds the alert text from the condition description and city name, fits it into custom
     * layouts, and posts it under the fixed alert id.
     */
    private fun showBadWeatherNotification(
        context: Context,
        weather: WeatherInfo,
        notificationManager: NotificationManagerCompat
    ) {
        val cityName = CityLocator.getCityName2()
        val contentView = RemoteViews(
            NewsApplication.INSTANCE.packageName, R.layout.layout_weather_extreme_notification_64
        )
        contentView.setTextViewText(
            R.id.tv_weather_detail,
            context.getString(
                R.string.Alert_Content,
                weather.weather?.getMainDesc(context) ?: weather.weather?.getMainDesc(context),
                cityName
            )
        )
        // Android 12+ uses a smaller layout for the collapsed and heads-up views
        val smallContentView = if (Build.VERSION.SDK_INT >= 31) {
            RemoteViews(
                NewsApplication.INSTANCE.packageName, R.layout.layout_weather_extreme_notification_48
            ).apply {
                setTextViewText(
                    R.id.tv_weather_detail,
                    context.getString(
                        R.string.Alert_Content,
                        weather.weather?.getMainDesc(context) ?: weather.weather?.getMainDesc(context),
                        cityName
                    )
                )
            }
        } else {
            null
        }
        // Only the large view gets the theme text colour; the smaller view keeps its layout
        // colour.
        if (ThemeHelper.isDarkMode()) {
            contentView.setTextColor(R.id.tv_weather_detail, ThemeHelper.getThemeColors(context).textColor)
        }
        val notification = NotificationCompat.Builder(NewsApplication.INSTANCE, "extreme_weather_push").apply {
            setSmallIcon(R.drawable.ic_notice)
            setAutoCancel(true)
            // A group name built from the current time keeps each alert in its own group, so it is
            // not bundled with other notifications.
            setGroup("push_" + System.currentTimeMillis())
            if (Build.VERSION.SDK_INT >= 31 && smallContentView != null) {
                setCustomHeadsUpContentView(smallContentView)
                setCustomContentView(smallContentView)
                setCustomBigContentView(contentView)
            } else {
                setCustomContentView(contentView)
                setCustomBigContentView(contentView)
            }
            setContentTitle(weather.weather?.getMainDesc(context) ?: "")
            val intent = Intent(NewsApplication.INSTANCE, NotifySplashActivity::class.java)
            // Tapping opens NotifySplashActivity with source value 5 and the bad-weather flag;
            // request code 30006 differs from 30005 below, so the two PendingIntents are kept
            // apart.
            intent.putExtra("intent_param_from", 5)
            intent.putExtra("intent_key_bad_weather", true)
            // Android 12 (API 31) and later require a mutability flag on PendingIntents;
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching intent.
            val flags = (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or
                    PendingIntent.FLAG_UPDATE_CURRENT
            // If creation throws, the notification is still posted, only without a tap action.
            val contentIntent = try {
                PendingIntent.getActivity(context, 30006, intent, flags)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            setContentIntent(contentIntent)
            // The full-screen intent is attached only when NotificationHelper allows it, and a
            // failure to create it passes null.
            if (NotificationHelper.isFullScreenNoticeEnabled()) {
                val fullScreenIntent = try {
                    PendingIntent.getActivity(
                        context, 30005, Intent(),
                        (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0) or
                                PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                setFullScreenIntent(fullScreenIntent, true)
            }
        }.build()
        notificationManager.notify(EXTREME_WEATHER_PUSH_NOTIFY_ID, notification)
    }

    /**
     * Posts the forecast notification asynchronously, then marks the interaction and sends
     * tracking right away without waiting for the notification to be built.
     */
    private fun futureWeatherPush(curWeather: WeatherInfo, forecastList: List<WeatherInfo>, hourly: Boolean = false) {
        // get weather info
        val curWeatherMain = curWeather.weather?.main
        val weatherDescription = curWeather.weather?.description
        val weatherTemperature = curWeather.main?.temp
        val weatherInfoSize = forecastList.size

        CoroutineScope(Dispatchers.Main).launch {
            // The list is copied, so later changes to the caller's list do not reach the running
            // lambda.
            FutureWeatherPushLambda(this@WeatherPushManager, curWeather, ArrayList(forecastList), hourly)()
        }
        //mark event status
        CacheBoot.markRsInteractAction()

        // Add tracking data
        val map = mapOf(
            "condition" to curWeatherMain, "des" to weatherDescription, "temp" to weatherTemperature
        )
        // The map is sent as its toString form, e.g. "{condition=Rain, des=light rain,
        // temp=12.3}", with missing values printed as null.
        UpEventUtils.trackSubBehavior("Weather_Push_Show", "Weather_Push", map.toString())
        if (CacheBoot.isFirstInteractBooted()) {
            UpEventUtils.trackSubBehavior("Sum_Push_Show", "Function", "Weather_Push")
        }
    }
}
