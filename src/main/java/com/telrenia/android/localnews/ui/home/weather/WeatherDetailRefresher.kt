/*
 * Re-renders the weather detail screen when called as a one-argument function. It refreshes the
 * unit and temperature texts from the activity's current and tomorrow weather, then marks the day
 * and week views dirty and posts a redraw. The Int argument is ignored.
 */
package com.telrenia.android.localnews.ui.home.weather

import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import kotlin.jvm.internal.Lambda

class WeatherDetailRefresher(private val activity: WeatherDetailActivity) : Lambda<Unit>(1),
    (Int) -> Unit {
    override operator fun invoke(p1: Int): Unit = with(activity) {
        updateUnitText()
        binding.tvCurTempUnit.setText(WeatherInfo.unit)
        binding.tvTomorrowTemp.text = currentWeather?.main?.getRangTempDes()
        val mainDesc = tomorrowWeather?.weather?.getMainDesc(activity).orEmpty()
        // A description longer than 12 characters pushes the range onto a new line. For example, a
        // 15-character description gets "\n" before the range, and a 10-character one gets a
        // space.
        binding.rangeTempText.text = "$mainDesc${if (mainDesc.length > 12) "\n" else " "
                }${tomorrowWeather?.main?.getRangTempDes()}"
        binding.tempText.text = tomorrowWeather?.main?.getTempDes()
        binding.dayWeatherView.needsRedraw = true
        binding.dayWeatherView.postInvalidate()
        binding.weekWeatherView.cacheDirty = true
        binding.weekWeatherView.postInvalidate()
    }
}
