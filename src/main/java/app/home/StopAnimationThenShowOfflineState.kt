package app.home

import kotlinx.coroutines.delay

internal suspend fun HomeFragment.stopAnimationThenShowOfflineState() {
    binding?.downloadLottie?.cancelAnimation()
    // Waits 300 ms after downloadLottie.cancelAnimation() before showing the offline state.
    delay(300)
    showOfflineState()
}
