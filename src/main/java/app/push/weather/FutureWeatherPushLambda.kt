/*
 * Posts the weather forecast notification. invoke first stores the current WeatherInfo as JSON in
 * MMKV, or clears that key when it is null. showBlock then cancels notification 10005 and reposts
 * it with whatever buildNotification returns, and a push-show event is tracked. buildNotification
 * fills up to three RemoteViews from the current conditions and the first four forecast entries,
 * picks which of them become the collapsed, expanded and heads-up views by SDK level and device
 * check, and calls update to record push ids in MMKV. The hourly flag changes only the slot labels
 * and the full-screen intent.
 */
package app.push.weather

import android.app.Notification
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import intents.PendingIntentFactory
import app.location2.CityLocator
import app.platform.ShareHelper
import app.utils.ThemeHelper
import app.utils.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import com.tencent.mmkv.MMKV
import androidx.core.app.NotificationCompat
import app.util.getGson

/**
 * info may be null, in which case invoke clears the stored last push instead of saving it.
 */
class FutureWeatherPushLambda(
    private val owner: WeatherPushManager,
    private val info: WeatherInfo?,
    private val forecasts: ArrayList<WeatherInfo>,
    /** The hourly list labels its slots with their hour, the daily list with the weekday. */
    private val hourly: Boolean = false
) {
    /**
     * Each MMKV step is wrapped so that a storage failure is printed and swallowed. The
     * notification is still shown and the event tracked afterwards.
     */
    suspend operator fun invoke() {
        try {
            val mmKv = MMKV.defaultMMKV()
            if (info == null) {
                mmKv.removeValueForKey("key_last_weather_push_show")
            } else {
                // The WeatherInfo is serialized with Gson and stored as a string under the same
                // key that the null branch removes. Inside the let, the name info is the JSON
                // string, not the field.
                getGson().toJson(info).let { info ->
                    try {
                        MMKV.defaultMMKV()
                            .encode("key_last_weather_push_show", info)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs after the stored value is updated, so the saved last push is the same info that is
        // handed to the notification.
        showBlock(info, forecasts)
        // Tracked once showBlock returns, including when buildNotification returned null and
        // nothing was posted.
        UpEventUtils.trackBehavior(
            "Sum_Push_Show",
            "Function",
            "Weather",
            "Style",
            "PUSH"
        )
    }

    private fun showBlock(
        info: WeatherInfo?,
        forecasts: java.util.ArrayList<WeatherInfo>
    ) {
        val helper = NewsApplication.helper
        val notificationHelper = NotificationManagerCompat.from(helper.application)
        // The old notification with this id is cancelled before building. With fewer than four
        // forecasts, the previous one is removed and nothing replaces it.
        notificationHelper.cancel(10005)
        val notification = buildNotification(info!!, forecasts)

        // null means buildNotification rejected the forecast list, so nothing is posted.
        if (notification != null) {
            notificationHelper.notify(10005, notification)
        }
    }

    private fun buildNotification(
        info: WeatherInfo,
        forecasts: java.util.ArrayList<WeatherInfo>
    ): Notification? {
        // The layouts have four forecast slots, read by index 0 to 3. A list of 3 returns null
        // here, and entries past index 3 are ignored.
        if (forecasts.size < 4) return null

        val helper = NewsApplication.helper
        val context: Context = helper.application.applicationContext
        val cityName: String = CityLocator.getDisplayCityName2()
        // Label for a slot: the hour text when hourly is true, otherwise the weekday string looked
        // up from the entry's resource id.
        val slotTime = { w: WeatherInfo -> if (hourly) w.hourForPush else context.getString(w.showWeekDayResId) }
        // Main layout: current icon, city, time, description, temperature range and temperature,
        // then four slots each with a label, icon and tempStr.
        val contentView =
            RemoteViews(
                helper.application.packageName,
                R.layout.layout_weather_forecast_notification_new
            )

        contentView.setImageViewResource(R.id.img_temperature, info.resId)
        contentView.setTextViewText(R.id.tv_location, cityName)
        contentView.setTextViewText(R.id.tv_time, info.currentTime)
        contentView.setTextViewText(
            R.id.tv_weather_desc,
            info.weather?.getMainDesc(context) ?: ""
        )
        contentView.setTextViewText(R.id.tv_weather_detail, info.main?.getRangTempDes() ?: "")
        contentView.setTextViewText(R.id.tv_temperature, info.main?.getTempDes())
        contentView.setTextViewText(R.id.unit, WeatherInfo.unit)
        // When isAbnormalWeather is false, the code leaves iv_warn at whatever visibility the
        // layout gives it. The same holds for the other two layouts.
        if (info.isAbnormalWeather) {
            contentView.setViewVisibility(R.id.iv_warn, View.VISIBLE)
        }

        // info1 is reused for each slot: slot n shows forecasts[n] in the views whose ids carry
        // present, next1, next2 or next3.
        var info1 = forecasts[0]
        contentView.setTextViewText(R.id.tv_present_time, slotTime(info1))
        contentView.setImageViewResource(R.id.img_present, info1.resId)
        contentView.setTextViewText(R.id.tv_present_temperature, info1.tempStr)
        info1 = forecasts[1]
        contentView.setTextViewText(R.id.tv_time_next1, slotTime(info1))
        contentView.setImageViewResource(R.id.img_next1, info1.resId)
        contentView.setTextViewText(R.id.tv_next1_temperature, info1.tempStr)
        info1 = forecasts[2]
        contentView.setTextViewText(R.id.tv_time_next2, slotTime(info1))
        contentView.setImageViewResource(R.id.img_next2, info1.resId)
        contentView.setTextViewText(R.id.tv_next2_temperature, info1.tempStr)
        info1 = forecasts[3]
        contentView.setTextViewText(R.id.tv_time_next3, slotTime(info1))
        contentView.setImageViewResource(R.id.img_next3, info1.resId)
        contentView.setTextViewText(R.id.tv_next3_temperature, info1.tempStr)

        // Compact layout: city, temperature and icon for now, and per slot the label, icon,
        // maxTempStr and minTempStr instead of tempStr.
        val contentView64: RemoteViews =
            RemoteViews(
                helper.application.packageName,
                R.layout.layout_weather_forecast_notification_64
            )
        contentView64.setTextViewText(R.id.tv_location, cityName)
        contentView64.setTextViewText(R.id.tv_temperature, info.main?.getTempDes())
        contentView64.setImageViewResource(R.id.img_temperature, info.resId)

        if (info.isAbnormalWeather) {
            contentView64.setViewVisibility(R.id.iv_warn, View.VISIBLE)
        }
        info1 = forecasts[0]
        contentView64.setTextViewText(
            R.id.tv_present_time,
            slotTime(info1)
        )
        contentView64.setImageViewResource(R.id.img_present, info1.resId)
        contentView64.setTextViewText(R.id.tv_present_temperature, info1.maxTempStr)
        contentView64.setTextViewText(R.id.tv_present_temperature2, info1.minTempStr)
        info1 = forecasts[1]
        contentView64.setTextViewText(
            R.id.tv_time_next1,
            slotTime(info1)
        )
        contentView64.setImageViewResource(R.id.img_next1, info1.resId)
        contentView64.setTextViewText(R.id.tv_next1_temperature, info1.maxTempStr)
        contentView64.setTextViewText(R.id.tv_next1_temperature2, info1.minTempStr)
        info1 = forecasts[2]
        contentView64.setTextViewText(
            R.id.tv_time_next2,
            slotTime(info1)
        )
        contentView64.setImageViewResource(R.id.img_next2, info1.resId)
        contentView64.setTextViewText(R.id.tv_next2_temperature, info1.maxTempStr)
        contentView64.setTextViewText(R.id.tv_next2_temperature2, info1.minTempStr)
        info1 = forecasts[3]
        contentView64.setTextViewText(
            R.id.tv_time_next3,
            slotTime(info1)
        )
        contentView64.setImageViewResource(R.id.img_next3, info1.resId)
        contentView64.setTextViewText(R.id.tv_next3_temperature, info1.maxTempStr)
        contentView64.setTextViewText(R.id.tv_next3_temperature2, info1.minTempStr)

        contentView64.setTextViewText(R.id.unit, WeatherInfo.unit)


        // Built only on Android 12 (S) and later. It stays null on older versions, which the view
        // selection below checks.
        var smallContentView: RemoteViews? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            smallContentView = RemoteViews(
                helper.application.packageName,
                R.layout.layout_weather_present_notification_48
            )
            smallContentView.setTextViewText(R.id.tv_location, cityName)
            smallContentView.setTextViewText(
                R.id.tv_weather_desc,
                info.weather?.getMainDesc(context) ?: ""
            )
            smallContentView.setTextViewText(R.id.tv_weather_detail, info.main?.getRangTempDes() ?: "")
            smallContentView.setTextViewText(R.id.tv_temperature, info.main?.getTempDes())
            smallContentView.setImageViewResource(R.id.img_temperature, info.resId)
            smallContentView.setTextViewText(R.id.unit, WeatherInfo.unit)
            if (info.isAbnormalWeather) {
                smallContentView.setViewVisibility(R.id.iv_warn, View.VISIBLE)
            }
        }

        // In night mode only contentView64's texts get the theme text color. contentView and
        // smallContentView keep their layout colors.
        if (ThemeHelper.isNightMode()) {
            val themeInfo = ThemeHelper.from(
                context
            )
            contentView64.setTextColor(R.id.tv_location, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_temperature, themeInfo.textColor)
            contentView64.setTextColor(R.id.unit, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_present_time, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_present_temperature, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_present_temperature2, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_time_next1, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_next1_temperature, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_next1_temperature2, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_time_next2, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_next2_temperature, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_next2_temperature2, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_time_next3, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_next3_temperature, themeInfo.textColor)
            contentView64.setTextColor(R.id.tv_next3_temperature2, themeInfo.textColor)
        }
        // On Android 8 and later the channel weather_push must already exist for the notification
        // to appear.
        val builde: NotificationCompat.Builder =
            NotificationCompat.Builder(helper.application, "weather_push")
        builde.setSmallIcon(R.drawable.ic_notice)
        builde.setAutoCancel(true)
        // The group key includes the current time in milliseconds, so each build gets its own
        // group and is not bundled with earlier pushes.
        builde.setGroup("push_" + System.currentTimeMillis())

        // On S and later the small layout goes to the heads-up and content views; before Q, or where
        // ShareHelper's device check matches, the content view is contentView64; otherwise contentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && smallContentView != null) {
            builde.setCustomHeadsUpContentView(smallContentView)
            builde.setCustomContentView(smallContentView)
            // contentView is the expanded view on every path, so its four tempStr slots show
            // whenever the notification is expanded.
            builde.setCustomBigContentView(contentView)
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ShareHelper.isXiaomiOrRedmi()) {
                builde.setCustomContentView(contentView64)
            } else {
                builde.setCustomContentView(contentView)
            }
            builde.setCustomBigContentView(contentView)
        }

        builde.setContentTitle(info.weather?.getMainDesc(context) ?: "")
        // Tapping opens the weather content intent. The false argument is passed whatever hourly
        // is.
        builde.setContentIntent(PendingIntentFactory.createWeatherContentIntent(context, false))
        // The full-screen intent is attached only when NotificationHelper reports the feature
        // enabled, and it receives the hourly flag.
        if (notification.NotificationHelper.isFullScreenNoticeEnabled()) {
            builde.setFullScreenIntent(PendingIntentFactory.createWeatherFullScreenIntent(context, hourly), true)
        }

        val notification = builde.build()
        // update is reached only after all four slots were filled, so the push ids are saved only
        // for a notification that showBlock will post.
        update()
        return notification
    }

    /**
     * Writes -2 under intent_key_ac_push_id and the notification id 10005 under
     * intent_key_push_id. Each write has its own try, so one failure does not skip the other.
     */
    private fun update() {
        try {
            MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            MMKV.defaultMMKV().encode("intent_key_push_id", 10005)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
