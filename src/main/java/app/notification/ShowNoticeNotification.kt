/*
 * Builds and posts a notice notification from a title, content text and key-value extras, and is
 * invoked as a function taking an optional bitmap for the news image. Custom RemoteViews carry the
 * text and image. On Android 12 and later a second layout becomes the collapsed view and the other
 * one the expanded view. Theme colours are applied when a custom theme is on, and tapping opens
 * MainActivity's notice list built from the extras. Any exception while building or posting is
 * printed, and the notification is dropped.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.utils.ThemeHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.MainActivity
import kotlin.jvm.internal.Lambda

class ShowNoticeNotification(
    private val title: String,
    private val content: String,
    private val extraData: List<Pair<String, String>>
) : Lambda<Unit>(1), (Bitmap?) -> Unit {
    /**
     * A null bitmap falls back to the loading drawable in each layout, so the notification still
     * shows without an image.
     */
    override fun invoke(bitmap: Bitmap?) {
        val context = NewsApplication.INSTANCE.applicationContext
        // Any exception in this block makes notification null, so nothing is posted below.
        val notification: Notification? = try {
            val noticeRemoteView64 = RemoteViews(context.packageName, R.layout.layout_notice_notification_64)
            noticeRemoteView64.setTextViewText(R.id.tv_title, title)
            noticeRemoteView64.setTextViewText(R.id.tv_content, content)
            if (bitmap != null) {
                noticeRemoteView64.setImageViewBitmap(R.id.iv_news, bitmap)
            } else {
                noticeRemoteView64.setImageViewResource(
                    R.id.iv_news, R.drawable.small_news_loading
                )
            }
            // Stays null below Android 12, which makes the builder use noticeRemoteView64 for both
            // the collapsed and expanded views.
            var noticeRemoteView48: RemoteViews? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ) {
                noticeRemoteView48 = RemoteViews(
                    context.packageName,
                    R.layout.layout_notice_notification_48
                )
                noticeRemoteView48.setTextViewText(R.id.tv_title, title)
                noticeRemoteView48.setTextViewText(R.id.tv_content, content)
                if (bitmap != null) {
                    noticeRemoteView48.setImageViewBitmap(R.id.iv_news, bitmap)
                } else {
                    noticeRemoteView48.setImageViewResource(
                        R.id.iv_news,
                        R.drawable.small_news_loading
                    )
                }
            }
            // Colours are set only when the custom theme is enabled; otherwise the layouts keep
            // their own text colours.
            if (ThemeHelper.isCustomThemeEnabled()) {
                noticeRemoteView64.setTextColor(
                    R.id.tv_title,
                    ThemeHelper.getThemeColors(context).titleColor
                )
                noticeRemoteView64.setTextColor(
                    R.id.tv_content,
                    ThemeHelper.getThemeColors(context).contentColor
                )
                if (noticeRemoteView48 != null) {
                    noticeRemoteView48.setTextColor(
                        R.id.tv_title,
                        ThemeHelper.getThemeColors(context).titleColor
                    )
                    noticeRemoteView48.setTextColor(
                        R.id.tv_content,
                        ThemeHelper.getThemeColors(context).contentColor
                    )
                }
            }
            val builder = NotificationCompat.Builder(
                context,
                "notice_notification"
            )
            builder.setSmallIcon(R.drawable.ic_notice)
            // Clears the large icon explicitly, so only the custom views carry the image.
            builder.setLargeIcon(null as Bitmap?)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && noticeRemoteView48 != null
            ) {
                builder.setCustomContentView(noticeRemoteView48)
                builder.setCustomBigContentView(noticeRemoteView64)
            } else {
                builder.setCustomContentView(noticeRemoteView64)
                builder.setCustomBigContentView(noticeRemoteView64)
            }
            // A failure here only loses the tap action; the notification is still built, with a
            // null content intent.
            val pendingIntent = try {
                PendingIntent.getActivity(
                    context,
                    0,
                    MainActivity.createNoticeListIntent(extraData),
                    PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ) PendingIntent.FLAG_IMMUTABLE else 0
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            builder.setContentIntent(pendingIntent)
            builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (notification != null) {
            try {
                val notificationManagerCompat =
                    NotificationManagerCompat.from(NewsApplication.INSTANCE.applicationContext)
                // Because the id is fixed, each new notice replaces the previous one instead of
                // stacking.
                notificationManagerCompat.notify(10003, notification)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return Unit
    }
}
