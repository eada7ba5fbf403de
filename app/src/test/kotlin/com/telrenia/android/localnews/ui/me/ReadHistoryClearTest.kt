package com.telrenia.android.localnews.ui.me

import android.view.View
import app.news.repository.DbNewsRepository
import com.google.gson.Gson
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 40: clearing the reading history leaves the screen on its empty view, and nothing is marked read. */
@RunWith(RobolectricTestRunner::class)
class ReadHistoryClearTest {
    @Test
    fun clearShowsTheEmptyView() {
        val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))
        runBlocking {
            listOf(801L to "First read story", 802L to "Second read story").forEach { (id, title) ->
                repository.saveNews(Gson().fromJson("""{"news_id":$id,"title":"$title","publish_time":$id}""", News::class.java))
                repository.markReadNews(id)
            }
        }
        val activity = Robolectric.buildActivity(ReadNewsActivity::class.java).setup().get()
        val list = activity.binding.rlRead
        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, list.adapter!!.itemCount)

        // The bin icon in the title bar.
        activity.findViewById<View>(com.telrenia.android.localnews.en.R.id.action_right_main_menu).performClick()
        waitFor { list.adapter!!.itemCount == 0 && list.visibility == View.GONE }

        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.GONE, list.visibility)
        assertTrue(visibleTexts(activity.window.decorView).toString(), visibleTexts(activity.window.decorView).contains("Read other news"))
        assertTrue(runBlocking(Dispatchers.IO) { repository.db.newsDao().getReadNewsList() }.isEmpty())
    }
}
