/*
 * Sends analytics events and passes deep links on. Each event goes to
 * AnalyticsTracker.instance.track with a JsonObject, and also through trackEvent with a Bundle;
 * trackSubBehavior and trackBehavior put the same "sub_behavior_id" string in both. Deep-link news
 * saved in MMKV becomes a notification once. An incoming deep link is posted as soon as
 * MainActivity has registered for events, or stored in MMKV if the app goes to the background
 * first.
 */
package app.utils

import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.TextUtils
import app.lifecycle.ActivityLifecycleTracker
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import eventbus.EventBus
import eventbus.EventBusHolder
import notification.NotificationHelper
import app.util.getGson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil
import push.BuildDeepLinkNotification

object UpEventUtils {

    var lastShownTime: Long? = null
    var enabled: Boolean = false
    /** Id of the deep-link news waiting to be offered on the home screen; null when none. */
    var deepLinkNewsId: Long? = null
    /** When the last received deep link was logged; cleared once the deep-link popup has shown. */
    var deeplinkReceivedLogLastTime: Long? = null
    /** Set once the first interaction has started analytics in this process ("first_interact_booted"). */
    var firstInteractBooted: Boolean = false
    fun trackEvent(s: String?, bundle: Bundle?) {
        with(NewsApplication) {
            with(INSTANCE) {
                // A null or empty event name sends nothing.
                if (TextUtils.isEmpty(s)) {
                    return
                }
                s?.let {
                    AnalyticsTracker.trackEvent(NewsApplication, it, bundle)
                }
            }
        }
    }

    fun trackSimpleEvent(s: String?) {
        if (TextUtils.isEmpty(s)) return
        AnalyticsTracker.instance.track(s, null)
        trackEvent(s, null)
    }

    // sub_behavior_id => 单次属性
    fun trackSubBehavior(s: String?, k: String?, v: String?) {
        // All three parts must be non-empty; k "Times" with v "3" gives "Times=3".
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(k) || TextUtils.isEmpty(v)) {
            return
        }
        val props = JsonObject()
        val sbi = "$k=$v"
        props.addProperty("sub_behavior_id", sbi)
        AnalyticsTracker.instance.track(s, props)
        val bundle = Bundle().apply {
            putString("sub_behavior_id", sbi)
        }
        trackEvent(s, bundle = bundle)
    }

    fun trackBehavior(ev: String?, vararg pairs: String?) {
        if (TextUtils.isEmpty(ev)) {
            return
        }
        var isLegal = false
        var sbi = ""
        // Even indices are keys and the next entry is the value. A pair with an empty key is
        // skipped, and a key with no following value ends the loop. For ("a", "1", "", "2", "b")
        // only "a=1," is built, and the trailing comma is cut. A null value is written as "null".
        for ((index, it) in pairs.withIndex()) {
            if (index % 2 == 0) {
                if (pairs.size > index + 1) {
                    val it2 = pairs[index + 1]
                    if (!TextUtils.isEmpty(it)) {
                        isLegal = true
                        sbi = "$sbi$it=$it2,"
                        continue
                    }
                    continue
                }
                break
            }
        }
        // Nothing is sent unless at least one key was non-empty.
        if (isLegal) {
            sbi = if (sbi.endsWith(",")) {
                sbi.substring(0, sbi.length - 1)
            } else {
                sbi
            }
            val obj = JsonObject()
            val bundle = Bundle()
            obj.addProperty("sub_behavior_id", sbi)
            bundle.putString("sub_behavior_id", sbi)
            AnalyticsTracker.instance.track(ev, obj)
            trackEvent(ev, bundle)
        }
    }

    fun restoreDeepLinkNews() {
        val context = NewsApplication.INSTANCE.applicationContext
        if (!PermissionUtil.isNotificationEnabled(context)) {
            return
        }

        // The "deep_link_push" flag limits this to one notification; a read failure counts as not
        // yet shown.
        val shown = try {
            MMKV.defaultMMKV().decodeBool("deep_link_push", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (shown) {
            return
        }
        val news = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("deep_link_news") ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Gson parses an empty string to null, so missing stored news ends here with no
            // notification.
            getGson().fromJson(json, News::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (news != null) {
            try {
                // The flag is set before the notification is built, so news without a cover is
                // marked shown and gets no notification.
                MMKV.defaultMMKV().encode("deep_link_push", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val context2 = NewsApplication.INSTANCE.applicationContext
            if (PermissionUtil.isNotificationEnabled(context2)) {
                // 有封面时加载图片后再构建通知
                if (news.hasCover()) {
                    NotificationHelper.loadOrgImage(news, BuildDeepLinkNotification(news))
                }
            }
        }
    }

    fun postDeepLinkHandler(link: LoadDeepLink?) {
        var i = 0
        CoroutineScope(Dispatchers.Main).launch {
            // 等待 MainActivity 注册事件，应用退到后台后改为缓存
            do {
                // This is checked first without waiting, then once a second while the app stays in
                // the foreground. Once MainActivity has registered, the event is posted and
                // nothing is stored; a null link posts nothing.
                if (MainActivity.eventsRegistered) {
                    link?.let { (EventBusHolder.getInstance() as EventBus?)?.post(LoadDeepLink::class.java.name, it) }
                    return@launch
                }
                delay(1000L)
                i++
            } while (ActivityLifecycleTracker.isForeground)
            // Reached only when the app leaves the foreground before registration: the link is
            // kept as JSON under "deeplink_event_key", and a null link removes any kept one.
            try {
                val mmkv = MMKV.defaultMMKV()
                if (link == null) {
                    mmkv.removeValueForKey("deeplink_event_key")
                } else {
                    val json = getGson().toJson(link)
                    try {
                        MMKV.defaultMMKV().encode("deeplink_event_key", json)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun trackShowTimes(start: Long, end: Long, prefix: String?) {
        // Rounded up to whole seconds: 2300 ms gives 3, and anything from 9001 ms up falls in the
        // "MoreThan 10" bucket.
        val showTimeSeconds = ceil((end - start) / 1000.0).toInt()
        val showTimeSecondsStr: String = if (showTimeSeconds >= 10) {
            "MoreThan 10"
        } else {
            "$showTimeSeconds"
        }
        trackSubBehavior("${prefix}_Show_Times", "Times", showTimeSecondsStr)
    }

}
