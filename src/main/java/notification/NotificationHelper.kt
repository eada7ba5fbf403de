/*
 * Builds and posts the app's custom-layout notifications (news pushes, weather, the ongoing
 * resident bar and text-to-speech controls) and creates the channels they post to. Each builder
 * fills RemoteViews from a News or WeatherInfo, picks collapsed, expanded and, on Android 12 and
 * later, compact layouts by API level and sometimes a device check, then wires taps through
 * PendingIntentFactory. News pushes run through showNewsNotification, which reserves an id with
 * nextNotificationId and hands it back through createNotifier just before notify, so both must map
 * pushGroup to NotificationIdGroups pools the same way. Images are fetched by loadPushImage on an
 * IO coroutine and passed in as bitmaps, while MMKV holds switches and the last push id.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import com.telrenia.android.localnews.service.NotificationService
import com.telrenia.android.localnews.ui.push.HotNewsPushActivity
import com.telrenia.android.localnews.ui.push.NormalPushActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.Function1 as OneArgFunction
import intents.PendingIntentFactory
import app.location2.CityLocator
import app.platform.ShareHelper
import push.PushImageCallback
import android.app.NotificationChannel
import app.utils.ThemeHelper
import java.util.regex.Pattern

/**
 * @Description notification helper
 */
object NotificationHelper {
    /**
     * Glide request manager bound to the application context, so image loads are not tied to any
     * activity or fragment lifecycle. It is created the first time this object is touched and is
     * shared by every loadPushImage call.
     */
    val requestManager = Glide.with(NewsApplication.INSTANCE)
    /**
     * Both buildResidentNotification overloads set this to true; nothing in this object sets it
     * back to false.
     */
    var residentShown = false

