/*
 * Holds process-wide text-to-speech state: a shared TextToSpeech instance, a main and a fallback
 * SpeechListener, and callback interfaces for speech events and boolean results.
 */
package app.utils

import android.speech.tts.TextToSpeech

object TtsManager {
    @JvmField
    var tts: TextToSpeech? = null
    @JvmField
    var fallbackListener: SpeechListener? = null
    @JvmField
    var speechListener: SpeechListener? = null

    interface SpeechListener {
        fun onStart(s: String)
        fun onRangeStart(s: String, start: Int, end: Int)
        fun onDone(s: String)
        fun onError(s: String)
        fun onStop(s: String, interrupted: Boolean)
    }

    interface BooleanCallback {
        fun onResult(result: Boolean)
    }
}
