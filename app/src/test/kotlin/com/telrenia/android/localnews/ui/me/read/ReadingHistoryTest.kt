/*
 * Checks, under Robolectric, that the reading history screen lists only the news marked read in
 * the local database, newest first, and that clearing it empties the list, shows the empty view
 * and leaves nothing marked read. Each test first seeds the database through store, and only then
 * builds ReadNewsActivity. The list fills from a background paging load and shows only after the
 * main looper runs, so both tests poll before asserting.
 */
package com.telrenia.android.localnews.ui.me.read

import android.os.Looper
import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.news.repository.DbNewsRepository
import com.google.gson.Gson
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.me.visibleTexts
import com.telrenia.android.localnews.ui.me.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 40: the reading history lists the news marked read in the local DB, and clears to its empty view. */
@RunWith(RobolectricTestRunner::class)
class ReadingHistoryTest {
    /**
     * Built on the database that NewsDb.getInstance returns, which both store and the final check
     * in the clear test go through.
     */
    private val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))

    /** Stores the news; those in [read] are marked as the news detail does when one is opened (MarkReadNewsCoroutine). */
    private fun store(news: List<Pair<Long, String>>, read: List<Long>) = runBlocking {
        // publish_time is set to the id, so a larger id is a newer story: 703 sorts before 701 in
        // the expected order.
        news.forEach { (id, title) ->
            repository.saveNews(Gson().fromJson("""{"news_id":$id,"title":"$title","publish_time":$id}""", News::class.java))
        }
        // Marking runs after every save, so each marked id is already stored.
        read.forEach { repository.markReadNews(it) }
    }

    @Test
    fun readNewsAreListedNewestFirst() {
        // 702 is stored but never marked, so it must not be listed.
        store(listOf(701L to "Old read story", 702L to "Unread story", 703L to "New read story"), listOf(701L, 703L))

        val activity = Robolectric.buildActivity(ReadNewsActivity::class.java).setup().get()
        val list: RecyclerView = activity.findViewById(com.telrenia.android.localnews.en.R.id.rl_read)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as PagingDataAdapter<SmallNews, *>
        var shown = emptyList<String>()
        // At most 60 rounds of 50 ms each; once titles are seen, the rest of the rounds do
        // nothing.
        repeat(60) {
            if (shown.isEmpty()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                // The snapshot holds only loaded entries, and filterIsInstance keeps just the Item
                // entries, which carry a news title.
                shown = adapter.snapshot().items.filterIsInstance<SmallNews.Item>().map { it.news.title }
            }
        }
        assertEquals(listOf("New read story", "Old read story"), shown)
    }

    @Test
    fun clearShowsTheEmptyViewAndNothingStaysRead() {
        store(listOf(801L to "First read story", 802L to "Second read story"), listOf(801L, 802L))
        val activity = Robolectric.buildActivity(ReadNewsActivity::class.java).setup().get()
        val list = activity.binding.rlRead
        // Waits for both read news to be shown before the clear is tapped.
        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, list.adapter!!.itemCount)

        // The bin icon in the title bar.
        activity.findViewById<View>(com.telrenia.android.localnews.en.R.id.action_right_main_menu).performClick()
        // Both must hold: the adapter is empty and the list itself is hidden.
        waitFor { list.adapter!!.itemCount == 0 && list.visibility == View.GONE }

        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.GONE, list.visibility)
        assertTrue(visibleTexts(activity.window.decorView).toString(), visibleTexts(activity.window.decorView).contains("Read other news"))
        // The query runs on Dispatchers.IO. An empty result shows the clear unmarked the news in
        // the database, and did not just hide the rows.
        assertTrue(runBlocking(Dispatchers.IO) { repository.db.newsDao().getReadNewsList() }.isEmpty())
    }
}
