package app.home

import kotlinx.coroutines.delay

internal suspend fun HomeFragment.stopAnimationThenShowOfflineState() {
    binding?.animationView?.d()
    // Waits 300 ms after animationView.d() before showing the offline state.
    delay(300)
    showOfflineState()
}
