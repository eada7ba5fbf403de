/*
 * Refreshes the resident notification off the main thread when its broadcast arrives. onReceive
 * checks the context, permission and repeat taps, then launches onReceiveIO. onReceiveIO logs a
 * tap (from 1), claims the isRefreshing flag, shows a loading notice for taps and asks
 * PushDataSource for news. The NewsLoadCallback posts every result under one notification id, so
 * each post replaces the previous one, and each callback path clears the flag.
 */
package app.push2

import notification.NotificationHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import analytics.AnalyticsTracker
import app.push.NewsLoadCallback
import app.push.PushDataSource
import app.utils.NewsViewUtils
import app.utils.PermissionUtil
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResidentRefreshReceiver : BroadcastReceiver() {

    private val refreshSource = PushDataSource.instance
    @Volatile
    private var isRefreshing = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || !PermissionUtil.isGranted(context)) {
            return
        }

        if (NewsViewUtils.isRapidRepeatTap()) {
            return
        }

        // onReceive returns at once, and the refresh runs in a new scope that is not kept, so
        // nothing here can cancel it.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            onReceiveIO(context, intent)
        }
    }

    private suspend fun onReceiveIO(context: Context, intent: Intent?) {
        // A null intent gives null and a missing extra gives -1, so only an explicit 1 counts as a
        // tap below.
        val from = intent?.getIntExtra("INTENT_KEY_FROM", -1)
        if (from == 1 && TextUtils.isEmpty("Notification_Bar_Refresh_Click").not()) {
            AnalyticsTracker.logEvent("Notification_Bar_Refresh_Click", null)
            if (TextUtils.isEmpty("Notification_Bar_Refresh_Click").not()) {
                AnalyticsTracker.track(NewsApplication.INSTANCE, "Notification_Bar_Refresh_Click", null)
            }
        }

        // Checking and setting together under the lock stops two concurrent calls from both
        // fetching; the second call returns after its tap was already logged.
        synchronized(this) {
            if (isRefreshing) {
                return
            }
            isRefreshing = true
        }

        // 显示loading
        if (from == 1) {
            // A failed post is only printed, and the fetch still goes ahead.
            try {
                NotificationManagerCompat.from(context).notify(
                    10001,
                    NotificationHelper.buildLoadingResidentNotification(context)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val callback = object : NewsLoadCallback<News> {

            override fun onLoaded(news: News) {
                if (news.hasCover()) {
                    NotificationHelper.loadThumbnail(news) { bitmap ->
                        if (bitmap != null) {
                            // The show time is recorded only when a thumbnail arrived.
                            PushDataSource.instance.setResidentPushShowTime(System.currentTimeMillis())
                            val notification = NotificationHelper.buildResidentNotification(
                                context = context,
                                news = news,
                                thumbnail = bitmap
                            )
                            // buildResidentNotification may return null, in which case nothing is
                            // posted and any loading notice stays up.
                            notification?.let {
                                try {
                                    NotificationManagerCompat.from(context).notify(
                                        10001,
                                        it
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            // With no bitmap, a tap re-sends the resident refresh broadcast
                            // instead of posting, and other refreshes leave the notification as it
                            // was.
                            if (from == 1) {
                                NewsApplication.INSTANCE.sendBroadcast(
                                    Intent("com.telrenia.android.localnews.en.resident.refresh")
                                )
                            }
                        }
                        // The flag is cleared once the thumbnail callback finishes.
                        isRefreshing = false
                    }
                } else {
                    // The flag is cleared first so the relaunched onReceiveIO can claim it and
                    // fetch again, which also repeats the tap logging when from is 1.
                    isRefreshing = false
                    CoroutineScope(Dispatchers.IO).launch {
                        onReceiveIO(context, intent = intent)
                    }
                }
            }

            override fun onEmpty() {
                isRefreshing = false
                // The default notification is posted only if none is shown, or if a tap put up the
                // loading notice, which has no refresh action.
                if (!NotificationHelper.residentShown || from == 1) {
                    try {
                        NotificationManagerCompat.from(context).notify(
                            10001,
                            NotificationHelper.buildResidentNotification(context)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // 获取最新新闻
        refreshSource.getResidentNews(
            callback = callback
        )
    }

    companion object
}
