package com.telrenia.android.localnews.ui.home.weather

import android.view.View
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend

/** Job 24: the weather detail screen fills its header and tomorrow card from /api/weather/detail. */
@RunWith(RobolectricTestRunner::class)
class WeatherDetailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestBackend.server.url()
        }
    }

    @Test
    fun showsCurrentWeatherAndTomorrowFromTheBackend() {
        val activity = Robolectric.buildActivity(WeatherDetailActivity::class.java).setup().get()
        val b = activity.binding
        repeat(50) {
            if (b.viewTomorrow.visibility != View.VISIBLE || b.rangeTempText.text.isNullOrEmpty()) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        // The default city (Fairview in the stand-in) is "scattered clouds", 59.0 F, humidity 60%.
        assertEquals("59", b.tempText.text.toString())
        assertEquals("Humidity 60%", b.humidityText.text.toString())
        assertTrue(b.rangeTempText.text.startsWith("Scattered clouds"))
        assertEquals(View.VISIBLE, b.viewTomorrow.visibility)
        assertEquals("Scattered clouds", b.tvTomorrowWeather.text.toString())
    }
}
