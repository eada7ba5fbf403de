/*
 * Stops the Lottie loading animation, waits 300 ms, then shows the news list and hides the error,
 * no-news and loading views.
 */
package app.home.news

import qe.LocalNewsFragment
import android.view.View
import kotlinx.coroutines.delay
import app.binding.FragmentLocalBinding

class LocalLoadingAnimation(
    private val fragment: LocalNewsFragment
) {
    suspend operator fun invoke() {
        (fragment.binding as FragmentLocalBinding?)?.lottieLoading?.cancelAnimation()
        delay(300)
        (fragment.binding as FragmentLocalBinding?)?.apply {
            rvNews.visibility = View.VISIBLE
            layoutNetworkError.visibility = View.GONE
            layoutNoNews.visibility = View.GONE
            lottieLoading.visibility = View.GONE
        }
    }
}
