/*
 * Shows a weather card as a standalone push screen, filled from the current weather that
 * WeatherCacheRepository fetches and from cached forecast entries. initData reads the style extra
 * into the style field. initNewsViews reads that field later, when the card is touched and inside
 * its background coroutine, so the extra only counts if it has been read before then.
 * initNewsViews records push id 10005 in MMKV and in WeatherPushManager.cacheMap and wires the
 * card and close button. It then loads data on the IO dispatcher and switches to the main thread
 * for each view write.
 */
package com.telrenia.android.localnews.ui.push

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import base.BasePushActivity
import androidx.core.app.NotificationManagerCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.widget.CustomCardView
import com.tencent.mmkv.MMKV
import app.utils.DisplayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location2.CityLocator
import newscache.WeatherCacheRepository
import app.push.weather.WeatherPushManager
import app.utils.NewsViewUtils.dpToPx

class WeatherPushActivity : BasePushActivity() {

    /**
     * Layout variant, defaulting to 1. Value 3 shows the extreme alert view, 2 fills the forecast
     * row from the three-hour list with weekday labels, and any other value fills it from the
     * hourly list with hour labels.
     */
    private var style = 1

    companion object {
        const val NO_STYLE = 0
    }

    /**
     * Every path that fills the card sets its alpha to 1 right before invoking callback, so
     * callback marks the content as ready. When loading yields no weather, the activity finishes
     * instead and callback is never invoked.
     */
    override fun initNewsViews(callback: () -> Unit) {
        try {
            // A failed MMKV write is only logged, so the cacheMap entry below and the rest of
            // setup still run.
            MMKV.defaultMMKV().encode("intent_key_ac_push_id", 10005)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        WeatherPushManager.cacheMap[10005] = "Activity"
        val llyBody = findViewById<CustomCardView>(R.id.lly_body)
        cardView = llyBody
        // cardView is assigned even when the lookup yields null, but setup stops here in that
        // case, leaving the buttons unwired and no data loaded.
        llyBody ?: return
        val layoutParams = llyBody.layoutParams
        // Width is the screen width minus the pixels dpToPx returns for 18; for example, if that
        // is 54 on a 1080-pixel screen, the card becomes 1026 pixels wide.
        layoutParams.width =
            DisplayUtils.screenWidth() - dpToPx(18f).toInt()
        llyBody.layoutParams = layoutParams
        // Both branches cancel notification 10005 first, so the tray entry goes away whether the
        // card is dismissed through dismiss(id) or opened into MainActivity.
        llyBody.setOnTouchCall { slip, id ->
            if (slip) {
                NotificationManagerCompat.from(NewsApplication.app).cancel(10005)
                dismiss(id)
            } else {
                NotificationManagerCompat.from(NewsApplication.app).cancel(10005)
                // The condition reads the style field, not this local; style 1 maps to 5 and every
                // other value, including 2 and 3, maps to 6.
                val style = if (style == 1) {
                    5
                } else {
                    6
                }
                startActivity(MainActivity.createNewsIntent(style, null, 0))
            }
        }
        // The close button only finishes the activity; unlike a card touch, it does not cancel
        // notification 10005.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }
        // Network and cache work runs on IO, and each view update is wrapped in
        // withContext(Dispatchers.Main) because views may only be touched on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val weatherCacheRepository = WeatherCacheRepository()
            // A missing result, or a result without weather data, closes the activity, so no
            // partly filled card is shown.
            val weatherInfo: WeatherInfo =
                weatherCacheRepository.getCurWeatherFromNet() ?: return@launch finish()
            if (weatherInfo.weather == null) {
                return@launch finish()
            }
            if (style == 3) {
                // Extreme weather alert layout
                val cityName: String = CityLocator.getCityName2()
                withContext(Dispatchers.Main) {
                    findViewById<View>(R.id.bg_rl).visibility = View.GONE
                    findViewById<View>(R.id.view_extreme).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_weather_detail2).text =
                        getString(
                            R.string.Alert_Content,
                            weatherInfo.weather?.getMainDesc(this@WeatherPushActivity),
                            cityName
                        )
                    llyBody.alpha = 1f
                    callback()
                }
            } else {
                val push3HoursResult = ArrayList<WeatherInfo>()
                val hourlyResult = ArrayList<WeatherInfo>()
                // loadCachedForecast receives both empty lists and the code below reads them
                // afterwards, so their sizes decide how much of the forecast row is shown.
                weatherCacheRepository.loadCachedForecast(hourlyResult, push3HoursResult)
                withContext(Dispatchers.Main) {
                    val cityName: String = CityLocator.getCityName2()
                    findViewById<TextView>(R.id.tv_location).text =
                        cityName
                    findViewById<TextView>(R.id.tv_time).text = weatherInfo.currentTime
                    findViewById<TextView>(R.id.tv_weather_desc).text =
                        weatherInfo.weather?.getMainDesc(this@WeatherPushActivity)
                            ?: ""
                    findViewById<TextView>(R.id.tv_weather_detail).text =
                        weatherInfo.main?.getRangTempDes() ?: ""
                    findViewById<TextView>(R.id.tv_temperature).text =
                        weatherInfo.main?.getTempDes()
                    findViewById<ImageView>(R.id.img_temperature).setImageResource(weatherInfo.resId)
                    findViewById<View>(R.id.iv_warn).visibility =
                        if (weatherInfo.isAbnormalWeather) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.unit).text = WeatherInfo.unit
                }
                // The shared header fields are already set; this part only fills the four-slot
                // forecast row, choosing the list by style.
                if (style == 2) {
                    withContext(Dispatchers.Main) {
                        // Fewer than four entries hides the whole row, which also keeps the fixed
                        // indexes 0 to 3 in bounds; entries past the fourth are ignored.
                        if (push3HoursResult.size < 4) {
                            findViewById<View>(R.id.lly_next).visibility = View.GONE
                        } else {
                            findViewById<View>(R.id.lly_next).visibility = View.VISIBLE
                            push3HoursResult[0].run {
                                findViewById<TextView>(R.id.tv_present_time).text =
                                    getString(this.showWeekDayResId)
                                findViewById<ImageView>(R.id.img_present).setImageResource(resId)
                                findViewById<TextView>(R.id.tv_present_temperature).text =
                                    this.tempStr
                            }
                            push3HoursResult[1].run {
                                findViewById<TextView>(R.id.tv_time_next1).text =
                                    getString(this.showWeekDayResId)
                                findViewById<ImageView>(R.id.img_next1).setImageResource(resId)
                                findViewById<TextView>(R.id.tv_next1_temperature).text =
                                    this.tempStr
                            }
                            push3HoursResult[2].run {
                                findViewById<TextView>(R.id.tv_time_next2).text =
                                    getString(this.showWeekDayResId)
                                findViewById<ImageView>(R.id.img_next2).setImageResource(resId)
                                findViewById<TextView>(R.id.tv_next2_temperature).text =
                                    this.tempStr
                            }
                            push3HoursResult[3].run {
                                findViewById<TextView>(R.id.tv_time_next3).text =
                                    getString(this.showWeekDayResId)
                                findViewById<ImageView>(R.id.img_next3).setImageResource(resId)
                                findViewById<TextView>(R.id.tv_next3_temperature).text =
                                    this.tempStr
                            }
                        }
                        llyBody.alpha = 1f
                        callback()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // In the hourly variant a short list does not hide lly_next but shrinks it
                        // to the pixel height for 110 and hides view_bottom, leaving the slot
                        // views unchanged.
                        if (hourlyResult.size < 4) {
                            findViewById<RelativeLayout>(R.id.lly_next).layoutParams.height =
                                dpToPx(110).toInt()
                            findViewById<View>(R.id.view_bottom).visibility = View.GONE
                        } else {
                            findViewById<View>(R.id.view_bottom).visibility = View.VISIBLE
                            hourlyResult[0].run {
                                findViewById<TextView>(R.id.tv_present_time).text =
                                    this.hourForPush
                                findViewById<ImageView>(R.id.img_present).setImageResource(resId)
                                findViewById<TextView>(R.id.tv_present_temperature).text =
                                    this.tempStr
                            }
                            hourlyResult[1].run {
                                findViewById<TextView>(R.id.tv_time_next1).text =
                                    this.hourForPush
                                findViewById<ImageView>(R.id.img_next1).setImageResource(resId)
                                findViewById<TextView>(R.id.tv_next1_temperature).text =
                                    this.tempStr
                            }
                            hourlyResult[2].run {
                                findViewById<TextView>(R.id.tv_time_next2).text =
                                    this.hourForPush
                                findViewById<ImageView>(R.id.img_next2).setImageResource(resId)
                                findViewById<TextView>(R.id.tv_next2_temperature).text =
                                    this.tempStr
                            }
                            hourlyResult[3].run {
                                findViewById<TextView>(R.id.tv_time_next3).text =
                                    this.hourForPush
                                findViewById<ImageView>(R.id.img_next3).setImageResource(resId)
                                findViewById<TextView>(R.id.tv_next3_temperature).text =
                                    this.tempStr
                            }
                        }
                        // Reached for both the short and the full hourly list, so callback fires
                        // even when no hourly entries are shown.
                        llyBody.alpha = 1f
                        callback()
                    }
                }
            }
        }
    }

    /**
     * A missing extra falls back to 1, the same as the field default.
     */
    override fun initData() {
        style = intent.getIntExtra("intent_key_style", 1)
    }

    override fun getLayoutId() = R.layout.layout_weather__notification_activity
}
