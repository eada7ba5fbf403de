/*
 * Posts the today-weather notification built by NotificationHelper.buildWeatherNotification under
 * id 10005, after recording the show time and the WeatherInfo in AppSettings, then tracks a
 * push-show event. Any Throwable along the way is reported through CrashReporter. A report less
 * than a second after the previous one is deferred to a randomly delayed RecordCrashTask.
 */
package app.push.weather

import androidx.core.app.NotificationManagerCompat
import app.settings.AppSettings
import app.utils.CrashReporter
import app.utils.DelayedRunner
import app.utils.RecordCrashTask
import app.utils.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import java.util.Random

class TodayWeatherPushTask(
    private val owner: WeatherPushManager,
    private val info: WeatherInfo,
    private val forecasts: ArrayList<WeatherInfo>
) {
    suspend operator fun invoke() {
        try {
            AppSettings.putLong(
                "last_weather_push_show_time", System.currentTimeMillis()
            )
            AppSettings.putObject("key_last_weather_push_show", info)

            val helper = NewsApplication.helper
            val notificationHelper = NotificationManagerCompat.from(helper.application)
            // Cancel then notify with the same id replaces any earlier weather push, including one
            // from FutureWeatherPushLambda, which also uses 10005.
            notificationHelper.cancel(10005)
            notificationHelper.notify(
                10005,
                notification.NotificationHelper.buildWeatherNotification(
                    helper.application.applicationContext,
                    info,
                    forecasts
                )
            )
            UpEventUtils.trackBehavior(
                "Sum_Push_Show",
                "Function",
                "Weather",
                "Style",
                "PUSH"
            )
        } catch (e: Throwable) {
            // Only the immediate path updates lastReportTime, so deferred reports do not push the
            // one-second window forward.
            if (System.currentTimeMillis() - CrashReporter.lastReportTime > 1000) {
                CrashReporter.lastReportTime = System.currentTimeMillis()
                CrashReporter.recordCrash(e)
            } else {
                // nextInt(50) gives 0 to 49, so the delay is 0 to 490 ms in 10 ms steps. For
                // example, a draw of 7 delays 70 ms.
                DelayedRunner.runDelayed(
                    (Random().nextInt(50) * 10).toLong(),
                    RecordCrashTask(e)
                )
            }
        }
    }
}
