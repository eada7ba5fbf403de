package testsupport

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * A device's TTS engine, which is busy speaking from the app's speak until its stop; Robolectric's
 * engine is bound to no service and answers isSpeaking false throughout. As a device's, it speaks
 * its queue in order on a thread of its own, telling the listener onStart, onRangeStart for each
 * word and onDone; stop() and QUEUE_FLUSH give onStop (interrupted for the utterance begun). A
 * test lets it say a word while [goOn] holds. Tests of listening to news name this in
 * @Config(shadows = [...]).
 */
@Implements(TextToSpeech::class)
class SpeakingTtsEngine : ShadowTextToSpeech() {
    companion object {
        /** Whether the engine may say the word at this start of this utterance; it waits until then. */
        @Volatile var goOn: (utteranceId: String, start: Int) -> Boolean = { _, _ -> false }
    }

    /** The texts spoken to their end. */
    val heard: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val engine = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }
    @Volatile private var flushes = 0

    @Implementation
    fun isSpeaking(): Boolean = !isStopped

    @Implementation
    override fun speak(text: CharSequence, queueMode: Int, params: Bundle?, utteranceId: String): Int {
        if (queueMode == TextToSpeech.QUEUE_FLUSH) flushes++
        val queued = flushes
        // records the text first (a null id posts no callbacks), as the listener may speak on at once
        return super.speak(text, queueMode, params, null).also { engine.execute {
            if (flushes != queued) return@execute tell { onStop(utteranceId, false) }
            tell { onStart(utteranceId) }
            for (word in Regex("\\S+").findAll(text)) {
                while (flushes == queued && !goOn(utteranceId, word.range.first)) Thread.sleep(1)
                Thread.sleep(10) // the word takes a moment to say
                if (flushes != queued) return@execute tell { onStop(utteranceId, true) }
                tell { onRangeStart(utteranceId, word.range.first, word.range.last + 1, 0) }
            }
            Thread.sleep(50) // so do the last word, or an empty text
            if (flushes != queued) return@execute tell { onStop(utteranceId, true) }
            heard.add(text.toString())
            tell { onDone(utteranceId) }
        } }
    }

    /** Calls the listener as a device's oneway binder call does: what it throws is logged, and the engine goes on. */
    private fun tell(call: UtteranceProgressListener.() -> Unit) {
        try { utteranceProgressListener?.call() } catch (e: RuntimeException) { e.printStackTrace() }
    }

    @Implementation
    override fun stop(): Int {
        flushes++
        return super.stop()
    }

    /** Stops, and returns once the engine has told the listener its last callback. */
    @Implementation
    override fun shutdown() {
        stop()
        engine.shutdown()
        engine.awaitTermination(5, TimeUnit.SECONDS)
        super.shutdown()
    }
}
