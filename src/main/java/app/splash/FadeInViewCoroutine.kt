package app.splash

import android.view.View
import android.view.animation.AlphaAnimation
import androidx.core.view.isVisible
import kotlinx.coroutines.delay

/**
 * Fades the views in one after another, then moves on if the guide flag is set.
 */
suspend fun BaseSplashActivity.FadeInViewCoroutine(
    views: ArrayList<View>,
    fadeInDuration: Long
) {
    for (view in views) {
        view.isVisible = true
        // The unit fades in together with the temperature, using the same duration.
        if (view == binding.temp) {
            binding.tempUnit.isVisible = true
            val animation2 = AlphaAnimation(0.0f, 1.0f)
            animation2.duration = fadeInDuration
            binding.tempUnit.startAnimation(animation2)
        }
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = fadeInDuration
        view.startAnimation(animation)
        delay(fadeInDuration)
    }

    logTag
    animTotalMs
    // Checked only after every view in the list has started its fade.
    if (permissionGuideShown) {
        routeNext()
    }
}
