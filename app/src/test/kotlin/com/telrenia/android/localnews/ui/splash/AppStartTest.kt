package com.telrenia.android.localnews.ui.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.NewsViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The app's start: NewsApplication, then the launcher's splash, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun started(activity: Activity) = waitFor { shadowOf(activity).nextStartedActivity }

    private val screens = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(screen: ActivityController<T>): ActivityController<T> = screen.also { screens += it }.setup()

    /** The screens a test opened close after it, so that their loads do not run on into the next test. */
    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    @Test
    fun firstLaunchGoesThroughTheGuideToTheNews() {
        assertTrue(RuntimeEnvironment.getApplication() is NewsApplication)
        val splash = open(Robolectric.buildActivity(SplashActivity::class.java)).get()
        // The splash shows the stand-in's weather for the city.
        assertNotNull(waitFor { splash.binding.temp.text.toString().takeIf { it.isNotEmpty() } })
        // A new user who chose no interests gets the first-run guide, which has its words.
        val guideIntent = started(splash)!!
        assertEquals(NewGuideLocationActivity::class.java.name, guideIntent.component!!.className)
        val guide = open(Robolectric.buildActivity(NewGuideLocationActivity::class.java, guideIntent)).get()
        assertEquals(guide.getString(R.string.App_Guide_Location_Skip), guide.binding.actionSkip.text.toString())
        guide.binding.actionSkip.performClick()
        val mainIntent = started(guide)!!
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        // Home opens on For You with the stand-in's news.
        val main = open(Robolectric.buildActivity(MainActivity::class.java, mainIntent)).get()
        assertNotNull(waitFor { texts(main.window.decorView).firstOrNull { it == "City council approves new bike lanes on Main Street" } })
        // A scroll down turns the Home item to its refresh, and its label offers one.
        val home = main.binding.bottomBar.menu.getItem(0)
        val label = home.title
        fun shown(view: View): Sequence<View> = if (!view.isShown) emptySequence() else
            sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { shown(g.getChildAt(it)) } } ?: emptySequence())
        shown(main.window.decorView).filterIsInstance<RecyclerView>().first { it.canScrollVertically(1) && "City council approves new bike lanes on Main Street" in texts(it) }.scrollBy(0, 200)
        assertEquals("Refresh", waitFor { home.title.takeIf { it != label } }.toString())
    }

    /** A returning user's home, started by the splash from [intent]; answers the detail that home opens. */
    private fun detailOpenedFrom(intent: Intent): NewsDetailActivity {
        MMKV.defaultMMKV().encode("boot_time", 1)
        val splash = open(Robolectric.buildActivity(SplashActivity::class.java, intent)).get()
        // A returning user's splash shows the weather too.
        assertNotNull(waitFor { splash.binding.temp.text.toString().takeIf { it.isNotEmpty() } })
        val main = open(Robolectric.buildActivity(MainActivity::class.java, started(splash)!!)).get()
        val detail = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == NewsDetailActivity::class.java.name } }!!
        // Home has loaded For You, which replaces the feed's stored page, before the detail reads its news.
        waitFor { texts(main.window.decorView).firstOrNull { it == "City council approves new bike lanes on Main Street" } }
        return open(Robolectric.buildActivity(NewsDetailActivity::class.java, detail)).get()
    }

    private fun fullText(detail: NewsDetailActivity, title: String, start: String) =
        waitFor { texts(detail.window.decorView).takeIf { it.contains(title) && it.any { t -> t.startsWith(start) } } }

    @Test
    fun aDeepLinkOpensTheFullTextOfANewsNeverStored() {
        val sub1 = Base64.encodeToString("""{"news_id":"1025","type":"news"}""".toByteArray(), Base64.NO_WRAP)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/?deep_link_value=news&deep_link_sub1=$sub1"))
            .setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        val detail = detailOpenedFrom(link)
        assertEquals(1025L, detail.intent.getLongExtra("intent_key_news_id", 0L))
        assertNotNull(fullText(detail, "Five simple soups for cold evenings", "Tomato, lentil, pumpkin"))
    }

    @Test
    fun aNewsPushOpensTheFullTextOfANewsTheFeedStored() {
        // For You stored its first page, as home does.
        runBlocking { NewsViewModel.ForyouNewsLoader(NewsViewModel()).loadForyouNews(0) }
        val tap = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("jump_page", "1").putExtra("jump_param1", "1003")
        val detail = detailOpenedFrom(tap)
        assertEquals(1003L, detail.intent.getLongExtra("intent_key_news_id", 0L))
        assertTrue(detail.intent.getLongExtra("intent_key_news_auto_id", 0L) > 0)
        assertNotNull(fullText(detail, "Harbor ferry adds an early morning crossing", "A new 6 am ferry crossing"))
    }

    @Test
    fun aNewsPushForANewsNeverStoredOpensItsFullTextAndAnUnknownOneStaysHome() {
        MMKV.defaultMMKV().encode("boot_time", 1)
        // Home gets the push before the splash's fetch has stored the news.
        val push = { id: String -> Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("jump_page", "1").putExtra("jump_param1", id) }
        val main = open(Robolectric.buildActivity(MainActivity::class.java, push("1030")))
        val opened = waitFor { shadowOf(main.get()).nextStartedActivity?.takeIf { it.component?.className == NewsDetailActivity::class.java.name } }!!
        val detail = open(Robolectric.buildActivity(NewsDetailActivity::class.java, opened))
        assertNotNull(fullText(detail.get(), "Election officials explain the new ballot design", "The new ballot uses larger print"))
        // An id the backend does not know opens no detail.
        val home = open(Robolectric.buildActivity(MainActivity::class.java, push("999999")))
        waitFor { texts(home.get().window.decorView).firstOrNull { it == "City council approves new bike lanes on Main Street" } }
        assertTrue(generateSequence { shadowOf(home.get()).nextStartedActivity }.none { it.component?.className == NewsDetailActivity::class.java.name })
    }
}
