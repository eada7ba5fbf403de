/*
 * Waits for the NewsLinkActivity web view's scroll to settle, then reveals the more-news button.
 * The outer coroutine sets hasLoadedPage and loops while backFromAd holds, sampling scrollY at
 * most every 500 ms into the shared refs. It then pauses 1.5 s, samples again and, if the position
 * still equals activity.scrollPosition, switches to the main dispatcher for
 * ActionMoreNewsCoroutine. The refs come from the caller, so it shares the sample time and
 * position.
 */
package app.newsdetail2

import android.view.View
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import app.utils.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class DetectIdleCoroutine(
    private val activity: NewsLinkActivity,
    private val scrollState: Ref.LongRef,
    private val scrollPosition: Ref.IntRef
) : suspend (CoroutineScope) -> Unit {

    /**
     * Rechecks that the button is still hidden and the position unchanged, since the state may
     * have moved before the main dispatcher ran this.
     */
    class ActionMoreNewsCoroutine(
        private val activity: NewsLinkActivity,
        private val scrollPosition: Ref.IntRef
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            if (activity.binding.actionMoreNews.visibility == View.GONE && scrollPosition.element == activity.scrollPosition) {
                activity.binding.actionMoreNews.apply {
                    this.visibility = View.VISIBLE
                    // The button starts invisible at 70% size, then fades in, grows to full size
                    // and rises 16 dp over 700 ms.
                    alpha = 0.0F
                    scaleX = 0.7F
                    scaleY = 0.7F
                    activity.binding.actionMoreNews.animate().setDuration(700)
                        .translationY((-16).dp)
                        .scaleX(1.0F)
                        .scaleY(1.0F)
                        .alpha(1.0F)
                        .start()
                }
                // Cleared once the button is shown, matching the moved-scroll branch below.
                activity.hasLoadedPage = false
            }
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        activity.hasLoadedPage = true
        // Polls the scroll position every 500 ms until it stops changing
        while (activity.backFromAd) {
            // Example: with the last sample at t=1000 the check first passes at t=1501. A sample
            // equal to activity.scrollPosition clears backFromAd and ends the loop.
            if (System.currentTimeMillis() - scrollState.element > 500L) {
                scrollPosition.element = activity.webView?.scrollY ?: 0
                scrollState.element = System.currentTimeMillis()

                if (scrollPosition.element == activity.scrollPosition) {
                    activity.backFromAd = false
                }
            }
        }
        System.currentTimeMillis()
        delay(1500L)
        System.currentTimeMillis()
        // A fresh sample after the pause decides whether the view is still at the recorded
        // position.
        scrollPosition.element = activity.webView?.scrollY ?: 0

        if (scrollPosition.element == activity.scrollPosition) {
            withContext(Dispatchers.Main, ActionMoreNewsCoroutine(activity, scrollPosition))
        } else {
            activity.hasLoadedPage = false
        }
    }
}
