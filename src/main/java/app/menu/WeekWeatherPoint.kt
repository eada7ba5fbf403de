package app.menu

import android.graphics.RectF
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import kotlin.math.roundToInt

/**
 * One day column of WeekWeatherView. Temperatures are Fahrenheit. textY is the column centre x;
 * the max label is drawn at iconY and the min label at textX; rect is the range bar, rowIndex and
 * colIndex its top and bottom colours.
 */
class WeekWeatherPoint(
    val time: String,
    val weatherRes: Int,
    val weatherDesc: String,
    val minTemperature: Int,
    val maxTemperature: Int,
    val aqi: Int,
    val wind: Int,
    val windDesc: String
) {
    var iconX = 0f
    var textY = 0f
    var maxTempTextY = 0f
    var minTempTextY = 0f
    val iconY: Float
        get() = maxTempTextY
    val textX: Float
        get() = minTempTextY
    var rowIndex = 0
    var colIndex = 0
    var label: String = ""
    val rect = RectF()

    /** Celsius value of a Fahrenheit temperature: below 0 counts as cold. */
    fun convertTemp(temp: Int): Int = ((temp - 32) * 5 / 9.0).roundToInt()

    private fun show(temp: Int): Int =
        if (WeatherInfo.weatherUnitF == WeatherInfo.UNIT_F) temp else convertTemp(temp)

    fun temperatureText(): String =
        "${show(minTemperature)}°/${show(maxTemperature)}${WeatherInfo.unit} $weatherDesc"
}
