package intents

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.push.WeatherPushActivity

/**
 * Builds the PendingIntents of the app's notifications. Taps go through NotifySplashActivity with
 * an intent_param_from value; the buttons of the resident and TTS notifications are broadcasts to
 * the receivers NotificationService registers.
 */
object PendingIntentFactory {

    private fun flags(): Int =
        PendingIntent.FLAG_UPDATE_CURRENT or
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)

    // The request code tells the notification kinds apart, and so the source of the click.
    private fun fromOf(requestCode: Int): Int = when (requestCode) {
        30001 -> 2 // resident notification
        30010 -> 10 // listen-news (TTS) notification
        30011 -> 8 // deep-link news push
        30014 -> 12 // custom push
        else -> 3 // news push
    }

    /** A tap on a news notification; without news only the source and notification id go along. */
    fun createContentIntent(
        context: Context,
        notificationId: Int,
        requestCode: Int,
        news: News?
    ): PendingIntent? {
        return try {
            val intent = MainActivity.createNewsIntent(fromOf(requestCode), news, notificationId)
            // The notification id in the code gives each notification its own PendingIntent, so a
            // newer push does not rewrite the news of one still in the tray.
            PendingIntent.getActivity(context, requestCode + notificationId, intent, flags())
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /** Swiping away a notification: the broadcast NotificationIdReceiver listens to. */
    fun createDeleteIntent(context: Context): PendingIntent? {
        return try {
            PendingIntent.getBroadcast(context, 30012, Intent("INTENT_KEY_FROM"), flags())
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /** A tap on the daily (from 5) or forecast (from 6) weather notification. */
    fun createWeatherContentIntent(context: Context, isToday: Boolean): PendingIntent? {
        return try {
            val intent = Intent(context, NotifySplashActivity::class.java)
            intent.putExtra("intent_param_from", if (isToday) 5 else 6)
            intent.putExtra("intent_key_push_id", 10005)
            PendingIntent.getActivity(context, 30002, intent, flags())
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /** The full-screen weather card: its hourly row (style 1) or, for a daily push, its days (style 2). */
    fun createWeatherFullScreenIntent(context: Context, hourly: Boolean = true): PendingIntent? {
        return try {
            val intent = Intent(context, WeatherPushActivity::class.java)
            intent.putExtra("intent_key_style", if (hourly) 1 else 2)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            PendingIntent.getActivity(context, 30007, intent, flags())
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /** The refresh button of the resident notification; INTENT_KEY_FROM 1 marks a tap. */
    fun createRefreshIntent(context: Context): PendingIntent? {
        return try {
            val intent = Intent("com.telrenia.android.localnews.en.resident.refresh")
            intent.putExtra("INTENT_KEY_FROM", 1)
            PendingIntent.getBroadcast(context, 30008, intent, flags())
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun createTtsPreviousIntent(context: Context): PendingIntent? = ttsIntent(context, "INTENT_KEY_PRE", 30015)

    fun createTtsNextIntent(context: Context): PendingIntent? = ttsIntent(context, "INTENT_KEY_NEXT", 30016)

    fun createTtsPlayIntent(context: Context): PendingIntent? = ttsIntent(context, "INTENT_KEY_PLAY", 30017)

    private fun ttsIntent(context: Context, action: String, requestCode: Int): PendingIntent? {
        return try {
            PendingIntent.getBroadcast(context, requestCode, Intent(action), flags())
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
