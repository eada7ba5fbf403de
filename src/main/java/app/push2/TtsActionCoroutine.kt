/*
 * Handles a TTS notification action intent by reading its action and playing, pausing, stopping or
 * skipping the spoken news through TtsManager.tts and the TTSPushReceiver. After each action it
 * reports the new playing state by posting a TTSPlayEvent on the event bus, and click actions also
 * log analytics events. The play action toggles: while speech is running it stops it, otherwise it
 * starts playback through the receiver. Pause paths redraw the notification as not playing, while
 * stop removes it. The function suspends only for the 100 ms wait before a restart.
 */
package app.push2

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import app.utils.NewsViewUtils
import app.utils.TtsManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.TTSPlayEvent
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import eventbus.EventBus
import eventbus.EventBusHolder
import analytics.AnalyticsTracker
import kotlinx.coroutines.delay
import tts.TtsHost

/**
 * A null intent or null action returns at once, and an unknown action matches no branch. A null
 * context skips only the receiver calls that need it, not the events.
 */
suspend fun processAction(intent: Intent?, receiver: TTSPushReceiver, context: Context?) {
    val intent = intent ?: return
    when (intent.action ?: return) {
        "INTENT_KEY_PLAY" -> {
            // A second play click that isRepeatWithinSecond reports is dropped, so nothing toggles
            // and no event is posted.
            if (NewsViewUtils.isRepeatWithinSecond()) return
            val fromNewsDetail = intent.getBooleanExtra("fromNewsDetail", false)
            val isFloatView = intent.getBooleanExtra("isFloatView", false)
            TtsManager.tts?.isSpeaking
            // A null tts counts as not speaking, so the click goes to the start branch.
            val isSpeaking = TtsManager.tts?.isSpeaking ?: false
            if (isSpeaking) {
                TtsManager.tts?.isSpeaking
                TtsManager.tts?.stop()
                if (fromNewsDetail) {
                    TtsManager.tts?.isSpeaking
                    // The event name tells detail-page pauses apart from notification pauses,
                    // which log Sum_ListenNewsPush_Pause_Click instead.
                    trackEvent("Sum_ListenNewsApp_Pause_Click")
                    // 通知app暂停播放
                    if (isFloatView) {
                        postPlayEvent(false)
                    } else {
                        // If isNextSameAsCurrent returns false, the detail-page stop becomes a restart
                        // after 100 ms. It reports playing and returns before the paused
                        // notification is redrawn.
                        if (!TTSPushReceiver.isNextSameAsCurrent()) {
                            if (context != null) {
                                // 等待100ms后再重新播放
                                delay(100)
                                // The restart always passes false for isFloatView, whatever the
                                // intent carried.
                                receiver.togglePlay(context, fromNewsDetail, false)
                                postPlayEvent(true)
                                return
                            }
                        } else {
                            postPlayEvent(false)
                        }
                    }
                } else {
                    postPlayEvent(false)
                    trackEvent("Sum_ListenNewsPush_Pause_Click")
                }
                // Every pause path reaches this redraw except the restart, which returns first.
                receiver.showNotification(NewsApplication.INSTANCE.applicationContext, false)
            } else {
                // With a null context nothing is started and no playing event is posted.
                if (context != null) {
                    TtsHost.host().dismissed = false
                    receiver.togglePlay(context, fromNewsDetail, isFloatView)
                    postPlayEvent(true)
                }
            }
        }

        "INTENT_KEY_PAUSE" -> {
            TtsManager.tts?.stop()
            postPlayEvent(false)
            receiver.showNotification(NewsApplication.INSTANCE.applicationContext, false)
        }

        "INTENT_KEY_STOP" -> {
            TtsManager.tts?.stop()
            // Unlike pause, stop forgets the current news and the shown-notice flag, and it
            // removes notification 10002 instead of redrawing it.
            TTSPushReceiver.currentNews = null
            TTSPushReceiver.hasShownPushNotice = false
            NotificationManagerCompat.from(NewsApplication.INSTANCE).cancel(10002)
            postPlayEvent(false)
        }

        "INTENT_KEY_PRE" -> {
            if (NewsViewUtils.isRepeatWithinSecond()) return
            trackEvent("Sum_ListenNewsPush_Back_Click")
            if (context != null) {
                receiver.playPrevious(context)
            }
            // The playing event is posted even when a null context meant no previous news was
            // played.
            postPlayEvent(true)
        }

        "INTENT_KEY_NEXT" -> {
            if (NewsViewUtils.isRepeatWithinSecond()) return
            trackEvent("Sum_ListenNewsPush_Next_Click")
            if (context != null) {
                receiver.playNext(context)
            }
            postPlayEvent(true)
        }
    }
}

// 上报点击事件
private fun trackEvent(eventName: String) {
    // Each non-empty name is logged twice, once without a context and once with the application.
    // An empty name logs nothing.
    if (!TextUtils.isEmpty(eventName)) {
        AnalyticsTracker.logEvent(eventName, null)
        val application = NewsApplication.INSTANCE
        if (!TextUtils.isEmpty(eventName)) {
            AnalyticsTracker.logEvent(application, eventName, null)
        }
    }
}

// 发送播放状态事件
private fun postPlayEvent(isPlaying: Boolean) {
    // The event is posted with the TTSPlayEvent class name as its key. When the holder yields no
    // bus, the event is dropped.
    val event = TTSPlayEvent(isPlaying)
    (EventBusHolder.instance.get() as EventBus?)?.post(TTSPlayEvent::class.java.name, event)
}
