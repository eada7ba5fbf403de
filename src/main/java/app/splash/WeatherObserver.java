/*
 * Fills the splash screen's weather views from each WeatherInfo it observes. The main block
 * supplies temperature, unit, range and humidity. The weather entry gives the description, the
 * info itself the icon, and the wind block the wind text. A null WeatherInfo leaves every view as
 * it was.
 */
package app.splash;

import androidx.lifecycle.Observer;


import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo;
import com.telrenia.android.localnews.network.rsp.weather.WeatherMain;
import com.telrenia.android.localnews.network.rsp.weather.WeatherType;
import com.telrenia.android.localnews.network.rsp.weather.WeatherWind;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherObserver implements Observer {
    public final BaseSplashActivity host;

    @Override
    public final void onChanged(Object obj) {
        BaseSplashActivity baseSplashActivity = this.host;
        WeatherInfo weatherInfo = (WeatherInfo) obj;
        Intrinsics.checkNotNullParameter(baseSplashActivity, "this$0");
        if (weatherInfo != null) {
            WeatherMain main = weatherInfo.getMain();
            // Without a main block, the temperature and humidity views keep their previous text.
            if (main != null) {
                baseSplashActivity.getBinding().temp.setText(main.getTempDes());
                baseSplashActivity.getBinding().tempUnit.setText(WeatherInfo.Companion.getUnit());
                baseSplashActivity.getBinding().tempRange.setText(main.getRangTempDes());
                String humidityDes = main.getHumidityDes(baseSplashActivity);
                // A null humidity description keeps the old text rather than clearing it.
                if (humidityDes != null) {
                    baseSplashActivity.getBinding().tvHumidity.setText(humidityDes);
                }
            }
            WeatherType weather = weatherInfo.getWeather();
            String mainDesc = weather != null ? weather.getMainDesc(baseSplashActivity) : null;
            // Unlike the other fields, a missing weather entry sets null here, which blanks the
            // description.
            baseSplashActivity.getBinding().tvWeatherDesc.setText(mainDesc);
            // The icon is set whenever a WeatherInfo arrives, even if its other blocks are
            // missing.
            baseSplashActivity.getBinding().ivWeather.setImageResource(weatherInfo.getResId());
            WeatherWind wind = weatherInfo.getWind();
            if (wind != null) {
                String windDes = wind.getWindDes(baseSplashActivity);
                // A null wind description leaves the previous wind text in place.
                if (windDes != null) {
                    baseSplashActivity.getBinding().tvWind.setText(windDes);
                }
            }
        }
    }

    public WeatherObserver(BaseSplashActivity baseSplashActivity) {
        this.host = baseSplashActivity;
    }
}
