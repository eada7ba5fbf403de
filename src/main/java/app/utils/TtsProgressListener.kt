/*
 * Relays each text-to-speech progress callback to TtsManager.speechListener and then to
 * TtsManager.fallbackListener, skipping either one when it is null.
 */
package app.utils

import android.speech.tts.UtteranceProgressListener

class TtsProgressListener : UtteranceProgressListener() {

    override fun onStart(utteranceId: String) {
        TtsManager.speechListener?.onStart(utteranceId)
        TtsManager.fallbackListener?.onStart(utteranceId)
    }

    /**
     * By default the two-argument onError of UtteranceProgressListener calls this one, so errors
     * that carry a code are relayed here too.
     */
    @Deprecated("Deprecated in Java")
    override fun onError(utteranceId: String) {
        TtsManager.speechListener?.onError(utteranceId)
        TtsManager.fallbackListener?.onError(utteranceId)
    }

    override fun onDone(utteranceId: String) {
        TtsManager.speechListener?.onDone(utteranceId)
        TtsManager.fallbackListener?.onDone(utteranceId)
    }

    override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
        // 播放中回调
        TtsManager.speechListener?.onRangeStart(utteranceId, start, end)
        TtsManager.fallbackListener?.onRangeStart(utteranceId, start, end)
    }

    // 播放停止调用的接口
    override fun onStop(utteranceId: String, interrupted: Boolean) {
        TtsManager.speechListener?.onStop(utteranceId, interrupted)
        TtsManager.fallbackListener?.onStop(utteranceId, interrupted)
    }
}
