/*
 * Continues TTS playback through playNext, passing the application context rather than one from a
 * caller.
 */
package app.push2

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver

/**
 * 当前新闻播放完毕
 */
private suspend fun TTSPushReceiver.playFinish() {
    val context = NewsApplication.INSTANCE.applicationContext
    playNext(context)
}
