/*
 * Fills the hourly temperature chart on the weather detail screen from a list of forecasts. load
 * shows the forecast container, pauses, then passes the chart and the forecasts to showHourlyTemp.
 * showHourlyTemp rebuilds the chart's point list in two passes. The first pass makes one point per
 * forecast, with its label, description, rounded temperature, AQI and wind, spaced evenly across
 * the chart width. The second pass maps each temperature to a height, sets a gradient fill that
 * starts at the warmest point, and flags the chart for redraw.
 */
package app.observer

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.menu.DayWeatherPoint
import app.utils.dp
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.widget.DayWeatherView
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

class HourlyWeatherLoader(
    private val activity: WeatherDetailActivity,
    private val forecasts: List<WeatherInfo>
) {

    suspend fun load() {
        val binding = activity.binding
        binding.viewForecast24.visibility = View.VISIBLE
        // The chart's width is read only after this pause, and itemWidth is that width divided by
        // the number of forecasts, so a width of zero would put every point at x = 0.
        delay(500L)
        val hourlyChart = binding.dayWeatherView
        showHourlyTemp(hourlyChart.context, forecasts, hourlyChart)
    }

    private fun showHourlyTemp(context: Context, infoList: List<WeatherInfo>, tempChart: DayWeatherView) {
        if (infoList.isEmpty()) {
            return
        }
        val size = infoList.size
        val points = tempChart.points
        points.clear()
        tempChart.itemWidth = tempChart.width / (size * 1.0f)
        // This is reset here and turned back on only if some forecast has a non-empty AQI string.
        tempChart.isRoundedTop = false
        var lastLeft = 0f
        // maxTemp and minTemp are both seeded from index 0.
        var maxTemp = 0
        var minTemp = 0
        var maxIndex = 0
        infoList.forEachIndexed { index, weatherInfo ->
            var showHour = if (index == 0) {
                context.getString(R.string.App_Date_Now)
            } else {
                "${weatherInfo.showHour}:00"
            }
            var weatherDesc = weatherInfo.weather?.getMainDesc(context) ?: ""
            // Only in an eight-item list are the fourth and fifth descriptions that are longer
            // than 7 characters cut to 5 characters plus "..".
            if ((index == 3 || index == 4) && infoList.size == 8 && weatherDesc.length > 7) {
                weatherDesc = weatherDesc.subSequence(0, 5).toString() + ".."
            }
            val temp = weatherInfo.main?.temp?.roundToInt() ?: 0
            // The strict comparison keeps the first index when several hours share the top
            // temperature; maxIndex picks the point where the gradient fill starts.
            if (index == 0 || temp > maxTemp) {
                maxTemp = temp
                maxIndex = index
            }
            if (index == 0 || temp < minTemp) {
                minTemp = temp
            }
            val aqiColor = weatherInfo.main?.getAqiColor(context) ?: ContextCompat.getColor(context, R.color.c3)
            val aqiStr = weatherInfo.main?.getAqi(context) ?: ""
            if (!TextUtils.isEmpty(aqiStr)) {
                tempChart.isRoundedTop = true
            }
            val windSpeed = weatherInfo.wind?.speed?.toInt() ?: 0
            val windDes = weatherInfo.wind?.getWindDes(context) ?: ""
            val chartPoint = DayWeatherPoint(
                showHour, weatherInfo.resId, weatherDesc, temp, aqiColor, windSpeed, windDes
            )
            chartPoint.iconX = lastLeft
            chartPoint.textX = lastLeft + tempChart.itemWidth / 2
            lastLeft += tempChart.itemWidth
            chartPoint.label = aqiStr
            points.add(chartPoint)
        }

        // calculate y position
        val maxPadding = 10 // for temp
        val minPadding = 10
        var min = minTemp
        // Example: a lowest value of 3 gives min 0, and a highest of 12 gives max 22 and interval
        // 22; a lowest value of -5 gives min -15.
        if (min >= 0 && min < minPadding) {
            min = 0
        } else {
            min -= minPadding
        }
        val max = maxTemp + maxPadding
        // The interval is at least 10 because maxTemp is never below minTemp, so the division
        // below never divides by zero.
        val interval = max - min
        points.forEachIndexed { index, chartPoint ->
            val centerTemp = chartPoint.temperature - min
            // A point at min lands at chartTop + chartHeight and one at max lands at chartTop;
            // with interval 22, a temperature of 12 sits 12/22 of the height above the bottom.
            chartPoint.iconY = tempChart.chartTop + (tempChart.chartHeight - centerTemp.toFloat() / interval * tempChart.chartHeight)
            if (index == maxIndex) {
                val startY = chartPoint.iconY
                // The gradient runs from the warmest point's height down to a fixed 188 dp.
                val endY = 68.dp() + 120.dp()
                tempChart.fillPaint.shader = LinearGradient(
                    0f,
                    startY,
                    0f,
                    endY,
                    ContextCompat.getColor(context, R.color.day_weather_top_shadow),
                    ContextCompat.getColor(context, R.color.day_weather_bottom_shadow),
                    Shader.TileMode.CLAMP
                )
            }
        }
        tempChart.needsRedraw = true
        tempChart.postInvalidate()
    }

}
