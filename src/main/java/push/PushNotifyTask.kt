/*
 * Drives news push notifications as a scheduled task. run() checks notification permission,
 * refreshes the resident notice on the first run, and requests device ids through a callback bound
 * to this task. When the app is in the background, run() also purges news older than a week, at
 * most once per formatted date. pushNews loads an image and shows a notification only if the image
 * arrives: it writes the show time to MMKV on success and 0 to the same key when nothing is shown.
 * pushInProgress is shared with NewsPushListener, and newsSource is read by the unlock push flow.
 */
package push

import android.content.Intent
import ads.AdHelper
import app.lifecycle.ActivityLifecycleTracker
import notification.NotificationHelper
import app.push.PushDataSource
import app.push.weather.WeatherPushManager
import app.utils.DateUtils
import app.utils.NewsViewUtils
import app.utils.PermissionUtil
import app.utils.TaskScheduler
import app.utils.UpEventUtils
import app.utils.DelayedRunner.ioScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import device.DeviceIds
import kotlinx.coroutines.launch
import network.receiver.ScreenStateReceiver
import newscache.MMKVNewsRepository

object PushNotifyTask : TaskScheduler.Task {

    //是否处于正在推送的状态
    var pushInProgress = false
    val cache = LinkedHashMap<Long, String>()
    val settings = PushDataSource.instance
    private val repository = MMKVNewsRepository()

    var newsSource = WeatherPushManager()

    fun pushNews(news: News) {
        // pushGroup values 1 to 4 map to analytics tags, and any other value reports as
        // News_normal; the tag labels the show events below.
        val pageTag =
            when (news.pushGroup) {
                1 -> "News_headline"
                2 -> "News_local"
                3 -> "News_coustom"
                4 -> "News_mostdiscussed"
                else -> "News_normal"
            }

        Thread.currentThread().name
        news.isCustomNewsForPush()
        news.orgImgUrl
        news.thumbnailUrl
        news.imgUrl
        news.getCustomInfoFromJson()?.imgUrl

        // When the custom info is null, nothing is written to the show-time key; when its image
        // URL is empty, the key is set to 0.
        if (news.isCustomNewsForPush()) {
            val customInfo = news.getCustomInfoFromJson()
            if (customInfo != null) {
                if (customInfo.imgUrl.isNotEmpty())
                    // This callback may run after pushNews has returned; the show time is written
                    // before the notification so that the key read by isPushTimeExpired in the
                    // unlock flow is already current.
                    NotificationHelper.loadOrgImage(news) { bmp ->
                        Thread.currentThread().name
                        if (bmp != null) {
                            val now = System.currentTimeMillis()
                            try {
                                MMKV.defaultMMKV()
                                    .encode("last_normal_push_show_time", now)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            NotificationHelper.showNewsNotification(
                                NewsApplication.INSTANCE.applicationContext,
                                news,
                                bmp
                            )
                            // The most-discussed group also stamps its own key, which the unlock
                            // flow checks separately before a weather push.
                            if (news.pushGroup == 4) {
                                val now = System.currentTimeMillis()
                                try {
                                    MMKV.defaultMMKV()
                                        .encode("last_comment_news_push_show_time", now)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            UpEventUtils.trackSubBehavior(
                                "Sum_Push_Show",
                                "Function",
                                pageTag
                            )
                            // Custom news report both the general show event and the customize
                            // show event.
                            UpEventUtils.trackSubBehavior(
                                "Sum_CustomizePush_Show",
                                "Function",
                                pageTag
                            )
                            AdHelper.preloadAds()
                        } else {
                            try {
                                // A failed image load resets the show-time key to 0 instead of
                                // leaving an older timestamp in it.
                                MMKV.defaultMMKV().encode("last_normal_push_show_time", 0L)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                else {
                    try {
                        MMKV.defaultMMKV().encode("last_normal_push_show_time", 0L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (news.hasCover()) {
            // Covered, non-custom news follow the same steps as custom news but report only the
            // general show event.
            NotificationHelper.loadOrgImage(news) { bmp ->
                if (bmp != null) {
                    val now = System.currentTimeMillis()
                    try {
                        MMKV.defaultMMKV()
                            .encode("last_normal_push_show_time", now)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Thread.currentThread().name

                    NotificationHelper.showNewsNotification(
                        NewsApplication.INSTANCE.applicationContext,
                        news,
                        bmp
                    )

                    UpEventUtils.trackSubBehavior(
                        "Sum_Push_Show",
                        "Function",
                        pageTag
                    )
                    AdHelper.preloadAds()
                } else {
                    try {
                        MMKV.defaultMMKV().encode("last_normal_push_show_time", 0L)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            try {
                MMKV.defaultMMKV().encode("last_normal_push_show_time", 0L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The flag is cleared as soon as the image load has been started, not when its callback
        // finishes.
        pushInProgress = false
    }

    fun refreshResidentNotice() {
        // Skip when the last refresh was less than 10 seconds ago
        val now = System.currentTimeMillis()
        val hdiff = now - NewsViewUtils.lastLoadTime
        // Only a gap of 1 to 9999 ms returns early; a gap of 0 or a negative one, as when the
        // clock moves back, still proceeds. For example, 5,000 ms since the last refresh is
        // skipped, while 12,000 ms proceeds and stores the new time.
        if (hdiff in 1..9999) return
        NewsViewUtils.lastLoadTime = now
        // With permission, a broadcast asks a receiver to redraw the resident notice; without
        // permission, the resident show-time key is set to 0.
        if (ScreenStateReceiver.screenInteractive && settings.isResidentPushExpired()) {
            val app = NewsApplication.INSTANCE
            if (PermissionUtil.hasNotificationPermission(app.applicationContext)) {
                app.sendBroadcast(
                    Intent("com.telrenia.android.localnews.en.resident.refresh")
                )
            }
            else {
                //重置ResidentNotice状态
                try {
                    MMKV.defaultMMKV()
                        .encode(PushDataSource.residentPushShowTimeKey, 0L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            settings.isResidentPushExpired()
            ScreenStateReceiver.screenInteractive
        }
    }

    /**
     * The permission check covers only the resident refresh and the device-id request; the
     * old-news purge below runs with or without permission.
     */
    override fun run() {
        val app = NewsApplication.INSTANCE
        if (PermissionUtil.hasNotificationPermission(app.applicationContext)) {
            if (NewsApplication.isFirstRun) {
                // The flag is cleared before the refresh so later runs skip it.
                NewsApplication.isFirstRun = false
                refreshResidentNotice()
            }
            DeviceIds.fetch(
                NewsApplication.INSTANCE.applicationContext,
                DeviceIdCallback(this)
            )
        }
        if (!ActivityLifecycleTracker.isForeground) {
            val today = DateUtils.formatDate(System.currentTimeMillis())
            val lastDelTime = try {
                MMKV.defaultMMKV()
                    .decodeString("last_delete_old_news_time") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // A read failure falls back to an empty string, so the purge then depends on that
            // value not matching today's formatted date.
            if (today != lastDelTime) {
                ioScope.launch {
                    try {
                        // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, which fits in an Int; today's
                        // stamp is written only after the delete succeeds, so a failed delete is
                        // retried on a later run.
                        settings.repository.db.newsDao()
                            .deleteNewsBefore(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000)
                        val now = DateUtils.formatDate(System.currentTimeMillis())
                        try {
                            MMKV.defaultMMKV()
                                .encode(
                                    "last_delete_old_news_time",
                                    now
                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        }
    }
}
