package com.telrenia.android.localnews.ui.me

import android.os.Looper
import androidx.core.graphics.ColorUtils
import app.home.MeFragment
import app.news.repository.DbNewsRepository
import com.google.gson.Gson
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.runBlocking
import com.telrenia.android.localnews.widget.MenuItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Job 37: the Me tab names every row and labels its counters, readable in night mode.
 * Job 45: clearing the cache shows the new size on the row.
 * The Read counter counts the news read, and follows a news read while the tab is open.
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
}
