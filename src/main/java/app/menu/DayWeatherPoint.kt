package app.menu

import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import kotlin.math.roundToInt

/**
 * One hourly column of DayWeatherView. Temperatures are Fahrenheit; the loader fills in the pixel
 * positions (iconX column left, textX column centre, iconY chart point) and the aqi label.
 */
class DayWeatherPoint(
    val time: String,
    val weatherRes: Int,
    val weatherDesc: String,
    val temperature: Int,
    val aqi: Int,
    val wind: Int,
    val windDesc: String
) {
    var iconX = 0f
    var textX = 0f
    var iconY = 0f
    var label: String = ""

    /** Temperature in the chosen unit plus the weather description, for the tooltip. */
    val temperatureText: String
        get() {
            val temp = if (WeatherInfo.weatherUnitF == WeatherInfo.UNIT_F) temperature
            else ((temperature - 32) * 5 / 9.0).roundToInt()
            return "$temp${WeatherInfo.unit} $weatherDesc"
        }
}
