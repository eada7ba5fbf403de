package testsupport

import android.speech.tts.TextToSpeech
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * A device's TTS engine, which is busy speaking from the app's speak until its stop; Robolectric's
 * engine is bound to no service and answers isSpeaking false throughout. Tests of listening to
 * news name this in @Config(shadows = [...]).
 */
@Implements(TextToSpeech::class)
class SpeakingTtsEngine : ShadowTextToSpeech() {
    @Implementation
    fun isSpeaking(): Boolean = !isStopped
}
