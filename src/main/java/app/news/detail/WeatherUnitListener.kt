/*
 * Handles taps on a two-entry temperature-unit menu: position 0 picks Fahrenheit and 1 picks
 * Celsius. Each choice logs its analytics event, sets the unit in WeatherInfo with the same code
 * and then hands that code to the callback. Any other position does nothing.
 */
package app.news.detail

import android.text.TextUtils
import analytics.AnalyticsTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo

/**
 * The callback receives 0 or 1, matching the code passed to WeatherInfo.changeUnit just before it.
 */
class WeatherUnitListener(val activity: androidx.appcompat.app.AppCompatActivity, val callback: (Int) -> Unit) :
    CommonToolbarPop.ItemClickListener {
    override fun onItemClick(position: Int) {
        // The activity may finish while the menu is open, so a late tap does nothing.
        if (activity.isFinishing || activity == null) {
            return
        }
        when (position) {
            0 -> { // Fahrenheit
                // Sends the same event name to the tracker instance and to the static logEvent
                // together with the application helper.
                fun allocation_Weather_Setting_Fahrenheit_Click() {
                    if (TextUtils.isEmpty("Weather_Setting_Fahrenheit_Click")) {
                        return
                    }
                    AnalyticsTracker.instance.track("Weather_Setting_Fahrenheit_Click", null)
                    val newsApplication = NewsApplication.helper
                    newsApplication.getApplication()
                    if (!TextUtils.isEmpty("Weather_Setting_Fahrenheit_Click")) {
                        AnalyticsTracker.logEvent(newsApplication, "Weather_Setting_Fahrenheit_Click", null)
                    }
                }
                allocation_Weather_Setting_Fahrenheit_Click()
                // The unit is changed before the callback runs.
                WeatherInfo.changeUnit(0)
                callback.invoke(0)
            }
            1 -> { // Degrees Celsius
                // Mirrors the Fahrenheit branch, with the Centigrade event name and code 1.
                fun allocation_Weather_Setting_Centigrade_Click() {
                    if (TextUtils.isEmpty("Weather_Setting_Centigrade_Click")) {
                        return
                    }
                    AnalyticsTracker.instance.track("Weather_Setting_Centigrade_Click", null)
                    val newsApplication = NewsApplication.helper
                    newsApplication.getApplication()
                    if (!TextUtils.isEmpty("Weather_Setting_Centigrade_Click")) {
                        AnalyticsTracker.logEvent(newsApplication, "Weather_Setting_Centigrade_Click", null)
                    }
                }
                allocation_Weather_Setting_Centigrade_Click()
                WeatherInfo.changeUnit(1)
                callback.invoke(1)
            }
        }
    }
}
