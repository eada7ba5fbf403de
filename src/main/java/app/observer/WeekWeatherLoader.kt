/*
 * Fills the multi-day temperature chart on the weather detail screen. load needs more than two
 * forecasts, shows the container, keeps at most the first five, and may put a stored earlier entry
 * in front. It then calls showWeekWeather and passes whether that entry was added as
 * highlightFirst. showWeekWeather rebuilds the chart's points in two passes: one point per day
 * with its label, shortened description, rounded low and high, AQI, wind and colour pair, then
 * each low and high mapped onto the chart height with a thin bar between them. Finally the chart's
 * cache is marked dirty and a redraw is posted.
 */
package app.observer

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.util.getGson
import app.menu.WeekWeatherPoint
import app.utils.dp
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.widget.WeekWeatherView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

class WeekWeatherLoader(
    private val forecasts: List<WeatherInfo>,
    private val activity: WeatherDetailActivity
) {

    suspend fun load() {
        if (forecasts.size <= 2) return

        val binding = activity.binding
        binding.viewForecastFiveDay.visibility = View.VISIBLE
        // As in the hourly chart, columnWidth comes from the chart's width as read after this
        // pause.
        delay(500L)

        val infoList = forecasts.filterIndexed { index, _ ->
            index < 5
        }
        activity.loadingHelper.apply {
            val currentWeather = getCachedCurrentWeather()
            // A failed read or parse is logged and gives null. The stored entry is put in front
            // only when it parsed and the current weather's isOneDayOffset check against its dt
            // returns true.
            val lastWeatherJson = try {
                MMKV.defaultMMKV().decodeString("key_cache_weather_last")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: ""
            var yesterdayWeather = try {
                getGson().fromJson(lastWeatherJson, WeatherInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The stored entry gets the cached timezone offset before the check below uses its dt.
            yesterdayWeather?.timezoneOffset = getCachedTimezoneOffset()
            var isOneDayOffset = currentWeather?.isOneDayOffset(yesterdayWeather?.dt ?: 0L) ?: false
            val newList = mutableListOf<WeatherInfo>().apply {
                addAll(infoList)
                if (isOneDayOffset) {
                    yesterdayWeather?.let {
                        add(0, it)
                    }
                }
            }
            activity.showWeekWeather(newList, binding.weekWeatherView, isOneDayOffset)
        }
    }

    private fun WeatherDetailActivity.showWeekWeather(
        infoList: List<WeatherInfo>,
        weekChart: WeekWeatherView,
        highlightFirst: Boolean
    ) {
        // This is set before the empty check, so the flag is updated even when no points are
        // built.
        weekChart.highlightFirst = highlightFirst
        if (infoList.isEmpty()) {
            return
        }
        val size = infoList.size
        val points = weekChart.points
        points.clear()
        weekChart.columnWidth = weekChart.width / (size * 1.0f)
        weekChart.showBottomBar = false
        var lastLeft = 0f
        var maxTemp = 0
        var minTemp = 0
        infoList.forEachIndexed { index, weatherInfo ->
            var showDay = if (index == 0) {
                if (highlightFirst) {
                    weekChart.context.getString(R.string.App_Day_Yest)
                } else {
                    weekChart.context.getString(R.string.App_Date_Today)
                }
            } else if (index == 1) {
                if (highlightFirst) {
                    weekChart.context.getString(R.string.App_Date_Today)
                } else {
                    weekChart.context.getString(R.string.App_Date_Tomorrow)
                }
            } else if (index == 2) {
                if (highlightFirst) {
                    weekChart.context.getString(R.string.App_Date_Tomorrow)
                } else {
                    weekChart.context.getString(weatherInfo.showWeekDayResId)
                }
            } else {
                weekChart.context.getString(weatherInfo.showWeekDayResId)
            }
            var weatherDesc = weatherInfo.weather?.getMainDesc(weekChart.context) ?: ""
            // Only in a five-day list: the middle description is cut to 5 characters plus ".."
            // when longer than 7, and the second and fourth are cut to 8 plus ".." when longer
            // than 9.
            if (infoList.size == 5) {
                if (index == 2) {
                    if (weatherDesc.length > 7) {
                        weatherDesc = weatherDesc.subSequence(0, 5).toString() + ".."
                    }
                } else if (index == 1 || index == 3) {
                    if (weatherDesc.length > 9) {
                        weatherDesc = weatherDesc.subSequence(0, 8).toString() + ".."
                    }
                }
            }
            if (index == 2 && infoList.size == 5 && weatherDesc.length > 7) {
                weatherDesc = weatherDesc.subSequence(0, 5).toString() + ".."
            }
            val dayMinTemp = weatherInfo.main?.tempMin?.roundToInt() ?: 0
            val dayMaxTemp = weatherInfo.main?.tempMax?.roundToInt() ?: 0
            // maxTemp and minTemp are both seeded from index 0.
            if (index == 0 || dayMaxTemp > maxTemp) maxTemp = dayMaxTemp
            if (index == 0 || dayMinTemp < minTemp) minTemp = dayMinTemp
            val aqiColor = weatherInfo.main?.getAqiColor(weekChart.context)
                ?: ContextCompat.getColor(weekChart.context, R.color.c3)
            val aqiStr = weatherInfo.main?.getAqi(weekChart.context) ?: ""
            if (!TextUtils.isEmpty(aqiStr)) {
                weekChart.showBottomBar = true
            }
            val windSpeed = weatherInfo.wind?.speed?.toInt() ?: 0
            val windDes = weatherInfo.wind?.getWindDes(weekChart.context) ?: ""
            val chartPoint = WeekWeatherPoint(
                showDay, weatherInfo.resId, weatherDesc, dayMinTemp, dayMaxTemp, aqiColor, windSpeed, windDes
            )
            chartPoint.iconX = lastLeft
            chartPoint.textY = lastLeft + weekChart.columnWidth / 2
            lastLeft += weekChart.columnWidth
            // Later branches override earlier ones, so each point ends with one colour pair. It is
            // cold when maxTempIndex is at most 0; otherwise it is warm when minTempIndex is at
            // least 0 and warn_cold when minTempIndex is negative.
            val minTempIndex = chartPoint.convertTemp(dayMinTemp)
            if (minTempIndex >= 0) {
                chartPoint.rowIndex = ContextCompat.getColor(weekChart.context, R.color.temp_top_warm)
                chartPoint.colIndex = ContextCompat.getColor(weekChart.context, R.color.temp_bottom_warm)
            }
            val maxTempIndex = chartPoint.convertTemp(dayMaxTemp)
            if (maxTempIndex <= 0) {
                chartPoint.rowIndex = ContextCompat.getColor(weekChart.context, R.color.temp_top_cold)
                chartPoint.colIndex = ContextCompat.getColor(weekChart.context, R.color.temp_bottom_cold)
            }
            if (maxTempIndex > 0 && minTempIndex < 0) {
                chartPoint.rowIndex = ContextCompat.getColor(weekChart.context, R.color.temp_top_warn_cold)
                chartPoint.colIndex = ContextCompat.getColor(weekChart.context, R.color.temp_bottom_warn_cold)
            }
            chartPoint.label = aqiStr
            points.add(chartPoint)
        }

        // Equal extremes would give a zero divisor, so 1 is used instead; every low and high then
        // equals minTemp and sits at the bottom of the plotting area.
        val interval = if (maxTemp == minTemp) 1 else maxTemp - minTemp
        // 35 dp are reserved at both the top and the bottom of chartHeight.
        val dayWeatherPadding = 6.dp() + 25.dp() + 4.dp()
        val chartAreaHeight = weekChart.chartHeight - dayWeatherPadding * 2
        points.forEachIndexed { _, chartPoint ->
            val centerMinTemp = chartPoint.minTemperature - minTemp
            // Example: lows and highs ranging from 10 to 20 give interval 10. A low of 14 then
            // sits 4/10 of chartAreaHeight above the bottom of the plotting area, which itself
            // ends dayWeatherPadding above the bottom of the chart.
            val minTempY = weekChart.topOffset +
                (chartAreaHeight - centerMinTemp.toFloat() / interval * chartAreaHeight + dayWeatherPadding)
            // The low's text sits 16 dp below the bar's lower end, and the high's text sits 12 dp
            // above its upper end.
            chartPoint.minTempTextY = minTempY + 16.dp()
            val centerMaxTemp = chartPoint.maxTemperature - minTemp
            val maxTempY = weekChart.topOffset +
                (chartAreaHeight - centerMaxTemp.toFloat() / interval * chartAreaHeight + dayWeatherPadding)
            chartPoint.maxTempTextY = maxTempY - 12.dp()
            val left = chartPoint.textY - 3.dp()
            val right = chartPoint.textY + 3.dp()
            // The bar is 6 dp wide, centred on the x value stored in textY, and spans from the
            // high's y down to the low's y.
            chartPoint.rect.set(left, maxTempY, right, minTempY)
        }

        weekChart.cacheDirty = true
        weekChart.postInvalidate()
    }

}
