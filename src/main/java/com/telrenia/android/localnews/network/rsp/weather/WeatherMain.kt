/*
 * Turns the parsed temperature, humidity and air quality fields into display text, colors, icons
 * and a background. Each temperature getter reads the shared WeatherInfo.weatherUnitF flag: 0
 * shows the stored value rounded, and any other value converts it through changeFToC first. The
 * air quality getters all branch on the same 1 to 5 scale.
 */
package com.telrenia.android.localnews.network.rsp.weather

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.telrenia.android.localnews.en.R
import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import app.utils.NewsViewUtils
import kotlin.math.roundToInt

/**
 * temp, tempMin and tempMax fall back to 0 when not supplied. humidity and aqi stay nullable so
 * their getters can return null.
 */
data class WeatherMain(
    val temp: Float = 0.0f,
    @SerializedName("temp_min")
    val tempMin: Float = 0.0f,
    @SerializedName("temp_max")
    val tempMax: Float = 0.0f,
    val humidity: Int?,
    val aqi: Int?
) {
    fun getTempDes(): String {
        if (WeatherInfo.weatherUnitF == 0) {
            return temp.roundToInt().toString()
        } else {
            return changeFToC(temp)
        }
    }

    fun getMinTempDes(): String {
        if (WeatherInfo.weatherUnitF == 0) {
            return tempMin.roundToInt().toString()
        } else {
            return changeFToC(tempMin)
        }
    }

    fun getMaxTempDes(): String {
        if (WeatherInfo.weatherUnitF == 0) {
            return tempMax.roundToInt().toString()
        } else {
            return changeFToC(tempMax)
        }
    }

    /**
     * Builds "min/max" with a unit character after each bound. The first branch uses a different
     * unit character from the second.
     */
    fun getRangTempDes(): String {
        if (WeatherInfo.weatherUnitF == 0) {
            return tempMin.roundToInt()
                .toString() + 8457.toChar() + '/' + tempMax.roundToInt().toString() + 8457.toChar()
        } else {
            return changeFToC(tempMin) + 8451.toChar() + '/' + changeFToC(tempMax) + 8451.toChar()
        }
    }

    /**
     * Example: 50 gives (18 × 5 / 9.0) = 10.0, which rounds to "10". 33.8 gives 1.0, so "1".
     * Dividing by 9.0 keeps the fraction until roundToInt.
     */
    private fun changeFToC(fTemp: Float): String {
        //(32℉-32)×5÷9=0℃
        return ((fTemp - 32) * 5 / 9.0).roundToInt().toString()
    }

    /**
     * The percent sign is added here, so the string resource receives a value such as "65%".
     */
    fun getHumidityDes(context: Context): String? {
        if (humidity == null) {
            return null
        }
        return context.getString(R.string.App_Humidity, "$humidity%")
    }

    /**
     * Codes outside 1 to 5 fall back to the Normal text, not to null.
     */
    fun getAqi(context: Context): String? = when (aqi) {
        null -> null
        1 -> context.getString(R.string.App_Aqi_Well)
        2 -> context.getString(R.string.App_Aqi_Normal)
        3 -> context.getString(R.string.App_Aqi_Middle)
        4 -> context.getString(R.string.App_Aqi_Poor)
        5 -> context.getString(R.string.App_Aqi_Very_Poor)
        else -> context.getString(R.string.App_Aqi_Normal)
    }

    fun getAqiColor(context: Context): Int? = when (aqi) {
        null -> null
        1 -> ContextCompat.getColor(context, R.color.aqi_well)
        2 -> ContextCompat.getColor(context, R.color.aqi_normal)
        3 -> ContextCompat.getColor(context, R.color.aqi_middle)
        4 -> ContextCompat.getColor(context, R.color.aqi_poor)
        5 -> ContextCompat.getColor(context, R.color.aqi_very_poor)
        else -> ContextCompat.getColor(context, R.color.aqi_normal)
    }

    /**
     * Unlike the other AQI getters, null yields icon 1 rather than null, so callers always get a
     * drawable id.
     */
    fun getAqiIcon(): Int = when (aqi) {
        null -> R.drawable.ic_air_quality_1
        1 -> R.drawable.ic_air_quality_1
        2 -> R.drawable.ic_air_quality_2
        3 -> R.drawable.ic_air_quality_3
        4 -> R.drawable.ic_air_quality_4
        5 -> R.drawable.ic_air_quality_5
        else -> R.drawable.ic_air_quality_1
    }

    /**
     * The null branch returns from the whole method, so no drawable is built. Both gradient stops
     * use the same color, which gives a flat fill with 6 dp rounded corners.
     */
    fun getGradientBg(context: Context): GradientDrawable? {
        val color = when (aqi) {
            null -> return null
            1 -> ContextCompat.getColor(context, R.color.aqi_well)
            2 -> ContextCompat.getColor(context, R.color.aqi_normal)
            3 -> ContextCompat.getColor(context, R.color.aqi_middle)
            4 -> ContextCompat.getColor(context, R.color.aqi_poor)
            5 -> ContextCompat.getColor(context, R.color.aqi_very_poor)
            else -> ContextCompat.getColor(context, R.color.aqi_normal)
        }
        return GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                color, color
            )
        ).apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = NewsViewUtils.dpToPx(6)
        }
    }
}
