package app.newsdetail2

import kotlinx.coroutines.CoroutineScope
import tts.TtsHost

/**
 * While a news is loaded for listening (played or paused) and the control is not closed, the
 * listen-news control is shown on the activity that has just come to the front, in its play state.
 */
class ActivityStartedCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val host = TtsHost.instance() ?: return
        if (!host.isDismissed()) {
            host.update(true, host.isActive())
        }
    }
}
