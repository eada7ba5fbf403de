/*
 * Fetches the current weather on the IO dispatcher and posts it to the view model's weatherInfo.
 */
package app.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SplashViewModel.loadCurrentWeather() {
    withContext(Dispatchers.IO) {
        val weatherInfo = requestHelper.getCurWeatherFromNet()
        this@loadCurrentWeather.weatherInfo.postValue(weatherInfo)
    }
}
