package app.splash

/**
 * Moves on after three seconds unless the resume check is already set.
 */
suspend fun BaseSplashActivity.ShowAdCoroutine() {
    q5.c_2.k(3000L)
    // When resumeCheck is already true, this path never routes.
    if (!resumeCheck) {
        routeNext()
    }
}
