package com.telrenia.android.localnews.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.location2.CityLocator
import app.news.api.NewsApiProvider
import app.push.weather.WeatherPushManager
import app.utils.DateUtils
import app.utils.NewsViewUtils
import com.google.gson.JsonParser
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.service.NotificationService
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.push.HotNewsPushActivity
import com.telrenia.android.localnews.ui.push.NormalPushActivity
import com.telrenia.android.localnews.ui.push.WeatherPushActivity
import com.tencent.mmkv.MMKV
import intents.PendingIntentFactory
import network.receiver.ScreenStateReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import push.PushNotifyTask
import java.time.Instant
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Jobs 52, 53 and 55: the periodic news push, the unlock push and the resident notification post
 * stand-in headlines, a different one each time, and lead to the news they name; the periodic push
 * labels a local, a headline and a most-discussed news and shows a custom one (job 52); the hourly
 * weather push names the hour of each slot and the daily one's full-screen card its days (job 54);
 * an unlock in the day after the day's weather push alerts a new bad weather.
 */
@RunWith(RobolectricTestRunner::class)
class NewsPushTest {
    companion object {
        /** news_id to title, from the stand-in's data file. */
        val headlines: Map<Long, String> by lazy {
            val text = NewsPushTest::class.java.getResource("/backend/news.json")!!.readText()
            JsonParser.parseString(text).asJsonObject.getAsJsonArray("news")
                .associate { it.asJsonObject["news_id"].asLong to it.asJsonObject["title"].asString }
        }
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    /** The user has left the app: activities earlier tests started count as stopped. */
    @Before
    fun appInBackground() {
        app.lifecycle.ActivityLifecycleTracker.isForeground = false
        PushNotifyTask.pushInProgress = false
    }

    /** The phone's clock reads about noon, where an unlock may offer the day's weather (7:00 to 18:00). */
    private fun clockAtNoon() =
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+d".format((24 - Instant.now().atZone(ZoneOffset.UTC).hour) % 24 - 12)))

    private val zone: TimeZone = TimeZone.getDefault()

    @After
    fun clockBack() = TimeZone.setDefault(zone)
    private val manager get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    private fun waitFor(condition: () -> Boolean) {
        repeat(150) {
            if (!condition()) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        assertTrue(condition())
    }

    private fun newsPushes() = manager.allNotifications.filter { it.channelId == "news_push" }

    /** Waits for a news push other than the ones seen; checks its click names the same news. */
    private fun nextNewsPush(seen: List<Notification>): Notification {
        var push: Notification? = null
        waitFor {
            push = newsPushes().firstOrNull { n -> seen.none { it === n } }
            push != null
        }
        opensItsOwnNews(push!!)
        return push!!
    }

    private fun opensItsOwnNews(push: Notification) {
        val title = push.extras.getCharSequence(Notification.EXTRA_TITLE).toString()
        val click = shadowOf(push.contentIntent).savedIntent
        assertEquals(NotifySplashActivity::class.java.name, click.component?.className)
        assertEquals(title, headlines[click.getLongExtra("intent_param_news_id", 0)])
    }

    /** As if the last news push showed more than half an hour ago. */
    private fun pushIntervalPassed() {
        MMKV.defaultMMKV().encode("last_normal_push_show_time", 0L)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun periodicPushPostsTwoHeadlinesAndItsFullScreenCardShowsNews() {
        PushNotifyTask.run()
        val first = nextNewsPush(emptyList())
        pushIntervalPassed()
        PushNotifyTask.run()
        val second = nextNewsPush(listOf(first))
        assertNotEquals(
            first.extras.getCharSequence(Notification.EXTRA_TITLE),
            second.extras.getCharSequence(Notification.EXTRA_TITLE)
        )
        // The older notification still opens its own news.
        opensItsOwnNews(first)

        // The full-screen card: this news, or the stored hot news for a hot one.
        val card = shadowOf(second.fullScreenIntent).savedIntent
        val screen = when (card.component?.className) {
            NormalPushActivity::class.java.name -> NormalPushActivity::class.java
            else -> HotNewsPushActivity::class.java
        }
        val activity = Robolectric.buildActivity(screen, card).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        val shown = texts(activity.window.decorView)
        if (screen == NormalPushActivity::class.java) {
            assertTrue(shown.contains(second.extras.getCharSequence(Notification.EXTRA_TITLE).toString()))
        } else {
            val hot = MMKV.defaultMMKV().decodeString("top_hot_news0")!!
            assertTrue(shown.contains(JsonParser.parseString(hot).asJsonObject["title"].asString))
        }
    }

    @Test
    fun timerPushesALocalAHeadlineAndACustomNews() {
        // A new install: the pushes earlier tests stored (one database per run) are gone.
        Thread { NewsDb.getInstance(context).clearAllTables() }.apply { start(); join() }
        // The user's city, as picking it sends it to the backend.
        CityLocator.saveLocation(true, "Portland", "Portland", "Oregon", "Oregon", -122.67, 45.52)
        CityLocator.LocationStore.updateUserCity()
        waitFor { runBlocking { NewsApiProvider.api.fetchUserInfo().data.user!!.city } == "Portland,Oregon" }
        // A comment makes a news the most discussed one.
        runBlocking { NewsApiProvider.api.addComment(hashMapOf("news_id" to "1014", "content" to "Booking saved my Saturday")) }
        // Each push in turn until a local, a headline and the custom one have shown.
        val labels = listOf("Portland", context.getString(R.string.App_Home_Headlines), "Your vote on the fire station",
            context.getString(R.string.App_Push_MostDiscussedTitle))
        val seen = ArrayList<Notification>()
        val shown = ArrayList<String>()
        while (!shown.containsAll(labels) && seen.size < 20) {
            pushIntervalPassed()
            PushNotifyTask.run()
            var push: Notification? = null
            waitFor { push = newsPushes().firstOrNull { n -> seen.none { it === n } }; push != null }
            seen.add(push!!)
            shown.addAll(texts(push!!.contentView.apply(context, FrameLayout(context))))
        }
        assertTrue(shown.toString(), shown.containsAll(labels))
    }

    @Test
    fun hourlyWeatherPushLabelsItsSlotsWithTheirHours() {
        CityLocator.saveLocation(true, "Portland", "Portland", "Oregon", "Oregon", -122.67, 45.52)
        // What an unlock between 7:00 and 18:00 runs.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { WeatherPushManager().checkWeatherPush() }
        waitFor { manager.getNotification(10005) != null }
        val push = manager.getNotification(10005)
        val shown = push.bigContentView.apply(context, FrameLayout(context))
        fun slots(view: View) = listOf(R.id.tv_present_time, R.id.tv_time_next1, R.id.tv_time_next2, R.id.tv_time_next3)
            .map { view.findViewById<TextView>(it).text.toString() }
        val slots = slots(shown)
        assertTrue(slots.toString(), slots.all { it.matches(Regex("\\d{1,2}:00")) } && slots.toSet().size == 4)

        // What an unlock from 18:00 runs: the daily push, whose full-screen card names the same days.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { WeatherPushManager().checkDailyWeatherPush() }
        waitFor { manager.getNotification(10005).let { it != null && it !== push } }
        val daily = manager.getNotification(10005)
        val card = Robolectric.buildActivity(WeatherPushActivity::class.java, shadowOf(daily.fullScreenIntent).savedIntent).setup().get()
        waitFor { card.findViewById<TextView>(R.id.tv_present_time).text.isNotEmpty() }
        assertEquals(slots(daily.bigContentView.apply(context, FrameLayout(context))), slots(card.window.decorView))
    }

    @Test
    fun unlockPushPostsTwoHeadlinesAndLaterABadWeatherAlert() {
        clockAtNoon()
        // Today's weather push has shown already, so an unlock offers news.
        val today = DateUtils.formatDate(System.currentTimeMillis())
        MMKV.defaultMMKV().encode("last_weather_push_show_date", today)
        MMKV.defaultMMKV().encode("last_future_weather_push_show_date", today)
        val unlock = Intent(Intent.ACTION_USER_PRESENT)
        ScreenStateReceiver().onReceive(context, unlock)
        val first = nextNewsPush(emptyList())
        pushIntervalPassed()
        NewsViewUtils.lastPromptTime = 0L
        ScreenStateReceiver.lastUserPresentTime = 0L
        ScreenStateReceiver().onReceive(context, unlock)
        val second = nextNewsPush(listOf(first))
        assertNotEquals(
            first.extras.getCharSequence(Notification.EXTRA_TITLE),
            second.extras.getCharSequence(Notification.EXTRA_TITLE)
        )

        // An hour later, in Miami's thunderstorm, an unlock posts the bad-weather alert.
        CityLocator.saveLocation(true, "Miami", "Miami", "Florida", "Florida", -80.19, 25.76)
        MMKV.defaultMMKV().encode("last_weather_data_fetch_time", System.currentTimeMillis() - 3_600_000)
        NewsViewUtils.lastPromptTime = 0L
        ScreenStateReceiver.lastUserPresentTime = 0L
        ScreenStateReceiver().onReceive(context, unlock)
        waitFor { manager.allNotifications.any { it.channelId == "extreme_weather_push" } }
    }

    /** The title the resident notification shows, read from its collapsed view. */
    private fun residentTitle(): String? {
        val notification = manager.allNotifications.firstOrNull { it.channelId == "resident_notification_1" }
            ?: return null
        val view = notification.contentView.apply(context, FrameLayout(context))
        return view.findViewById<TextView>(R.id.tv_title).text.toString()
    }

    @Test
    fun residentNotificationShowsTheNextHeadlineOnEachRefresh() {
        val service = Robolectric.buildService(NotificationService::class.java).create().startCommand(0, 1)
        val refreshing = context.getString(R.string.App_Notification_ClickRefresh)
        assertNotNull(residentTitle())

        PendingIntentFactory.createRefreshIntent(context)!!.send()
        waitFor { residentTitle() in headlines.values }
        val first = residentTitle()

        Thread.sleep(400)
        PendingIntentFactory.createRefreshIntent(context)!!.send()
        waitFor { residentTitle() in headlines.values && residentTitle() != first }
        assertNotEquals(refreshing, residentTitle())
        service.destroy()
    }
}
