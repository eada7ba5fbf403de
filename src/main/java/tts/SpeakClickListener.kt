package tts

import android.view.View
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver

/** The speak button of the floating control: asks the TTS receiver to play or pause. */
object SpeakClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        view.context.sendBroadcast(TTSPushReceiver.playIntent().putExtra("isFloatView", true))
    }
}
