/*
 * Follows text-to-speech progress for a news content fragment, and each callback returns early
 * unless the TtsHost instance exists and is active. Utterance ids are "title" or a paragraph index
 * written as text. When the title starts, the content list scrolls to the top on the main app
 * scope; when a paragraph finishes, its place in TTSPushReceiver.paragraphIndexes is checked
 * against the last position.
 */
package app.newsdetail2

import androidx.lifecycle.lifecycleScope
import app.utils.AppScope
import app.utils.TtsManager
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import kotlinx.coroutines.Dispatchers
import tts.TtsHost
import kotlinx.coroutines.launch

class TtsProgressListener(private val fragment: NewsContentFragment) : TtsManager.SpeechListener {

    override fun onStart(utteranceId: String) {
        // A null instance counts as inactive.
        if (!(TtsHost.instance()?.isActive() == true)) return

        if (utteranceId == "title") {
            AppScope.main().launch {
                fragment.binding?.listContent?.scrollToPosition(0)
            }
        }
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        if (!(TtsHost.instance()?.isActive() == true)) return
    }

    override fun onDone(utteranceId: String) {
        if (!(TtsHost.instance()?.isActive() == true)) return

        if (utteranceId != "title") {
            // Ids other than "title" must be numeric text, or toInt throws.
            val paragraphIndex = utteranceId.toInt()
            val lastPlayIndex = TTSPushReceiver.paragraphIndexes.indexOf(paragraphIndex)
            // indexOf gives -1 for an absent index, and an empty list also makes count() - 1 equal
            // -1.
            if (lastPlayIndex == TTSPushReceiver.paragraphIndexes.count() - 1) {
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                }
            }
        }
    }

    override fun onError(utteranceId: String) {
    }

    override fun onRangeStart(utteranceId: String, start: Int, end: Int) {

    }
}
