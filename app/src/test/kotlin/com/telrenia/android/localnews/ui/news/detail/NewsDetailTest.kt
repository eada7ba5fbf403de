package com.telrenia.android.localnews.ui.news.detail

import androidx.fragment.app.FragmentActivity
import app.news.api.NewsApiProvider
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Opening a news: a stored feed item opened through NewsDetailNavigator starts NewsDetailActivity
 * with the stored row's auto id and the server news id, and the detail reads it back by that id.
 */
@RunWith(RobolectricTestRunner::class)
class NewsDetailTest {
    @Test
    fun openingAStoredFeedNewsStartsTheDetailWithItsIds() {
        val repo = NewsDetailNavigator.newsRepository
        val stored = runBlocking {
            val item = NewsApiProvider.api.getForYouNews(ForyouNewsReq("", 0, "")).first().data.list!![0]
            item.type = "foryou"
            item.newsType = item.mediaId.toString()
            repo.saveNews(item)
            repo.getNewsByPrecise(item.newsId, item.type, item.newsType)!!
        }
        assertTrue(stored.id > 0)

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NewsDetailNavigator.openFromNews(host, stored)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(stored.id, intent.getLongExtra("intent_key_news_auto_id", 0L))
        assertEquals(stored.newsId, intent.getLongExtra("intent_key_news_id", 0L))
        assertEquals("Foryou", intent.getStringExtra("INTENT_KEY_UP_EVENT_FROM"))
        // The detail screen reads the news back from the local DB by that auto id.
        assertEquals(stored.title, runBlocking { repo.getNewsById(stored.id) }!!.title)
    }
}
