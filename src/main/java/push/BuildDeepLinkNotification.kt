/*
 * Builds and posts one custom-layout news notification from a bitmap, and posts nothing when the
 * bitmap is null or the news has no original image URL. Because the class is itself a function
 * that takes the bitmap, it can be handed straight to an image loader as its callback. It strips
 * line breaks from the body and fills up to four RemoteViews with title, body, bitmap and type
 * icon. It then picks the views for the SDK level, replaces any notification under the same fixed
 * id, and records a show event.
 */
package push

import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import intents.PendingIntentFactory
import notification.NotificationHelper
import app.utils.RomUtils
import app.utils.ThemeHelper
import app.utils.UpEventUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import java.util.regex.Pattern

class BuildDeepLinkNotification(
    private val news: News
) : (Bitmap?) -> Unit {
    override fun invoke(p1: Bitmap?) {
        var bitmap = p1
        // An empty original image URL throws away any bitmap that was passed in, so the whole
        // method then does nothing.
        if (news.orgImgUrl.isEmpty()) {
            bitmap = null
        }
        if (bitmap != null) {
            val app = NewsApplication.INSTANCE
            val context = app.applicationContext

            var title: String? = news.title
            var content = news.content ?: ""
            // The pattern tries CRLF first, so a Windows line break is removed as one match rather
            // than as two.
            val lineFeed = Pattern.compile(
                "\r\n|\r|\n|\n\r"
            )
            val matcherContent = lineFeed.matcher(content)

            if (matcherContent.find()) {
                content = matcherContent.replaceAll("")
                // If removing the breaks leaves nothing, the raw body is put back; for example,
                // "\n\n" becomes "" and is restored to "\n\n".
                if (content.isNotEmpty().not()) {
                    content = news.content ?: ""
                }
            }
            // The expanded view is attached only on the path below Android 12.
            val headAllImg = RemoteViews(
                context.packageName,
                R.layout.layout_normal_notification_a_200
            )
            headAllImg.setTextViewText(R.id.tv_title, title)
            headAllImg.setTextViewText(R.id.tv_content, content)

            headAllImg.setImageViewBitmap(R.id.iv_news, bitmap)

            NotificationHelper.applyTypeIcon(headAllImg, news)

            var headTextAllImg: RemoteViews? = null
            // On Android 12 (S) and newer this view is built as the expanded view; below S it
            // stays null and is read only in the S branch further down.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                headTextAllImg =
                    RemoteViews(
                        context.packageName,
                        R.layout.layout_normal_notification_12_big
                    )
                headTextAllImg.setTextViewText(R.id.tv_title, title)
                headTextAllImg.setTextViewText(R.id.tv_content, content)
                headTextAllImg.setImageViewBitmap(R.id.iv_news, bitmap)

                NotificationHelper.applyTypeIcon(headTextAllImg, news)
            }

            // The collapsed view for the path below S uses the 200 layout on Android 10 or newer
            // when RomUtils.isXiaomiOrRedmi() is false, and the 64 layout otherwise.
            val headTextAllImg2 =
                RemoteViews(
                    context.packageName,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !RomUtils.isXiaomiOrRedmi())
                        R.layout.layout_normal_notification_a_200
                    else
                        R.layout.layout_normal_notification_a_64
                )

            headTextAllImg2.setTextViewText(R.id.tv_title, title)
            headTextAllImg2.setTextViewText(R.id.tv_content, content)
            headTextAllImg2.setImageViewBitmap(R.id.iv_news, bitmap)

            NotificationHelper.applyTypeIcon(headTextAllImg2, news)

            // Android 12+ shows the compact 48dp layout when collapsed
            var simpleView48: RemoteViews? = null
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                simpleView48 =
                    RemoteViews(
                        context.packageName,
                        R.layout.layout_normal_notification_a_48
                    )

                simpleView48.setTextViewText(R.id.tv_title, title)
                // The compact view gets a title and an image but no body text.
                simpleView48.setImageViewBitmap(R.id.iv_news, bitmap)

                NotificationHelper.applyTypeIcon(simpleView48, news)
            }
            // Only headTextAllImg2 is recoloured for night mode; the other views keep their layout
            // colours.
            if (ThemeHelper.isNightMode(
                )
            ) {
                headTextAllImg2.setTextColor(R.id.tv_title,
                    ThemeHelper.getThemeColors(context).titleColor
                )
                headTextAllImg2.setTextColor(R.id.tv_content,
                    ThemeHelper.getThemeColors(context).contentColor
                )
            }

            val builder = NotificationCompat.Builder(
                context,
                "deep_link_news_push"
            )
            builder.setPriority(NotificationCompat.PRIORITY_MAX)

            builder.setSmallIcon(R.drawable.ic_notice)
            // Every post gets a group key built from the current time, so consecutive pushes are
            // not bundled into one group.
            builder.setGroup("push_" + "${System.currentTimeMillis()}")

            // simpleView48 is non-null exactly when the SDK is S or newer, so this branch matches
            // the earlier version tests; the compact view is used for both the collapsed and the
            // heads-up state.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && simpleView48 != null) {
                builder.setCustomContentView(simpleView48)
                builder.setCustomHeadsUpContentView(simpleView48)
                builder.setCustomBigContentView(headTextAllImg)
            } else {
                builder.setCustomContentView(headTextAllImg2)
                builder.setCustomBigContentView(headAllImg)
            }
            builder.setContentTitle(news.title)
            builder.setContentIntent(
                PendingIntentFactory.createContentIntent(
                    context,
                    40001,
                    30011,
                    news
                )
            )
            builder.setDeleteIntent(PendingIntentFactory.createDeleteIntent(context))
            // An ongoing notification cannot be swiped away by the user; the delete intent set
            // above covers other ways it is removed.
            builder.setOngoing(true)
            val notificationManager = NotificationManagerCompat.from(app)
            // Cancelling and then notifying under the same id, which is also the id given to the
            // content intent, keeps at most one notification from this class on screen.
            notificationManager.cancel(40001)
            val notification = builder.build()
            notificationManager.notify(40001, notification)
            UpEventUtils.trackBehavior(
                "Sum_Push_Show",
                "Function",
                "DeepLink",
                "Style",
                "PUSH"
            )
        }
    }
}
