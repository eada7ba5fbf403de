package com.telrenia.android.localnews.ui.me

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.MeFragment
import app.home.news.ForyouFragment
import app.news.repository.DbNewsRepository
import com.google.gson.Gson
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import com.telrenia.android.localnews.widget.MenuItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testsupport.TestBackend
import java.io.File
import java.time.Duration

/**
 * Job 37: the Me tab names every row and labels its counters, readable in night mode.
 * Job 45: clearing the cache shows the new size on the row.
 * The Read counter counts the news read, and follows a news read while the tab is open; a news read
 * offline and again from For You is counted and listed in the reading history once (job 40), and
 * reading leaves the row's like count as it was; Local, reached from Me, keeps its item's name.
 * Job 48: only Me → Check for updates says the app is the latest, and it offers a newer version.
 */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    private fun openMeTab(): Pair<PlainHostActivity, MeFragment> {
        val activity = Robolectric.buildActivity(PlainHostActivity::class.java).setup().get()
        val fragment = MeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    private val screens = mutableListOf<ActivityController<*>>()

    /** Home's screens close; the splash set the stored day mode for the process, so the next test follows the system again. */
    @After
    fun closeScreens() {
        screens.forEach { it.pause().stop().destroy() }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /** Home as the launcher reaches it for a returning user, once its own version check has answered. */
    private fun openHome(): ActivityController<MainActivity> {
        MMKV.defaultMMKV().encode("boot_time", 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).also { screens += it }.setup().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).also { screens += it }.setup()
        waitFor { home.get().versionResp != null }
        return home
    }

    @Test
    fun everyRowShowsItsNameAndTheCountersTheirLabels() {
        val (activity, _) = openMeTab()
        val texts = visibleTexts(activity.window.decorView)
        for (name in listOf("Sign in", "Read", "Following", "Favorites", "Remove ads", "My city", "Interests",
                "Offline News", "Browsing mode", "Day mode", "Clear cache", "Permissions", "Check for updates",
                "About us", "Contact us")) {
            assertTrue("$name in $texts", texts.contains(name))
        }
        assertTrue(texts.none { it == "Sign out" })
    }

    @Test
    @Config(qualifiers = "night")
    fun rowNamesAreLightInNightMode() {
        val (_, fragment) = openMeTab()
        val row: MenuItemView = fragment.binding!!.menuAbout
        assertTrue(ColorUtils.calculateLuminance(row.binding.menuTitle.currentTextColor) > 0.5)
        assertTrue(ColorUtils.calculateLuminance(fragment.binding!!.favorNum.currentTextColor) > 0.5)
    }

    @Test
    fun clearingTheCacheShowsTheNewSize() {
        val (activity, fragment) = openMeTab()
        val shared = File(activity.cacheDir, "temp_share_image").apply { mkdirs() }
        File(shared, "a.png").writeBytes(ByteArray(4096))
        // Leave and come back, as a user does, so the size is measured again.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val row = fragment.binding!!.menuClearCache.binding.rightText
        waitFor { row.text.toString() != "" && row.text.toString() != "0 B" }
        assertTrue(row.text.toString(), row.text.toString().endsWith("kB"))

        fragment.binding!!.menuClearCache.performClick()
        waitFor { row.text.toString() == "0 B" }
        assertEquals("0 B", row.text.toString())
        val dialog = fragment.cleanCacheDialog!!.requireDialog().window!!.decorView
        assertTrue(visibleTexts(dialog).toString(), visibleTexts(dialog).contains("Cache cleared"))
        assertTrue(!shared.exists())
    }

    @Test
    fun theReadCounterCountsTheNewsRead() {
        val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))
        runBlocking {
            for (id in 801L..803L) {
                repository.saveNews(Gson().fromJson("""{"news_id":$id,"title":"Story $id","publish_time":$id}""", News::class.java))
            }
            // What the news detail does when a news is opened.
            repository.markReadNews(801L)
            repository.markReadNews(802L)
        }
        val (_, fragment) = openMeTab()
        val counter = fragment.binding!!.countText
        waitFor { counter.text.toString() == "2" }
        assertEquals("2", counter.text.toString())

        runBlocking { repository.markReadNews(803L) }
        waitFor { counter.text.toString() == "3" }
        assertEquals("3", counter.text.toString())
    }

    /** Taps the list's row at [position] and opens the news detail it starts from [host], which marks the news read. */
    private fun read(list: RecyclerView, position: Int, host: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        screens += Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    @Test
    fun aNewsReadOfflineAndFromForYouIsCountedAndListedOnce() {
        val main = openHome().get()
        val foryou = { main.newsFragment.childFragmentManager.fragments.filterIsInstance<ForyouFragment>().first() }
        waitFor { foryou().newsAdapter!!.currentList.any { it is NewsModel.ForyouNewsItem } }
        // Me → Offline News → Download, and the first downloaded news is read offline.
        main.findViewById<View>(R.id.navigation_me).performClick()
        main.meFragment.binding!!.menuOfflineNews.performClick()
        val offline = Robolectric.buildActivity(OfflineNewsActivity::class.java, shadowOf(main).nextStartedActivity).also { screens += it }.setup().get()
        offline.binding.btnDownload.performClick()
        waitFor { offline.adapter!!.currentList.isNotEmpty() }
        val first = (offline.adapter!!.currentList[0] as NewsModel.OfflineNewsItem).news
        read(offline.binding.listOfflineNews, 0, offline)
        // For You: the same news again, and another.
        main.findViewById<View>(R.id.navigation_news).performClick()
        val rows = foryou().newsAdapter!!.currentList
        val again = rows.indexOfFirst { it is NewsModel.ForyouNewsItem && it.news.newsId == first.newsId }
        val other = rows.indexOfFirst { it is NewsModel.ForyouNewsItem && it.news.newsId != first.newsId }
        val otherNews = (rows[other] as NewsModel.ForyouNewsItem).news
        val likes = otherNews.likeCount
        read(foryou().binding!!.list, again, main)
        read(foryou().binding!!.list, other, main)
        val otherTitle = otherNews.title

        // Me counts each news read once, and the reading history lists each once.
        main.findViewById<View>(R.id.navigation_me).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        main.meFragment.binding!!.layoutRead.performClick()
        val history = Robolectric.buildActivity(ReadNewsActivity::class.java, shadowOf(main).nextStartedActivity).also { screens += it }.setup().get()
        @Suppress("UNCHECKED_CAST")
        val listed = { (history.binding.rlRead.adapter as PagingDataAdapter<SmallNews, *>).snapshot().items.filterIsInstance<SmallNews.Item>().map { it.news.title } }
        waitFor { listed().containsAll(listOf(first.title, otherTitle)) }
        assertTrue(listed().toString(), listed().containsAll(listOf(first.title, otherTitle)))
        assertEquals(listed().distinct(), listed())
        assertEquals(listed().size.toString(), main.meFragment.binding!!.countText.text.toString())
        // Reading a news leaves its like count on the For You row as it was.
        assertEquals(likes, otherNews.likeCount)
        // The bin icon clears the history, so the counter reads 0 again.
        history.findViewById<View>(R.id.action_right_main_menu).performClick()
        waitFor { main.meFragment.binding!!.countText.text.toString() == "0" }
        assertEquals("0", main.meFragment.binding!!.countText.text.toString())
        // Me → Local: the Local item keeps its name, with nothing refreshing.
        Thread.sleep(350)
        main.findViewById<View>(R.id.navigation_local).performClick()
        assertEquals(main.getString(R.string.App_Home_Local), main.binding.bottomBar.menu.getItem(1).title)
    }

    @Test
    fun onlyCheckForUpdatesSaysTheAppIsTheLatest() {
        val home = openHome()
        val main = home.get()
        val latest = main.getString(R.string.App_Is_Latest_Version)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        // Dark mode on, then off again: each switch starts home anew on Me, with its own version check.
        main.findViewById<View>(R.id.navigation_me).performClick()
        repeat(2) {
            val before = home.get()
            // A finger rests a moment between taps (taps within 300 ms of the wall clock are dropped).
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val switch = before.meFragment.binding!!.menuDayNight.binding.switchButton
            switch.isPressed = true
            switch.performClick()
            waitFor { home.get() !== before && home.get().versionResp != null }
            assertTrue(home.get() !== before)
            assertEquals(null, ShadowToast.getTextOfLatestToast())
        }
        home.get().meFragment.binding!!.menuUpdate.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == latest }
        assertEquals(latest, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun checkForUpdatesOffersTheNewerVersionTheServerHas() {
        val main = openHome().get()
        // The server now has a version above the app's 2.11.2.
        TestBackend.server.setNewestVersion("2.12.0")
        try {
            main.findViewById<View>(R.id.navigation_me).performClick()
            main.meFragment.binding!!.menuUpdate.performClick()
            waitFor { main.updateDialog?.dialog?.isShowing == true }
            val dialog = main.updateDialog?.dialog
            assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), dialog?.isShowing == true)
            val texts = visibleTexts(dialog!!.window!!.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("A new version is available", "2.12.0", "Update now")))
        } finally {
            TestBackend.server.setNewestVersion("2.11.2")
        }
    }
}
