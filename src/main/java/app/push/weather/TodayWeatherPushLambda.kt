/*
 * Invoking passes the stored WeatherInfo to the owner's extremeWeatherPush, the same call
 * ExtremeWeatherPushLambda makes.
 */
package app.push.weather

import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo

class TodayWeatherPushLambda(
    private val owner: WeatherPushManager,
    private val info: WeatherInfo
) {
    suspend operator fun invoke() {
        owner.extremeWeatherPush(info)
    }
}
