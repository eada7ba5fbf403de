/*
 * Waits 9000 ms, then posts true to adLoaded whatever other loading has done.
 */
package app.splash

import kotlinx.coroutines.delay

internal suspend fun SplashViewModel.loadUserTimeout() {
    delay(9000)
    adLoaded.postValue(true)
}
