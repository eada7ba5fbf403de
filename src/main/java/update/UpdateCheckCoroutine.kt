/*
 * Checks for a newer app version and either posts or cancels an update notification based on the
 * result. NewsApiProvider.collect runs checkVersion as a flow with a retry policy and passes each
 * result to the trailing lambda. That lambda does nothing unless AppUtils.shouldCheckUpdate() is
 * true. When it runs, it records two check timestamps in MMKV, then shows a dialog, posts a
 * notification, or cancels one. The notification is always posted and cancelled under id 10000, so
 * each new post replaces the previous one. Every click intent uses request code 30009.
 */
package update

import analytics.AnalyticsTracker
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import app.news.api.NewsApiProvider
import sharing.BadgeHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import androidx.core.app.NotificationCompat
import java.util.concurrent.CancellationException
import app.request.RetryPolicy
import app.request.RetryPredicate
import app.runtime.AppUtils
import app.utils.DateUtils
import app.utils.PermissionUtil
import app.utils.StoreLauncher
import app.utils.ThemeHelper

/**
 * 检查更新，有新版本且需要提醒时发送更新通知。
 */
suspend fun checkUpdate() {
    // collect receives the flow, the retry policy, a lambda that turns its argument into a string,
    // and the trailing success handler that does the rest of this function.
    val requestHost = NewsApiProvider
    requestHost.collect(
        requestHost.asFlow { checkVersion() },
        // 重试策略
        RetryPolicy(true, object : RetryPredicate {
            // Only a CancellationException is reported as retryable; any other throwable gives
            // false, and RetryPolicy decides what happens next.
            override fun shouldRetry(e: Throwable): Boolean {
                return e is CancellationException
            }
        }),
        { it.toString() }
    ) { data ->
        if (AppUtils.shouldCheckUpdate()) {
            // 记录本次检查的时间戳
            try {
                // The raw epoch millis and the formatted date are stored under separate keys. Each
                // write has its own try, so if the first write fails, the second write and the
                // rest of the handler still run.
                MMKV.defaultMMKV().encode(
                    "last_check_update_time_show",
                    System.currentTimeMillis()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 记录最新检查时间
            val lastTime = DateUtils.formatDate(System.currentTimeMillis())
            try {
                MMKV.defaultMMKV().encode("last_check_update_time", lastTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // With no new version, only the dialog helper runs and the handler returns before
            // reading info. An update notification that is already showing is neither replaced nor
            // cancelled.
            if (!data.hasNewVersion()) {
                AppUtils.showUpdateDialog()
                return@collect
            }

            val info = data.info
            // A new version whose info is null ends the handler quietly, with no dialog and no
            // notification.
            if (info == null) {
                return@collect
            }
            // showNotice picks between building and posting notification 10000 in this branch and
            // cancelling it in the else branch.
            if (info.showNotice()) {
                val bundle = Bundle()
                bundle.putString("bundle_key_title", info.title)
                val context = NewsApplication.helper.application

                // 检查通知权限
                if (!PermissionUtil.areNotificationsEnabled(NewsApplication.helper.application)) {
                    return@collect
                }

                val notificationHelper = NotificationManagerCompat.from(context)

                // 设置点击意图
                var pendingIntent: PendingIntent? = null
                // reminderType 1 opens directUrl, 2 opens the store listing, and any other value
                // opens MainActivity. All three use request code 30009 with FLAG_UPDATE_CURRENT,
                // so a later check updates the same PendingIntent. FLAG_IMMUTABLE is added only on
                // API 31 (S) and above. If getActivity throws, pendingIntent stays null and the
                // notification is still posted with no click action.
                if (info.reminderType == 1) { // 跳到浏览器
                    val i: Uri = Uri.parse(info.directUrl)
                    val intentWeb = Intent("android.intent.action.VIEW", i)
                    try {
                        pendingIntent = PendingIntent.getActivity(
                            context,
                            30009,
                            intentWeb,
                            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                        )
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                } else if (info.reminderType == 2) {
                    try {
                        StoreLauncher.buildStoreIntent(
                            context, context.packageName
                        )
                        // 跳转到应用商店
                        val storeIntent: Intent =
                            StoreLauncher.buildStoreIntent(
                                context,
                                context.packageName
                            )
                        pendingIntent = PendingIntent.getActivity(
                            context,
                            30009,
                            storeIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                        )
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                } else {
                    try {
                        pendingIntent = PendingIntent.getActivity(
                            context,
                            30009,
                            MainActivity.intentHelper.buildIntent(1, null, 0),
                            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                        )
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }

                // Bundle.getString returns the default resource string only when info.title was
                // stored as null; otherwise the server title is used.
                val updateTitle = bundle.getString(
                    "bundle_key_title",
                    context.getString(R.string.App_Dialog_Update_Title)
                )
                val updateRemoteViews = RemoteViews(context.packageName, R.layout.layout_update_notification).apply {
                    setTextViewText(R.id.tv_content, updateTitle)
                }
                // A second layout is built only on S and above. On older versions it stays null,
                // and the builder's null check below falls back to the first layout.
                val updateRemoteViews12 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    RemoteViews(context.packageName, R.layout.layout_update_notification_12).apply {
                        setTextViewText(R.id.tv_content, updateTitle)
                    }
                } else {
                    null
                }
                // 夜间显示
                if (ThemeHelper.isNightMode()) {
                    // In night mode, both layouts get the theme's text color. The safe call skips
                    // the second layout when it is null below S.
                    updateRemoteViews.setTextColor(R.id.tv_content, ThemeHelper.getColors(context).textColor)
                    updateRemoteViews12?.setTextColor(R.id.tv_content, ThemeHelper.getColors(context).textColor)
                }

                val channelId = "update_push"

                // Priority 1 is NotificationCompat.PRIORITY_HIGH. When forceUpdate is nonzero, the
                // notification is ongoing and does not cancel itself on tap. When it is zero, the
                // notification is dismissible and auto-cancels.
                val builder = NotificationCompat.Builder(context, channelId).apply {
                    setPriority(1)
                    setSmallIcon(R.drawable.ic_notice)
                    setOngoing(info.forceUpdate != 0)
                    setAutoCancel(info.forceUpdate == 0)
                    // Using the current time in the group key gives each posted notification its
                    // own group.
                    setGroup("push_" + System.currentTimeMillis())
                    // On S and above, the same custom view also serves as the heads-up view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && updateRemoteViews12 != null) {
                        setCustomHeadsUpContentView(updateRemoteViews12)
                        setCustomContentView(updateRemoteViews12)
                    } else {
                        setCustomContentView(updateRemoteViews)
                    }
                    setContentIntent(pendingIntent)
                }

                // The also block runs on the built Notification before notify, so badge calls and
                // flag changes affect what gets posted.
                val notification = builder.build().also { notification ->
                    // 厂商角标
                    try {
                        // The lowercased brand picks a badge helper or a content-provider call.
                        // Brands that match no branch get no badge. The outer catch swallows badge
                        // failures, so they never stop the notification.
                        val mManufacturer = Build.BRAND.lowercase()
                        when (mManufacturer) {
                            "xiaomi" -> {
                                BadgeHelper.setXiaomiBadge(context, notification)
                            }
                            "huawei" -> {
                                BadgeHelper.setHuaweiBadge(context)
                            }
                            "honor" -> {
                                BadgeHelper.setHuaweiBadge(context)
                            }
                            "htc" -> {
                                BadgeHelper.setHtcBadge(context)
                            }
                            "sony" -> {
                                BadgeHelper.setSonyBadge(context)
                            }
                            "samsung" -> {
                                BadgeHelper.setBadgeCountUpdate(context)
                            }
                            "vivo" -> {
                                BadgeHelper.setNotificationNumBadge(context)
                            }
                            "oppo" -> {
                                // This calls the badge provider with a count of 1. Its own try
                                // logs the failure and lets the notification continue.
                                try {
                                    val extra = Bundle().apply {
                                        putInt("app_badge_count", 1)
                                    }
                                    val uri = Uri.parse("content://com.android.badge/badge")
                                    context.contentResolver.call(
                                        uri,
                                        "setAppBadgeCount", 1.toString(), extra
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            "zte" -> {
                                // The badge is set only when a launcher activity name is found.
                                // This branch has no inner try, so an exception from the provider
                                // call goes to the outer catch.
                                val launcherClassName = BadgeHelper.getLauncherActivityName(context)
                                if (!TextUtils.isEmpty(launcherClassName)) {
                                    val extra = Bundle().apply {
                                        putInt("app_badge_count", 1)
                                        putString("app_badge_component_name", launcherClassName)
                                    }
                                    val uri = Uri.parse(
                                        "content://com.android.launcher3.cornermark.unreadbadge"
                                    )
                                    context.contentResolver.call(
                                        uri,
                                        "setAppUnreadCount", null, extra
                                    )
                                }
                            }
                            "lenovo" -> {
                                try {
                                    val extra = Bundle().apply {
                                        putStringArrayList("app_shortcut_custom_id", ArrayList())
                                        putInt("app_badge_count", 1)
                                    }
                                    val uri = Uri.parse("content://com.android.badge/badge")
                                    context.contentResolver.call(
                                        uri,
                                        "setAppBadgeCount", null, extra
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } catch (ignored: Exception) {
                    }

                    // FLAG_ONGOING_EVENT is set directly on the built notification, matching the
                    // setOngoing choice above for the same forceUpdate value.
                    if (info.forceUpdate != 0) {
                        // 设置长驻
                        notification.flags = (notification.flags
                                or Notification.FLAG_ONGOING_EVENT)
                    }
                }
                // Id 10000 matches the cancel in the else branch, so a repeated post replaces the
                // earlier update notification instead of stacking.
                notificationHelper.notify(10000, notification)
                if (!TextUtils.isEmpty("Push_Update_Show")) {
                    // The show event is sent twice: once through the tracker instance and once
                    // through the static logEvent that takes the application helper.
                    AnalyticsTracker.instance.logEvent("Push_Update_Show", null)
                    val appHelper = NewsApplication.helper
                    appHelper.application
                    if (!TextUtils.isEmpty("Push_Update_Show")) {
                        AnalyticsTracker.logEvent(appHelper, "Push_Update_Show", null)
                    }
                }

            } else { // 不显示提醒时直接取消通知
                info.version
                // Cancelling by id 10000 removes a notification left over from an earlier check
                // when this version no longer asks for one. Any throwable from the cancel is
                // printed and ignored.
                try {
                    val application = NewsApplication.helper.application
                    val notificationHelper = NotificationManagerCompat.from(application)
                    notificationHelper.cancel(10000)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
    }
}
