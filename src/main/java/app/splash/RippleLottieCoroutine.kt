/*
 * After 800 ms, launches a main-thread job on the scope from ShareHelper.createIoScope() that
 * starts the looping ripple; the function returns without waiting for that job.
 */
package app.splash

import androidx.core.view.isVisible
import app.binding.NewGuideLocationBinding
import app.share.ShareHelper
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

suspend fun NewGuideLocationActivity.RippleLottieCoroutine() {
    delay(800L)
    // The ripple is view work: it runs on the main thread.
    ShareHelper.createIoScope().launch(Dispatchers.Main) {
        // Checked and set on the main thread, so only the first launched job plays the ripple.
        if (rippleStarted) {
            return@launch
        }
        rippleStarted = true
        val binding = getViewBinding() as NewGuideLocationBinding
        binding.lottieRipple.repeatCount = -1
        binding.lottieRipple.isVisible = true
        binding.lottieRipple.playAnimation()
    }
}
