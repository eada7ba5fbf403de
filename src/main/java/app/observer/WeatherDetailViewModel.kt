/*
 * Loads weather for the detail screen in two passes on the IO dispatcher. Cached current
 * conditions and forecasts are posted first. A network forecast fetch then runs, and its results
 * replace the cached ones. Three LiveData fields carry the current conditions, the hourly list and
 * the daily list to observers. An empty list is never posted, so observers keep their earlier
 * value.
 */
package app.observer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.BaseViewModel
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newscache.WeatherCacheRepository

class WeatherDetailViewModel : BaseViewModel() {
    private val repository = WeatherCacheRepository()

    val currentWeather = MutableLiveData<WeatherInfo>()
    val hourlyForecast = MutableLiveData<List<WeatherInfo>>()
    val dailyForecast = MutableLiveData<List<WeatherInfo>>()

    fun requestWeather() {
        viewModelScope.launch(Dispatchers.IO) {
            // 先从缓存读取天气数据
            var currentInfo: WeatherInfo? = null
            val hourlyList = arrayListOf<WeatherInfo>()
            val dailyList = arrayListOf<WeatherInfo>()
            val newCurrentInfo = repository.getCachedCurrentWeather()
            if (newCurrentInfo != null) {
                currentInfo = newCurrentInfo
                // postValue is used because this code runs off the main thread, where setValue
                // would throw.
                currentWeather.postValue(currentInfo)
            }
            // Load forecast cache
            repository.loadCachedForecast(hourlyList, dailyList)
            if (hourlyList.isNotEmpty()) {
                hourlyForecast.postValue(hourlyList)
            }
            if (dailyList.isNotEmpty()) {
                // Only a non-empty daily list gets the current conditions inserted at index 0, so
                // five cached days become six entries.
                currentInfo?.let { dailyList.add(0, it) }
                dailyForecast.postValue(dailyList)
            }

            // 再从网络读取天气数据
            val hourlyListNet = arrayListOf<WeatherInfo>()
            val dailyListNet = arrayListOf<WeatherInfo>()
            repository.getWeatherForcastFromNet(hourlyListNet, dailyListNet)
            val newCurrentInfoNet = repository.getCachedCurrentWeather()
            if (newCurrentInfoNet != null) {
                // If this read returns null, currentInfo keeps the cached value, so the network
                // daily list still gets that value prepended.
                currentInfo = newCurrentInfoNet
                currentWeather.postValue(currentInfo)
            }
            if (hourlyListNet.isNotEmpty()) {
                hourlyForecast.postValue(hourlyListNet)
            }
            if (dailyListNet.isNotEmpty()) {
                currentInfo?.let { dailyListNet.add(0, it) }
                dailyForecast.postValue(dailyListNet)
            }
        }
    }
}
