/*
 * Finishes TextToSpeech setup once the shared TtsManager.tts engine has initialised. It checks
 * that the Google TTS engine is installed, sets US English, attaches a TtsProgressListener and
 * reports success through the optional callback. The callback gets false when init fails, when the
 * Google engine is not among the installed engines, or when US English is missing or unsupported.
 * On an init failure TtsManager.tts is cleared, so later code finds no engine.
 */
package app.utils;

import android.speech.tts.TextToSpeech;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;


public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsManager.BooleanCallback callback;

    public TtsInitListener(TtsManager.BooleanCallback booleanCallback) {
        this.callback = booleanCallback;
    }

    @Override
    public final void onInit(int status) {
        boolean hasGoogleEngine;
        TtsManager.BooleanCallback booleanCallback = this.callback;
        // 0 is TextToSpeech.SUCCESS; any other status takes the failure path at the end.
        if (status == 0) {
            TextToSpeech textToSpeech = TtsManager.tts;
            Intrinsics.checkNotNull(textToSpeech);
            int size = textToSpeech.getEngines().size();
            hasGoogleEngine = false;
            int index = 0;
            while (true) {
                if (index >= size) {
                    break;
                }
                TextToSpeech loopTts = TtsManager.tts;
                Intrinsics.checkNotNull(loopTts);
                // Engines are matched by package name, so this only shows the Google engine is
                // installed, not which engine the instance uses.
                if (loopTts.getEngines().get(index).name.equals("com.google.android.tts")) {
                    hasGoogleEngine = true;
                    break;
                }
                index++;
            }
            if (!hasGoogleEngine) {
                if (booleanCallback != null) {
                    booleanCallback.onResult(false);
                    return;
                }
                return;
            }
            TextToSpeech languageTts = TtsManager.tts;
            Intrinsics.checkNotNull(languageTts);
            int language = languageTts.setLanguage(Locale.US);
            // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED; any other code, such as
            // language or country available, counts as success.
            if (language != -2 && language != -1) {
                TextToSpeech listenerTts = TtsManager.tts;
                if (listenerTts != null) {
                    // The progress listener is attached only after the language is accepted, so a
                    // failed setup leaves none installed by this class.
                    listenerTts.setOnUtteranceProgressListener(new TtsProgressListener());
                }
                if (booleanCallback != null) {
                    booleanCallback.onResult(true);
                    return;
                }
                return;
            }
            if (booleanCallback != null) {
                booleanCallback.onResult(false);
                return;
            }
            return;
        }
        TtsManager.tts = null;
        if (booleanCallback != null) {
            booleanCallback.onResult(false);
        }
    }
}
