/*
 * Models one weather reading (times in epoch seconds) and derives display values from it.
 * timezoneOffset is in seconds but is always divided by 3600, so DateUtils and the GMT zone
 * strings receive whole hours. setInfo must run before showHour, showWeekDayResId and hourForPush
 * mean anything. isNight decides which day or night variant WeatherType supplies for the image and
 * color getters. Temperature text follows the companion's shared weatherUnitF, which is read from
 * MMKV when the class loads and is updated only through changeUnit.
 */
package com.telrenia.android.localnews.network.rsp.weather

import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV
import app.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.roundToInt

data class WeatherInfo(
    val weather: WeatherType?,
    val main: WeatherMain?,
    val wind: WeatherWind?,
    val sys: SunSet?,
    val dt: Long = 0,
    var timezoneOffset: Int = 0,
    var showHour: Int = 0,
    var showWeekDayResId: Int = 0
) {
    /**
     * No-arg constructor with every field null or zero.
     */
    constructor() : this(null, null, null, null, 0L, 0, 0, 0)

    /** now is in seconds, as dt: WeekWeatherLoader passes the previous reading's dt. */
    fun isOneDayOffset(now: Long): Boolean {
        // Integer division turns local seconds into a day count. Example: offset 0, dt 172800 and
        // now 86400 give days 2 and 1, so the result is true.
        val time = (dt + timezoneOffset.toLong()) / 3600 / 24
        val cTime = (now + timezoneOffset.toLong()) / 3600 / 24
        return (time - cTime) == 1L
    }

    val bgHeadResId: Int
        get() = if (weather != null) weather.getBgHeader(isNight) else R.drawable.bg_weather_scattered_cloud
    val statusBarColor: Int
        get() = if (weather != null) weather.getStatusColor(isNight) else R.color.scattered_cloud_top
    val bigResId: Int
        get() = if (weather != null) weather.getResIdBig(isNight) else 0
    val resId: Int
        get() = if (weather != null) weather.getResId(isNight) else 0

    /**
     * Night means dt falls outside sunrise to sunset. When sys is missing or sunrise is 0, it
     * falls back to the local hour, where before 6 or from 18 counts as night. Any exception
     * counts as day.
     */
    private val isNight: Boolean
        get() {
            val isNight = sys?.let {
                if (it.sunrise == 0L) {
                    try {
                        val hour = DateUtils.getHourOfDay(dt * 1000, timezoneOffset / 3600)
                        hour < 6 || hour >= 18
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                } else
                    dt < it.sunrise || dt > it.sunset
            } ?: try {
                val hour = DateUtils.getHourOfDay(dt * 1000, timezoneOffset / 3600)
                hour < 6 || hour >= 18
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            return isNight
        }
    val maxTempStr: String
        get() = "${main?.let { it.tempMax.roundToInt() }}°"

    val minTempStr: String
        get() = "/${main?.let { it.tempMin.roundToInt() }}°"

    /**
     * UNIT_F shows the raw temperature; otherwise it is converted from Fahrenheit. A missing main
     * defaults to 70, which converts to (70-32)*5/9 = 21.1, rounded to 21℃.
     */
    val tempStr: String
        get() = if (weatherUnitF == UNIT_F)
            "${main?.let { it.temp.roundToInt() } ?: 70}°"
        else
            changeFToC(main?.temp ?: 70F)
    /**
     * Not zero-padded, for example "7:00".
     */
    val hourForPush: String
        get() = "$showHour:00"

    val currentTime: String
        get() {
            return try {
                val sdf = SimpleDateFormat("a hh:mm")
                val timeZone =
                    TimeZone.getTimeZone("GMT" + if (timezoneOffset / 3600 >= 0) "+" + (timezoneOffset / 3600) + ":00" else "" + (timezoneOffset / 3600) + ":00")
                sdf.timeZone = timeZone
                sdf.format(dt * 1000.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
                "-:-"
            }
        }

    val sunRiseTime: String
        get() = sys?.let {
            "${DateUtils.formatHourMinute(it.sunrise * 1000L, timezoneOffset / 3600)}-${DateUtils.formatHourMinute(
                it.sunset * 1000L,
                timezoneOffset / 3600
            )}"
        } ?: "--"

    /**
     * Only weather, main and dt count toward equality; wind, sys, timezone and display fields are
     * ignored. hashCode uses the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeatherInfo) return false

        if (weather != other.weather) return false
        if (main != other.main) return false
        if (dt != other.dt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = weather?.hashCode() ?: 0
        result = 31 * result + (main?.hashCode() ?: 0)
        result = 31 * result + dt.hashCode()
        return result
    }

    /**
     * Stores the offset, then derives the local hour and the weekday string resource from dt.
     */
    fun setInfo(tZoneOffest: Int) {
        timezoneOffset = tZoneOffest
        showHour = DateUtils.getHourOfDay(dt * 1000, timezoneOffset / 3600)

        val weekDays = arrayOf(
            R.string.App_Date_Sunday,
            R.string.App_Date_Monday,
            R.string.App_Date_Tuesday,
            R.string.App_Date_Wednesday,
            R.string.App_Date_Thursday,
            R.string.App_Date_Friday,
            R.string.App_Date_Saturday
        )

        val showTime = dt * 1000
        val showT = timezoneOffset / 3600
        val timeZone =
            TimeZone.getTimeZone("GMT" + if (showT >= 0) "+$showT:00" else "$showT:00")
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(showTime)
        calendar.setTimeZone(timeZone)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekDays, where 0 is
        // App_Date_Sunday.
        val index = calendar[Calendar.DAY_OF_WEEK] - 1
        showWeekDayResId = if (index in 0..6) weekDays[index] else 0
    }

    private fun changeFToC(f: Float): String {
        return "${((f - 32) * 5 / 9.0).roundToInt()}℃"
    }

    private fun changeFToCDot(f: Float): String {
        return "${((f - 32) * 5 / 9.0).roundToInt()}℃"
    }

    val isAbnormalWeather: Boolean
        get() {
            // Case-insensitive match of weather.main against abnormalWeatherType; false when
            // weather or main is null.
            return weather?.main?.lowercase()?.let {
                abnormalWeatherType.contains(it)
            } ?: false
        }

    companion object {

        const val UNIT_F = 0
        const val UNIT_C = 1

        val abnormalWeatherType = arrayOf(
            "thunderstorm",
            "smoke",
            "haze",
            "dust",
            "sand",
            "ash",
            "squall",
            "tornado"
        )

        /**
         * Defaults to UNIT_F (0) when nothing is stored or the MMKV read throws.
         */
        var weatherUnitF = try {
            MMKV.defaultMMKV().decodeInt("weather_unit_type", 0)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        val unit: String
            get() = if (weatherUnitF == UNIT_F) "℉" else "℃"

        /**
         * Persists the new unit, then updates the in-memory value even if persisting failed.
         */
        fun changeUnit(type: Int) {
            try {
                MMKV.defaultMMKV().encode("weather_unit_type", type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            weatherUnitF = type
        }

    }

}
