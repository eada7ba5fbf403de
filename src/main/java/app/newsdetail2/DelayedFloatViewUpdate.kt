/*
 * Waits half a second, then refreshes the floating view on AppScope.main(), passing whether
 * text-to-speech is speaking.
 */
package app.newsdetail2

import app.utils.AppScope
import app.utils.TtsManager
import com.telrenia.android.localnews.core.push.receiver.updateFloatView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedFloatViewUpdate {
    suspend fun run() {
        delay(500L)
        // No TTS instance counts as not speaking.
        val isSpeaking = TtsManager.tts?.isSpeaking ?: false
        AppScope.main().launch {
            updateFloatView(
                true,
                isSpeaking
            )
        }
    }
}
