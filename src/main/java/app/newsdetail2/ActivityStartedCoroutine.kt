package app.newsdetail2

import kotlinx.coroutines.CoroutineScope
import tts.TtsHost

/**
 * While news is read aloud and the control is not closed, the listen-news control is shown on the
 * activity that has just come to the front.
 */
class ActivityStartedCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val host = TtsHost.instance() ?: return
        if (host.isActive() && !host.isDismissed()) {
            host.update(true, true)
        }
    }
}
