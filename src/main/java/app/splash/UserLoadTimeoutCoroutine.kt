package app.splash

import app.request.RequestHost

/**
 * After 9000 ms this posts adLoaded true without checking login state.
 */
internal suspend fun SplashViewModel.loadUserTimeout() {
    RequestHost.delay(9000)
    adLoaded.postValue(true)
}
