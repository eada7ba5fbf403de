package com.telrenia.android.localnews.ui.home.weather

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.news.adapter.SmallNewsAdapter
import app.settings.AppSettings
import com.telrenia.android.localnews.model.SmallNews
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import org.robolectric.shadows.ShadowLooper

/**
 * Job 24: the weather detail screen fills its header and tomorrow card from /api/weather/detail,
 * and lists the weather news of /api/news/recommendNews below them; a reading kept from the day
 * before adds a Yesterday column to the five-day chart.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherDetailTest {
    @Test
    fun showsCurrentWeatherAndTomorrowFromTheBackend() {
        val activity = Robolectric.buildActivity(WeatherDetailActivity::class.java).setup().get()
        val b = activity.binding
        repeat(50) {
            if (b.viewTomorrow.visibility != View.VISIBLE || b.rangeTempText.text.isNullOrEmpty() ||
                (b.list.adapter?.itemCount ?: 0) == 0 || b.dayWeatherView.points.isEmpty()) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        // The default city (Fairview in the stand-in) is "scattered clouds", 59.0 F, humidity 60%.
        assertEquals("59", b.tempText.text.toString())
        // The 24-hour forecast starts with this hour: its "Now" column reads the same.
        assertEquals("Now 59", b.dayWeatherView.points[0].let { "${it.time} ${it.temperature}" })
        assertEquals("Humidity 60%", b.humidityText.text.toString())
        assertTrue(b.rangeTempText.text.startsWith("Scattered clouds"))
        assertEquals(View.VISIBLE, b.viewTomorrow.visibility)
        assertEquals("Scattered clouds", b.tvTomorrowWeather.text.toString())
        // The weather news rows show the stand-in's titles, below the forecast and not pushed off.
        val first = ((b.list.adapter as SmallNewsAdapter).currentList[0] as SmallNews.Item).news
        assertEquals("weather", first.type)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(texts(b.list).contains(first.title))
        assertEquals(View.VISIBLE, b.tvMoreNews.visibility)

        // Unit -> °C: the header's number, unit and range change together.
        b.actionChangeUnit.performClick()
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        var item: View? = views(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
            .first { it is TextView && it.text.toString() == activity.getString(R.string.App_Weather_Unit_C) }
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        item!!.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("15", b.tempText.text.toString())
        assertEquals(WeatherInfo.unit, b.tvCurTempUnit.text.toString())
        assertTrue(b.rangeTempText.text.endsWith(WeatherInfo.unit))
        WeatherInfo.changeUnit(0)
    }

    @Test
    fun aReadingFromTheDayBeforeAddsAYesterdayColumn() {
        // The weather the app showed a day ago; the stand-in's reading is now's.
        AppSettings.putObject("key_cache_weather_current", WeatherInfo().copy(dt = System.currentTimeMillis() / 1000 - 86400))
        val points = Robolectric.buildActivity(WeatherDetailActivity::class.java).setup().get().binding.weekWeatherView.points
        repeat(50) {
            if (points.isEmpty()) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        assertEquals(listOf("Yesterday", "Today", "Tomorrow"), points.take(3).map { it.time })
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
