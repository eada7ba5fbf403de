package app.home

import kotlinx.coroutines.delay

internal suspend fun HomeFragment.stopAnimationThenShowOfflineState() {
    binding?.animationView?.cancelAnimation()
    // Waits 300 ms after animationView.cancelAnimation() before showing the offline state.
    delay(300)
    showOfflineState()
}
