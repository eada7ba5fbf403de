/*
 * Invoking forwards the stored WeatherInfo to the owner's extremeWeatherPush.
 */
package app.push.weather

import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo

class ExtremeWeatherPushLambda(
    private val owner: WeatherPushManager,
    private val info: WeatherInfo
) {
    suspend operator fun invoke() {
        owner.extremeWeatherPush(info)
    }
}
