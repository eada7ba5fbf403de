/*
 * Holds the splash screen's LiveData and starts user loading; AdCheckCoroutine posts
 * countdownSeconds and canEnter here.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.model.ext.TripleMediatorLiveData
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import newscache.WeatherCacheRepository

class SplashViewModel : ViewModel() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    val adLoaded = MutableLiveData<Boolean>()
    val weatherInfo = MutableLiveData<WeatherInfo>()
    /**
     * AdCheckCoroutine posts its elapsed total here, in steps of 200.
     */
    val countdownSeconds = MutableLiveData<Int>()
    val canEnter = MutableLiveData<Boolean>()
    /**
     * Built from adLoaded, countdownSeconds and canEnter, in that order.
     */
    val canEnterMerged = TripleMediatorLiveData(adLoaded, countdownSeconds, canEnter)
    val requestHelper = WeatherCacheRepository()

    /**
     * Logs the user in (or refreshes the saved user) and posts adLoaded, at the latest after the
     * 9 s timeout.
     */
    fun loadData(activity: BaseSplashActivity) {
        // Both jobs run concurrently in viewModelScope: neither waits for the other, and both are
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch { loadUserCoroutine() }
        viewModelScope.launch { loadUserTimeout() }
    }
}
