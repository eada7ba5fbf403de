package com.telrenia.android.localnews.ui.me.read

import android.os.Looper
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.news.repository.DbNewsRepository
import com.google.gson.Gson
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.SmallNews
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 40: the reading history lists the news marked read in the local DB, newest first, and no others. */
@RunWith(RobolectricTestRunner::class)
class ReadingHistoryTest {
    @Test
    fun readNewsAreListedNewestFirst() {
        val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))
        runBlocking {
            listOf(701L to "Old read story", 702L to "Unread story", 703L to "New read story").forEach { (id, title) ->
                repository.saveNews(Gson().fromJson("""{"news_id":$id,"title":"$title","publish_time":$id}""", News::class.java))
            }
            // What the news detail does when a news is opened (MarkReadNewsCoroutine).
            repository.markReadNews(701L)
            repository.markReadNews(703L)
        }

        val activity = Robolectric.buildActivity(ReadNewsActivity::class.java).setup().get()
        val list: RecyclerView = activity.findViewById(com.telrenia.android.localnews.en.R.id.rl_read)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as PagingDataAdapter<SmallNews, *>
        var shown = emptyList<String>()
        repeat(60) {
            if (shown.isEmpty()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                shown = adapter.snapshot().items.filterIsInstance<SmallNews.Item>().map { it.news.title }
            }
        }
        assertEquals(listOf("New read story", "Old read story"), shown)
    }
}
