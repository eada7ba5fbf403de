package app.splash

import kotlinx.coroutines.delay

/**
 * Moves on after three seconds unless the resume check is already set.
 */
suspend fun BaseSplashActivity.ShowAdCoroutine() {
    delay(3000L)
    // When resumeCheck is already true, this path never routes.
    if (!resumeCheck) {
        routeNext()
    }
}