    /**
     * Posts one news push. The order is: parse custom info, reserve an id, choose the heading,
     * strip line breaks from the body, fill up to four RemoteViews, attach content, full-screen
     * and delete intents, then cancel and notify through createNotifier and record the id in MMKV.
     * A null orgBitmap leaves iv_news as the layout declares it. Every failure, including an empty
     * id pool in nextNotificationId, is caught by the outer Throwable handler and only printed, so
     * nothing is posted in that case.
     */
    fun showNewsNotification(context: Context, news: News, orgBitmap: Bitmap?) {
        try {
            // customInfo is refreshed from its JSON before anything else, because the custom-push
            // title and body reads below go through news.customInfo.
            news.customInfo = news.getCustomInfoFromJson()
            // The same id serves as the notify id, the base of the PendingIntent request codes and
            // the value stored in MMKV, so it is reserved once, before any of them is built.
            val notificationId = nextNotificationId(news)
            // Heading for tv_group and for the group key: pushGroup 1 gives the headlines string,
            // 2 the current display city, 4 the most-discussed title. Groups 0 and 3 and any other
            // value give null, which leaves tv_group as laid out.
            val groupTitle = when (news.pushGroup) {
                1 -> NewsApplication.INSTANCE.getString(R.string.App_Home_Headlines)
                2 -> CityLocator.getDisplayCityName2()
                4 -> NewsApplication.INSTANCE
                    .getString(R.string.App_Push_MostDiscussedTitle)
                else -> null
            }
            // Line breaks are dropped; the original text is kept when nothing is left.
            var noLineBreaks = ""
            // Custom pushes take their body from customInfo.content, other news from news.content,
            // with the same rule in both branches. Examples: "Rain\nexpected" becomes
            // "Rainexpected"; "\n\n" strips to an empty string and so is kept as "\n\n"; text with
            // no break fails find and is kept as is; a null body becomes "" because noLineBreaks
            // is still empty.
            val content = if (news.isCustomNewsForPush()) {
                var content = news.customInfo?.content
                if (content != null) {
                    // The pattern is compiled on every call. Alternatives are tried left to right,
                    // so "\r\n" is removed as one match before the single "\r" or "\n" forms are
                    // tried.
                    val matcher = Pattern.compile("\r\n|\r|\n|\n\r").matcher(content)
                    if (matcher.find()) {
                        noLineBreaks = matcher.replaceAll("")
                    }
                    if (noLineBreaks.isNotEmpty()) {
                        content = noLineBreaks
                    }
                } else {
                    content = noLineBreaks
                }
                content
            } else {
                var content = news.content
                if (content != null) {
                    val matcher = Pattern.compile("\r\n|\r|\n|\n\r").matcher(content)
                    if (matcher.find()) {
                        noLineBreaks = matcher.replaceAll("")
                    }
                    if (noLineBreaks.isNotEmpty()) {
                        content = noLineBreaks
                    }
                } else {
                    content = noLineBreaks
                }
                content
            }
            // Collapsed layout for devices below Android 12. On Android 10 and later, unless
            // ShareHelper's vendor check is true, the tall 200 layout is used even when collapsed;
            // otherwise the 64 layout. The b variants serve custom pushes and the a variants all
            // other news.
            val smallNotificationLayoutId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !ShareHelper.isXiaomiOrRedmi()) {
                    if (news.isCustomNewsForPush()) {
                        R.layout.layout_normal_notification_b_200
                    } else {
                        R.layout.layout_normal_notification_a_200
                    }
                } else {
                    if (news.isCustomNewsForPush()) {
                        R.layout.layout_normal_notification_b_64
                    } else {
                        R.layout.layout_normal_notification_a_64
                    }
                }
            // Expanded layout for devices below Android 12, chosen only by whether the news is a
            // custom push.
            val bigNotificationLayoutId = if (news.isCustomNewsForPush()) {
                R.layout.layout_normal_notification_b_200
            } else {
                R.layout.layout_normal_notification_a_200
            }
            // Each RemoteViews keeps its own list of actions, so every view below is filled
            // separately. Custom pushes show only the custom title and leave tv_group untouched;
            // other news shows the heading when one exists, then the news title.
            val largeRemoteViews = RemoteViews(
                context.packageName,
                bigNotificationLayoutId
            )
            if (news.isCustomNewsForPush()) {
                largeRemoteViews.setTextViewText(
                    R.id.tv_title,
                    news.customInfo?.title
                )
            } else {
                if (groupTitle != null) {
                    largeRemoteViews.setTextViewText(R.id.tv_group, groupTitle)
                }
                largeRemoteViews.setTextViewText(R.id.tv_title, news.title)
            }
            largeRemoteViews.setTextViewText(R.id.tv_content, content)
            orgBitmap?.let { largeRemoteViews.setImageViewBitmap(R.id.iv_news, it) }
            // Shows a video or audio badge on iv_type, or hides it; see applyTypeIcon.
            applyTypeIcon(largeRemoteViews, news)
            val smallRemoteViews = RemoteViews(
                context.packageName,
                smallNotificationLayoutId
            )
            if (news.isCustomNewsForPush()) {
                smallRemoteViews.setTextViewText(
                    R.id.tv_title,
                    news.customInfo?.title
                )
            } else {
                if (groupTitle != null) {
                    smallRemoteViews.setTextViewText(R.id.tv_group, groupTitle)
                }
                smallRemoteViews.setTextViewText(R.id.tv_title, news.title)
            }
            smallRemoteViews.setTextViewText(R.id.tv_content, content)
            orgBitmap?.let { smallRemoteViews.setImageViewBitmap(R.id.iv_news, it) }
            applyTypeIcon(smallRemoteViews, news)
            // Android 12 and later get a compact collapsed view from the 48 layout, always the a
            // variant even for custom pushes. It receives title, heading, image and type badge but
            // no tv_content, so the body only appears once the notification is expanded.
            var compactRemoteViews: RemoteViews? =null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                 compactRemoteViews = RemoteViews(
                    context.packageName,
                    R.layout.layout_normal_notification_a_48
                )
                if (news.isCustomNewsForPush()) {
                    compactRemoteViews.setTextViewText(
                        R.id.tv_title,
                        news.customInfo?.title
                    )
                } else {
                    if (groupTitle != null) {
                        compactRemoteViews.setTextViewText(R.id.tv_group, groupTitle)
                    }
                    compactRemoteViews.setTextViewText(R.id.tv_title, news.title)
                }
                if (orgBitmap != null) {
                    compactRemoteViews.setImageViewBitmap(R.id.iv_news, orgBitmap)
                }
                applyTypeIcon(compactRemoteViews, news)
            }
            // Expanded view for Android 12 and later: custom pushes reuse the b_200 layout, other
            // news uses the 12_big layout, and unlike the compact view it carries the body text.
            var bigCollapsedRemoteViews: RemoteViews? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val bigCollapsedNotificationLayoutId = if (news.isCustomNewsForPush()) {
                    R.layout.layout_normal_notification_b_200
                } else {
                    R.layout.layout_normal_notification_12_big
                }
                bigCollapsedRemoteViews = RemoteViews(
                    context.packageName,
                    bigCollapsedNotificationLayoutId
                )
                if (news.isCustomNewsForPush()) {
                    bigCollapsedRemoteViews.setTextViewText(
                        R.id.tv_title,
                        news.customInfo?.title
                    )
                } else {
                    if (groupTitle != null) {
                        bigCollapsedRemoteViews.setTextViewText(R.id.tv_group, groupTitle)
                    }
                    bigCollapsedRemoteViews.setTextViewText(R.id.tv_title, news.title)
                }
                bigCollapsedRemoteViews.setTextViewText(R.id.tv_content, content)
                if (orgBitmap != null) {
                    bigCollapsedRemoteViews.setImageViewBitmap(R.id.iv_news, orgBitmap)
                }
                applyTypeIcon(bigCollapsedRemoteViews, news)
            }

            // When ThemeHelper asks for custom colors, smallRemoteViews' title takes the theme's
            // primary color and its body the secondary color.
            if (ThemeHelper.needsCustomColor()) {
                smallRemoteViews.setTextColor(R.id.tv_title, ThemeHelper.from(context).primaryColor)
                smallRemoteViews.setTextColor(R.id.tv_content, ThemeHelper.from(context).secondaryColor)
            }
            // Posts to "news_push", which createChannels creates with high importance;
            // PRIORITY_MAX plays that role on devices below Android 8, where channels do not
            // exist. The group key comes from the heading, so pushes under one heading stack
            // together, and a null heading gives the key "push_null", shared by every push without
            // one.
            val builder = NotificationCompat.Builder(
                context,
                "news_push"
            )
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_notice)
                .setGroup("push_$groupTitle")
            // compactRemoteViews is non-null exactly when the SDK is S or later, so this branch
            // uses the compact view for both the collapsed and the heads-up display and
            // bigCollapsedRemoteViews when expanded. Older devices get the small and large views
            // and no separate heads-up view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && compactRemoteViews != null) {
                builder.setCustomContentView(compactRemoteViews)
                    .setCustomHeadsUpContentView(compactRemoteViews)
                    .setCustomBigContentView(bigCollapsedRemoteViews)
            } else {
                builder.setCustomContentView(smallRemoteViews)
                    .setCustomBigContentView(largeRemoteViews)
            }
            // The content intent gets notificationId as its request code so each push keeps its
            // own PendingIntent. The second code, 30014 for custom pushes and 30003 otherwise, is
            // passed through to PendingIntentFactory unchanged.
            builder.setContentTitle(news.title)
                .setContentIntent(
                    PendingIntentFactory.createContentIntent(
                        context,
                        notificationId,
                        if (news.isCustomNewsForPush()) 30014 else 30003,
                        news
                    )
                )
            // Added only when isFullScreenNoticeEnabled allows it. The request code is
            // notificationId plus 30004 so it does not match a PendingIntent made with the bare
            // id, whose extras FLAG_UPDATE_CURRENT would otherwise overwrite. Android 12 requires
            // an explicit mutability flag, hence FLAG_IMMUTABLE from S on.
            if (isFullScreenNoticeEnabled()) {
                val fullScreenIntent = try {
                    PendingIntent.getActivity(
                        context,
                        notificationId + 30004,
                        createFullScreenIntent(context, notificationId, news),
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
                                or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } catch (e: Throwable) {
                    // If building the full-screen PendingIntent throws, null is passed to
                    // setFullScreenIntent and the push is still posted.
                    e.printStackTrace()
                    null
                }
                builder.setFullScreenIntent(fullScreenIntent, true)
            }
            // Reports the id of a dismissed notification.
            val deleteIntent = try {
                // The broadcast carries only the action and the id extra. Using notificationId as
                // the request code gives each dismissed push its own PendingIntent, so
                // FLAG_UPDATE_CURRENT does not rewrite the id of another push still on screen. The
                // same Android 12 mutability rule applies as for the full-screen intent.
                val intent = Intent("INTENT_KEY_FROM")
                intent.putExtra("INTENT_KEY_ID", notificationId)
                PendingIntent.getBroadcast(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                            or (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else PendingIntent.FLAG_IMMUTABLE)
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            builder.setDeleteIntent(deleteIntent)
            // createNotifier cancels whatever is still shown under this id and returns the id to
            // its pool before notify posts the new notification. Trace: pool [7, 8] gives 7 in
            // nextNotificationId (pool [8], used [7]); createNotifier(7) cancels 7, adds 7 back to
            // the pool and drops it from used.
            val notification = builder.build()
            createNotifier(
                notificationId,
                news.pushGroup
            ).notify(notificationId, notification)
            // Both MMKV writes happen only after notify succeeded. Each has its own try, so a
            // failure of the first write does not skip the second.
            try {
                MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                MMKV.defaultMMKV().encode("intent_key_push_id", notificationId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * The full-screen card of a news push: the hot news card for hot news when the hot list is
     * stored, otherwise the card of this news, read back by its row id.
     */
    private fun createFullScreenIntent(context: Context, notificationId: Int, news: News): Intent {
        // MMKV's decodeInt returns 0 for a missing key and a read failure also yields 0, so in
        // either case a hot item falls back to NormalPushActivity.
        val hotCount = try {
            MMKV.defaultMMKV().decodeInt("top_hot_news_array_index")
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        val intent = if (news.isHot == 1 && hotCount > 0) {
            Intent(context, HotNewsPushActivity::class.java)
        } else {
            Intent(context, NormalPushActivity::class.java)
                .putExtra("intent_key_push_id", notificationId)
                .putExtra("intent_key_news", news.id)
        }
        // FLAG_ACTIVITY_NEW_TASK is added to whichever intent was chosen, so the card can start
        // from the notification when no activity of the app is in front.
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * Builds but does not post the weather notification; the caller posts it. More than three
     * entries in weatherList select the forecast layout and fill four hourly slots from indices 0
     * to 3; otherwise the present-only layout is used and the list is not read. Example: 5 entries
     * give the forecast layout with entry 4 unused; 3 entries give the present layout.
     */
    fun buildWeatherNotification(
        context: Context,
        weather: WeatherInfo,
        weatherList: ArrayList<WeatherInfo>
    ): Notification {
        // Layout of the collapsed view named remoteViews: on Android 10 and later, unless
        // ShareHelper's vendor check is true, it follows the same size rule; otherwise it is
        // always the 64 present layout.
        val smallNotificationLayoutId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && !ShareHelper.isXiaomiOrRedmi()
        ) {
            if (weatherList.size > 3) {
                R.layout.layout_weather_forecast_notification_new
            } else {
                R.layout.layout_weather_present_notification_new
            }
        } else {
            R.layout.layout_weather_present_notification_64
        }
        val bigNotificationLayoutId = if (weatherList.size > 3) {
            R.layout.layout_weather_forecast_notification_new
        } else {
            R.layout.layout_weather_present_notification_new
        }
        // Despite its name, smallRemoteViews is built from the big layout and becomes the expanded
        // view on every API level.
        val smallRemoteViews =  RemoteViews(
            NewsApplication.INSTANCE.packageName
            , bigNotificationLayoutId
        )
        // The city name is read once and shared by all three views.
        val cityName = CityLocator.getDisplayCityName2()
        smallRemoteViews.setImageViewResource(R.id.img_temperature, weather.resId)
        smallRemoteViews.setTextViewText(R.id.tv_location, cityName)
        smallRemoteViews.setTextViewText(R.id.tv_time, weather.currentTime)
        // A missing weather or main object gives an empty description and range text;
        // tv_temperature may receive null instead.
        smallRemoteViews.setTextViewText(R.id.tv_weather_desc, weather.weather?.getMainDesc(context) ?: "")
        smallRemoteViews.setTextViewText(R.id.tv_weather_detail, weather.main?.getRangTempDes() ?: "")
        smallRemoteViews.setTextViewText(R.id.tv_temperature, weather.main?.getTempDes())
        // iv_warn is only ever made visible; for normal weather it keeps the visibility the layout
        // declares.
        if (weather.isAbnormalWeather) {
            smallRemoteViews.setViewVisibility(R.id.iv_warn, View.VISIBLE)
        }
        // WeatherInfo.unit is read from the class, so every view shows the same unit.
        smallRemoteViews.setTextViewText(R.id.unit, WeatherInfo.unit)
        if (weatherList.size > 3) {
            val first = weatherList[0]
            smallRemoteViews.setTextViewText(R.id.tv_present_time, first.hourForPush)
            smallRemoteViews.setImageViewResource(R.id.img_present, first.resId)
            smallRemoteViews.setTextViewText(R.id.tv_present_temperature, first.tempStr)
            val second = weatherList[1]
            smallRemoteViews.setTextViewText(R.id.tv_time_next1, second.hourForPush)
            smallRemoteViews.setImageViewResource(R.id.img_next1, second.resId)
            smallRemoteViews.setTextViewText(R.id.tv_next1_temperature, second.tempStr)
            val third = weatherList[2]
            smallRemoteViews.setTextViewText(R.id.tv_time_next2, third.hourForPush)
            smallRemoteViews.setImageViewResource(R.id.img_next2, third.resId)
            smallRemoteViews.setTextViewText(R.id.tv_next2_temperature, third.tempStr)
            val forth = weatherList[3]
            smallRemoteViews.setTextViewText(R.id.tv_time_next3, forth.hourForPush)
            smallRemoteViews.setImageViewResource(R.id.img_next3, forth.resId)
            smallRemoteViews.setTextViewText(R.id.tv_next3_temperature, forth.tempStr)
        }
        // Collapsed view for devices below Android 12, filled with the same fields and, for long
        // lists, the same four hourly slots as the expanded view.
        val remoteViews =  RemoteViews(
            NewsApplication.INSTANCE.packageName
            , smallNotificationLayoutId
        )
        remoteViews.setTextViewText(R.id.tv_location, cityName)
        remoteViews.setTextViewText(R.id.tv_time, weather.currentTime)
        remoteViews.setTextViewText(R.id.tv_weather_desc, weather.weather?.getMainDesc(context) ?: "")
        remoteViews.setTextViewText(R.id.tv_weather_detail, weather.main?.getRangTempDes() ?: "")
        remoteViews.setTextViewText(R.id.tv_temperature, weather.main?.getTempDes())
        remoteViews.setImageViewResource(R.id.img_temperature, weather.resId)
        if (weather.isAbnormalWeather) {
            remoteViews.setViewVisibility(R.id.iv_warn, View.VISIBLE)
        }
        remoteViews.setTextViewText(R.id.unit, WeatherInfo.unit)
        if (weatherList.size > 3) {
            val first = weatherList[0]
            remoteViews.setTextViewText(R.id.tv_present_time, first.hourForPush)
            remoteViews.setImageViewResource(R.id.img_present, first.resId)
            remoteViews.setTextViewText(R.id.tv_present_temperature, first.tempStr)
            val second = weatherList[1]
            remoteViews.setTextViewText(R.id.tv_time_next1, second.hourForPush)
            remoteViews.setImageViewResource(R.id.img_next1, second.resId)
            remoteViews.setTextViewText(R.id.tv_next1_temperature, second.tempStr)
            val third = weatherList[2]
            remoteViews.setTextViewText(R.id.tv_time_next2, third.hourForPush)
            remoteViews.setImageViewResource(R.id.img_next2, third.resId)
            remoteViews.setTextViewText(R.id.tv_next2_temperature, third.tempStr)
            val forth = weatherList[3]
            remoteViews.setTextViewText(R.id.tv_time_next3, forth.hourForPush)
            remoteViews.setImageViewResource(R.id.img_next3, forth.resId)
            remoteViews.setTextViewText(R.id.tv_next3_temperature, forth.tempStr)
        }
        // Android 12 and later get a compact view with current conditions only: no time line and
        // no hourly slots, even for a long list.
        var compactRemoteViews: RemoteViews? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val compactNotificationLayoutId = R.layout.layout_weather_present_notification_48
            compactRemoteViews = RemoteViews(
                NewsApplication.INSTANCE.packageName
                , compactNotificationLayoutId
            )
            compactRemoteViews.setTextViewText(R.id.tv_location, cityName)
            compactRemoteViews.setTextViewText(
                R.id.tv_weather_desc,
                weather.weather?.getMainDesc(context) ?: ""
            )
            compactRemoteViews.setTextViewText(R.id.tv_weather_detail, weather.main?.getRangTempDes() ?: "")
            compactRemoteViews.setTextViewText(R.id.tv_temperature, weather.main?.getTempDes())
            compactRemoteViews.setImageViewResource(R.id.img_temperature, weather.resId)
            if (weather.isAbnormalWeather) {
                compactRemoteViews.setViewVisibility(R.id.iv_warn, View.VISIBLE)
            }
            compactRemoteViews.setTextViewText(R.id.unit, WeatherInfo.unit)
        }

        // Theme primary color goes on four text views of remoteViews; the other views keep their
        // layout colors.
        if (ThemeHelper.needsCustomColor()) {
            val themeModel = ThemeHelper.from(context)
            remoteViews.setTextColor(R.id.tv_location, themeModel.primaryColor)
            remoteViews.setTextColor(R.id.tv_temperature, themeModel.primaryColor)
            remoteViews.setTextColor(R.id.unit, themeModel.primaryColor)
            remoteViews.setTextColor(R.id.tv_weather_detail, themeModel.primaryColor)
        }


        // Posts to "weather_push" and disappears when tapped. The group key uses the current time
        // in milliseconds, so weather notifications built at different milliseconds do not share a
        // group.
        val builder = NotificationCompat.Builder(
            NewsApplication.INSTANCE
            , "weather_push"
        )
            .setSmallIcon(R.drawable.ic_notice)
            .setAutoCancel(true)
            .setGroup("push_" + System.currentTimeMillis())
        // Same compact rule as the news push: on Android 12 and later the compact view serves as
        // collapsed and heads-up view, and on every level smallRemoteViews is the expanded view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && compactRemoteViews != null) {
            builder.setCustomContentView(compactRemoteViews)
                .setCustomHeadsUpContentView(compactRemoteViews)
                .setCustomBigContentView(smallRemoteViews)
        } else {
            builder.setCustomContentView(remoteViews)
                .setCustomBigContentView(smallRemoteViews)
        }
        // The content title is the weather description or "". The content and full-screen intents
        // both come from PendingIntentFactory, the latter only when isFullScreenNoticeEnabled
        // allows it.
        builder.setContentTitle(weather.weather?.getMainDesc(context) ?: "")
             .setContentIntent(PendingIntentFactory.createWeatherContentIntent(context, true))
        if (isFullScreenNoticeEnabled()) {
            builder.setFullScreenIntent(
                PendingIntentFactory.createWeatherFullScreenIntent(
                    context
                ), true
            )
        }

        // The MMKV writes happen when the notification is built, not when it is posted, and store
        // the fixed 10005 rather than an id from the pools.
        val notification = builder.build()
        try {
            MMKV.defaultMMKV().encode("intent_key_ac_push_id", -2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            MMKV.defaultMMKV().encode("intent_key_push_id", 10005)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return notification
    }

    /**
     * Resident notification in its refreshing state: progress bar shown, refresh icon hidden,
     * loading image in place of a news picture. The refresh area still sends the refresh intent,
     * and tapping the body goes through a content intent that carries no news.
     */
    fun buildResidentNotification(context: Context): Notification {
        if (!residentShown) {
            residentShown = true
        }
        context.toString()
        // The 64 layout is used on every API level; below Android 12 it is the only view.
        val smallNotificationLayoutId = R.layout.layout_resident_notification_64
        val smallRemoteViews =  RemoteViews(
            context.packageName,
            smallNotificationLayoutId
        )
        smallRemoteViews.setViewVisibility(R.id.iv_refresh, View.GONE)
        smallRemoteViews.setViewVisibility(R.id.pb_refresh, View.VISIBLE)
        // The two views show different titles: the 64 layout the refreshing string, the 48 compact
        // layout the click-to-refresh string.
        smallRemoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.App_Notification_Refreshing))
        smallRemoteViews.setOnClickPendingIntent(R.id.fly_refresh, PendingIntentFactory.createRefreshIntent(context))
        smallRemoteViews.setImageViewResource(R.id.iv_news, R.drawable.resident_notification_news_loading)
        var compactRemoteViews : RemoteViews? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val compactNotificationLayoutId = R.layout.layout_resident_notification_48
            compactRemoteViews =  RemoteViews(
                context.packageName,
                compactNotificationLayoutId
            )
            compactRemoteViews.setViewVisibility(R.id.iv_refresh, View.GONE)
            compactRemoteViews.setViewVisibility(R.id.pb_refresh, View.VISIBLE)
            compactRemoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.App_Notification_ClickRefresh))
            compactRemoteViews.setOnClickPendingIntent(R.id.fly_refresh, PendingIntentFactory.createRefreshIntent(context))
            compactRemoteViews.setImageViewResource(R.id.iv_news, R.drawable.resident_notification_news_loading)
        }

        if (ThemeHelper.needsCustomColor()) {
            smallRemoteViews.setTextColor(R.id.tv_title, ThemeHelper.from(context).primaryColor)
            compactRemoteViews?.setTextColor(R.id.tv_title, ThemeHelper.from(context).primaryColor)
        }
        // Posts to "resident_notification_1", which createChannels creates silent with default
        // importance. setOngoing keeps the user from swiping it away, and the content text is
        // cleared so only the custom views show.
        val builder = NotificationCompat.Builder(
            context,
            "resident_notification_1"
        )
            .setSmallIcon(R.drawable.ic_notice)
            .setContentText(null)
            .setOngoing(true)
        // Collapsed and expanded views are the same object, so expanding does not change how the
        // resident bar looks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && compactRemoteViews != null) {
            builder.setCustomContentView(compactRemoteViews)
                .setCustomBigContentView(compactRemoteViews)
        } else {
            builder.setCustomContentView(smallRemoteViews)
                .setCustomBigContentView(smallRemoteViews)
        }
        // Request code 0 and code 30001 go to PendingIntentFactory, with null in place of a news
        // item.
        builder.setContentIntent(
                PendingIntentFactory.createContentIntent(context, 0, 30001, null)
            )
        val built = builder.build()
        // FLAG_ONGOING_EVENT is OR-ed onto the built notification so the flags the builder already
        // set are kept.
        built.flags = built.flags or Notification.FLAG_ONGOING_EVENT
        return built
    }

    /**
     * The resident notification showing one news item: its title and thumbnail, the refresh
     * button, and a tap that opens the news. Any Exception while building returns null.
     */
    fun buildResidentNotification(context: Context, news: News, thumbnail: Bitmap?): Notification? {
        // Same structure as the refreshing variant, but the refresh icon is shown and the progress
        // bar hidden. A null thumbnail falls back to the loading drawable. Any Exception returns
        // null, so the caller must cope with having nothing to post.
        try {
            residentShown = true
            val smallRemoteViews = RemoteViews(
                context.packageName,
                R.layout.layout_resident_notification_64
            )
            smallRemoteViews.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
            smallRemoteViews.setViewVisibility(R.id.pb_refresh, View.GONE)
            smallRemoteViews.setTextViewText(R.id.tv_title, news.title)
            smallRemoteViews.setOnClickPendingIntent(R.id.fly_refresh, PendingIntentFactory.createRefreshIntent(context))
            thumbnail?.let { smallRemoteViews.setImageViewBitmap(R.id.iv_news, it) }
                ?: smallRemoteViews.setImageViewResource(R.id.iv_news, R.drawable.resident_notification_news_loading)
            var compactRemoteViews: RemoteViews? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                compactRemoteViews = RemoteViews(
                    context.packageName,
                    R.layout.layout_resident_notification_48
                )
                compactRemoteViews.setViewVisibility(R.id.iv_refresh, View.VISIBLE)
                compactRemoteViews.setViewVisibility(R.id.pb_refresh, View.GONE)
                compactRemoteViews.setTextViewText(R.id.tv_title, news.title)
                compactRemoteViews.setOnClickPendingIntent(R.id.fly_refresh, PendingIntentFactory.createRefreshIntent(context))
                thumbnail?.let { compactRemoteViews.setImageViewBitmap(R.id.iv_news, it) }
                    ?: compactRemoteViews.setImageViewResource(R.id.iv_news, R.drawable.resident_notification_news_loading)
            }
            if (ThemeHelper.needsCustomColor()) {
                smallRemoteViews.setTextColor(R.id.tv_title, ThemeHelper.from(context).primaryColor)
                compactRemoteViews?.setTextColor(R.id.tv_title, ThemeHelper.from(context).primaryColor)
            }
            val builder = NotificationCompat.Builder(
                context,
                "resident_notification_1"
            )
                .setSmallIcon(R.drawable.ic_notice)
                .setContentText(null)
                .setOngoing(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && compactRemoteViews != null) {
                builder.setCustomContentView(compactRemoteViews)
                    .setCustomBigContentView(compactRemoteViews)
            } else {
                builder.setCustomContentView(smallRemoteViews)
                    .setCustomBigContentView(smallRemoteViews)
            }
            // Same request code and code as the refreshing variant, but the content intent now
            // carries this news, so a tap opens it.
            builder.setContentIntent(
                PendingIntentFactory.createContentIntent(context, 0, 30001, news)
            )
            val built = builder.build()
            built.flags = built.flags or Notification.FLAG_ONGOING_EVENT
            return built
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Loading variant of the resident bar: both the refresh click and the content intent are set
     * to null, so taps do nothing while it shows. It uses the single 64 layout on every API level,
     * with no compact view, and does not touch residentShown.
     */
    fun buildLoadingResidentNotification(context: Context): Notification {
        val smallNotificationLayoutId = R.layout.layout_resident_notification_64
        val smallRemoteViews =  RemoteViews(
            context.packageName
            , smallNotificationLayoutId
        )
        smallRemoteViews.setViewVisibility(R.id.iv_refresh, View.GONE)
        smallRemoteViews.setViewVisibility(R.id.pb_refresh, View.VISIBLE)
        smallRemoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.App_Notification_Refreshing))
        smallRemoteViews.setOnClickPendingIntent(R.id.fly_refresh, null)
        smallRemoteViews.setImageViewResource(R.id.iv_news, R.drawable.resident_notification_news_loading)

        if (ThemeHelper.needsCustomColor()) {
            smallRemoteViews.setTextColor(R.id.tv_title, ThemeHelper.from(context).primaryColor)
        }
        // setContent and setCustomContentView both receive the same view, and it is also the
        // expanded view.
        val builder = NotificationCompat.Builder(
            context
            , "resident_notification_1"
        )
            .setSmallIcon(R.drawable.ic_notice)
            .setContentText(null)
            .setContent(smallRemoteViews)
            .setCustomContentView(smallRemoteViews)
            .setCustomBigContentView(smallRemoteViews)
            .setContentIntent(null)
        val built = builder.build()
        built.flags = built.flags or Notification.FLAG_ONGOING_EVENT
        return built
    }

    /**
     * Media-style player notification for text-to-speech: title, news image and previous, next and
     * play buttons, each wired to its own PendingIntentFactory intent, in up to three layouts. Any
     * Exception while building returns null.
     */
    fun buildTtsNotification(
        context: Context,
        news: News,
        isPlaying: Boolean,
        orgBitmap: Bitmap?
    ): Notification? {
        // isPlaying only chooses the play-button drawable: ic_suspend when true, ic_play_2
        // otherwise; the button's intent is the same either way.
        val playIcon = if (isPlaying) {
            R.drawable.ic_suspend
        } else {
            R.drawable.ic_play_2
        }
        try {
        val smallNotificationLayoutId = R.layout.layout_tts_notification_64
        val smallRemoteViews =  RemoteViews(
            context.packageName,
            smallNotificationLayoutId
        )
        smallRemoteViews.setTextViewText(R.id.tv_title, news.title)
        smallRemoteViews.setImageViewResource(R.id.iv_play, playIcon)
        smallRemoteViews.setOnClickPendingIntent(R.id.iv_left, PendingIntentFactory.createTtsPreviousIntent(context))
        smallRemoteViews.setOnClickPendingIntent(R.id.iv_right, PendingIntentFactory.createTtsNextIntent(context))
        smallRemoteViews.setOnClickPendingIntent(R.id.iv_play, PendingIntentFactory.createTtsPlayIntent(context))
        // A null bitmap falls back to the hear_background drawable, here and in the other two
        // views.
        orgBitmap?.let { smallRemoteViews.setImageViewBitmap(R.id.iv_news, it) } ?: smallRemoteViews.setImageViewResource(R.id.iv_news, R.drawable.hear_background)
        val extraNotificationLayoutId = R.layout.layout_tts_notification_72
        val bigRemoteViews =  RemoteViews(
            context.packageName,
            extraNotificationLayoutId
        )
        bigRemoteViews.setTextViewText(R.id.tv_title, news.title)
        bigRemoteViews.setImageViewResource(R.id.iv_play, playIcon)
        bigRemoteViews.setOnClickPendingIntent(R.id.iv_left, PendingIntentFactory.createTtsPreviousIntent(context))
        bigRemoteViews.setOnClickPendingIntent(R.id.iv_right, PendingIntentFactory.createTtsNextIntent(context))
        bigRemoteViews.setOnClickPendingIntent(R.id.iv_play, PendingIntentFactory.createTtsPlayIntent(context))
        orgBitmap?.let { bigRemoteViews.setImageViewBitmap(R.id.iv_news, it) } ?: bigRemoteViews.setImageViewResource(R.id.iv_news, R.drawable.hear_background)
        // On Android 12 and later the compact 48 layout is the collapsed view; the expanded view
        // is the 72 layout on every level.
        var compactRemoteViews : RemoteViews? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val compactNotificationLayoutId = R.layout.layout_tts_notification_48
            compactRemoteViews =
                RemoteViews(
                    context.packageName,
                    compactNotificationLayoutId
                )
            compactRemoteViews.setTextViewText(R.id.tv_title, news.title)
            compactRemoteViews.setImageViewResource(R.id.iv_play, playIcon)
            compactRemoteViews.setOnClickPendingIntent(R.id.iv_left, PendingIntentFactory.createTtsPreviousIntent(context))
            compactRemoteViews.setOnClickPendingIntent(R.id.iv_right, PendingIntentFactory.createTtsNextIntent(context))
            compactRemoteViews.setOnClickPendingIntent(R.id.iv_play, PendingIntentFactory.createTtsPlayIntent(context))
            if (orgBitmap != null) {
                compactRemoteViews.setImageViewBitmap(R.id.iv_news, orgBitmap)
            } else {
                compactRemoteViews.setImageViewResource(R.id.iv_news, R.drawable.hear_background)
            }
        }

        // Theme primary color is set on the title of the small and compact views; the 72 view
        // keeps its layout color.
        if (ThemeHelper.needsCustomColor()) {
            smallRemoteViews.setTextColor(R.id.tv_title, ThemeHelper.from(context).primaryColor)
            compactRemoteViews?.setTextColor(R.id.tv_title, ThemeHelper.from(context).primaryColor)
        }
        // Posts to "tts_notification", created silent with default importance. There is no
        // setOngoing call here; the ongoing flag is added after build instead.
        val builder = NotificationCompat.Builder(
            context
            , "tts_notification"
        )
            .setSmallIcon(R.drawable.ic_notice)
            .setContentText(null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && compactRemoteViews != null) {
            builder.setCustomContentView(compactRemoteViews)
                .setCustomBigContentView(bigRemoteViews)
        } else {
            builder.setCustomContentView(smallRemoteViews)
            .setCustomBigContentView(bigRemoteViews)
        }
        // Request code 0 and code 30010, carrying the news being read.
        builder.setContentIntent(
                PendingIntentFactory.createContentIntent(context, 0, 30010, news)
            )
        val notification = builder.build()
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
        return notification
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Channels exist only from Android 8, so nothing happens below O. Creating a channel whose id
     * already exists does not change its importance or sound, so edits to importance or silence
     * here reach only new installs or deleted channels. The ids must match those the builders post
     * to: "resident_notification_1", "news_push", "weather_push" and "tts_notification" in this
     * object.
     */
    fun createChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Show resident notification.
            createChannel(
                    context,
                    "resident_notification_1",
                    "Resident Notification",
                    NotificationManager.IMPORTANCE_DEFAULT,
                    true
            )
            // News push.
            createChannel(
                    context,
                    "news_push",
                    "News Push",
                    NotificationManager.IMPORTANCE_HIGH,
                    false
            )
            // Weather push.
            createChannel(
                    context,
                    "weather_push",
                    "Weather Push",
                    NotificationManager.IMPORTANCE_HIGH,
                    false
            )
            // Extreme weather gets its own high-importance channel, apart from the regular weather
            // channel.
            createChannel(
                    context,
                    "extreme_weather_push",
                    "Extreme Weather Push",
                    NotificationManager.IMPORTANCE_HIGH,
                    false
            )
            // Top news push.
            createChannel(
                    context,
                    "top_news_today",
                    "Top News Today",
                    NotificationManager.IMPORTANCE_HIGH,
                    false
            )
            // Update push.
            createChannel(
                    context,
                    "update_push",
                    "Update Push",
                    NotificationManager.IMPORTANCE_HIGH,
                    false
            )
            // Show download information.
            createChannel(
                    context,
                    "download_notification",
                    "OfflineNews Notification",
                    NotificationManager.IMPORTANCE_DEFAULT,
                    true
            )
            // Show tts information.
            createChannel(
                    context,
                    "tts_notification",
                    "TTS Notification",
                    NotificationManager.IMPORTANCE_DEFAULT,
                    true
            )
            // High importance but created silent, unlike the other high-importance channels.
            createChannel(
                    context,
                    "deep_link_news_push",
                    "deepLink Notification",
                    NotificationManager.IMPORTANCE_HIGH,
                    true
            )
            createChannel(
                    context,
                    "notice_notification",
                    "NOTICE Notification",
                    NotificationManager.IMPORTANCE_HIGH,
                    false
            )
        }


    }

    /** One channel; a silent channel plays no sound. */
    private fun createChannel(context: Context, id: String, name: String, importance: Int, silent: Boolean) {
        // Called only inside the Android 8 check in createChannels, since NotificationChannel does
        // not exist below API 26. setSound(null, null) removes the channel's default sound.
        val channel = NotificationChannel(id, name, importance)
        if (silent) channel.setSound(null, null)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    /**
     * Despite its name, this does bookkeeping: it cancels any notification under requestCode,
     * returns the id to the pool of its pushGroup and drops it from that group's used list, then
     * hands back the manager. Groups 0 to 3 each have a pool; any other value only cancels.
     * nextNotificationId draws group 4 and other values from group 0, but they are not handed back
     * here, so such an id stays in group0Used until the pool runs empty and is refilled.
     */
    fun createNotifier(
            requestCode: Int,
            pushGroup: Int
    ): NotificationManagerCompat {
        val context = NewsApplication.INSTANCE
        val notifier = NotificationManagerCompat.from(context)
        notifier.cancel(requestCode)
        // The id is back in its group's pool and no longer counted as used.
        when (pushGroup) {
            0 -> {
                NotificationIdGroups.group0Ids.toString()
                // The contains check keeps the pool free of duplicates when the same id is handed
                // back twice.
                if (!NotificationIdGroups.group0Ids.contains(requestCode)) {
                    NotificationIdGroups.group0Ids.add(requestCode)
                    NotificationIdGroups.group0Ids.toString()
                }
                if (NotificationIdGroups.group0Used.contains(requestCode)) {
                    NotificationIdGroups.group0Used.remove(requestCode)
                }
            }
            1 -> {
                NotificationIdGroups.group1Ids.toString()
                if (!NotificationIdGroups.group1Ids.contains(requestCode)) {
                    NotificationIdGroups.group1Ids.add(requestCode)
                    NotificationIdGroups.group1Ids.toString()
                }
                if (NotificationIdGroups.group1Used.contains(requestCode)) {
                    NotificationIdGroups.group1Used.remove(requestCode)
                }
            }
            2 -> {
                NotificationIdGroups.group2Ids.toString()
                if (!NotificationIdGroups.group2Ids.contains(requestCode)) {
                    NotificationIdGroups.group2Ids.add(requestCode)
                    NotificationIdGroups.group2Ids.toString()
                }
                if (NotificationIdGroups.group2Used.contains(requestCode)) {
                    NotificationIdGroups.group2Used.remove(requestCode)
                }
            }
            3 -> {
                NotificationIdGroups.group3Ids.toString()
                if (!NotificationIdGroups.group3Ids.contains(requestCode)) {
                    NotificationIdGroups.group3Ids.add(requestCode)
                    NotificationIdGroups.group3Ids.toString()
                }
                if (NotificationIdGroups.group3Used.contains(requestCode)) {
                    NotificationIdGroups.group3Used.remove(requestCode)
                }
            }
            else -> {
            }
        }
        return notifier
    }

    /** Whether the user allows this app's notifications. */
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Uses the application context, so callers need no context of their own.
     */
    fun hasEnabledNotificationPreference(): Boolean = isNotificationEnabled(NewsApplication.INSTANCE)

    /** Once notifications are allowed: the channels exist and the resident notification starts. */
    fun onPermissionEnabled(context: Context) {
        createChannels(context)
        NotificationService.startIfNeeded(context)
    }

    /**
     * Always false when ShareHelper's Huawei-or-Honor check is true. Otherwise it reads the
     * "switch_full_screen_notice" MMKV switch, which defaults to true when unset, and a read
     * failure gives false.
     */
    fun isFullScreenNoticeEnabled(): Boolean {
        return if (ShareHelper.isHuaweiOrHonor()) {
            false
        } else try {
            MMKV.defaultMMKV().decodeBool("switch_full_screen_notice", true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Each call starts a new IO coroutine that is not tied to any lifecycle; submit().get() blocks
     * that IO thread until Glide finishes. Sizes go from dp to pixels with the screen density,
     * e.g. 94 × 64 dp at density 2.75 gives 258 × 176 px. The callback runs on the IO thread with
     * null after any Throwable, so UI work in it must switch threads.
     */
    fun loadPushImage(url: String?, wDp: Float, hDp: Float, callback: OneArgFunction<Bitmap?, Unit>) {
        CoroutineScope(Dispatchers.IO).launch {
            val density = NewsApplication.INSTANCE.resources.displayMetrics.density
            val bitmap = try {
                requestManager.asBitmap().load(url)
                    .submit((wDp * density).toInt(), (hDp * density).toInt()).get()
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            callback(bitmap)
        }
    }

    fun loadOrgImage(
        news: News,
        callback: OneArgFunction<Bitmap?, Unit>
    ) {
        // Custom pushes use the imgUrl from freshly parsed custom JSON, not the cached customInfo,
        // for both the full image and the thumbnail. Other news, or a custom push without imgUrl,
        // uses orgImgUrl for the full image and imgUrl for the thumbnail.
        val url =
            news.let { if (news.isCustomNewsForPush()) it.getCustomInfoFromJson()?.imgUrl else null } ?: news.orgImgUrl
        val thumbUrl =
            news.let { if (news.isCustomNewsForPush()) it.getCustomInfoFromJson()?.imgUrl else null } ?: news.imgUrl
        loadPushImage(url, 94f, 64f, PushImageCallback(callback, thumbUrl))
    }

    fun loadThumbnail(
        news: News,
        callback: OneArgFunction<Bitmap?, Unit>
    ) {
        // Same fixed 94 × 64 dp target as loadOrgImage, loading thumbnailUrl.
        loadPushImage(news.thumbnailUrl, 94f, 64f, ThumbnailCallback(callback, news))
    }

    /**
     * Video is checked first, so news that counts as both video and voice shows the video badge;
     * neither hides iv_type so it takes no space.
     */
    fun applyTypeIcon(remoteViews: RemoteViews, news: News) {
        if (news.isVideoNews()) {
            remoteViews.setViewVisibility(R.id.iv_type, View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_type, R.drawable.icon_video)
        } else if (news.isVoiceNews()) {
            remoteViews.setViewVisibility(R.id.iv_type, View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_type, R.drawable.ic_audio_frequency_list)
        } else {
            remoteViews.setViewVisibility(R.id.iv_type, View.GONE)
        }
    }

    // Takes an id from the group's pool and marks it used; an empty pool is refilled from the used ids.
    fun nextNotificationId(news: News): Int {
        // pushGroup 1, 2 and 3 use their own pools; any other value, including 0 and 4, uses group
        // 0. If the pool and the used list are both empty, first() throws NoSuchElementException.
        // Refill example: pool [], used [5, 6] becomes pool [5, 6], used [], then 5 is returned,
        // leaving pool [6], used [5].
        return when (news.pushGroup) {
            1 -> {
                return if (!NotificationIdGroups.group1Ids.isEmpty()) {
                    val id = NotificationIdGroups.group1Ids.first()
                    // Adding at index size appends, so the used list keeps the order in which ids
                    // were taken and a refill puts them back into the pool in that order.
                    NotificationIdGroups.group1Used.add(NotificationIdGroups.group1Used.size, id)
                    NotificationIdGroups.group1Ids.remove(id)
                    id
                } else {
                    NotificationIdGroups.group1Ids.addAll(NotificationIdGroups.group1Used)
                    NotificationIdGroups.group1Used.clear()
                    val id = NotificationIdGroups.group1Ids.first()
                    NotificationIdGroups.group1Used.add(NotificationIdGroups.group1Used.size, id)
                    NotificationIdGroups.group1Ids.remove(id)
                    id
                }
            }
            2 -> {
                return if (!NotificationIdGroups.group2Ids.isEmpty()) {
                    val id = NotificationIdGroups.group2Ids.first()
                    NotificationIdGroups.group2Used.add(NotificationIdGroups.group2Used.size, id)
                    NotificationIdGroups.group2Ids.remove(id)
                    id
                } else {
                    NotificationIdGroups.group2Ids.addAll(NotificationIdGroups.group2Used)
                    NotificationIdGroups.group2Used.clear()
                    val id = NotificationIdGroups.group2Ids.first()
                    NotificationIdGroups.group2Used.add(NotificationIdGroups.group2Used.size, id)
                    NotificationIdGroups.group2Ids.remove(id)
                    id
                }
            }
            3 -> {
                return if (!NotificationIdGroups.group3Ids.isEmpty()) {
                    val id = NotificationIdGroups.group3Ids.first()
                    NotificationIdGroups.group3Used.add(NotificationIdGroups.group3Used.size, id)
                    NotificationIdGroups.group3Ids.remove(id)
                    id
                } else {
                    NotificationIdGroups.group3Ids.addAll(NotificationIdGroups.group3Used)
                    NotificationIdGroups.group3Used.clear()
                    val id = NotificationIdGroups.group3Ids.first()
                    NotificationIdGroups.group3Used.add(NotificationIdGroups.group3Used.size, id)
                    NotificationIdGroups.group3Ids.remove(id)
                    id
                }
            }
            else -> if (!NotificationIdGroups.group0Ids.isEmpty()) {
                val id = NotificationIdGroups.group0Ids.first()
                NotificationIdGroups.group0Used.add(NotificationIdGroups.group0Used.size, id)
                NotificationIdGroups.group0Ids.remove(id)
                id
            } else {
                NotificationIdGroups.group0Ids.addAll(NotificationIdGroups.group0Used)
                NotificationIdGroups.group0Used.clear()
                val id = NotificationIdGroups.group0Ids.first()
                NotificationIdGroups.group0Used.add(NotificationIdGroups.group0Used.size, id)
                NotificationIdGroups.group0Ids.remove(id)
                id
            }
        }
    }
}
