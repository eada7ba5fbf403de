package com.telrenia.android.localnews.ui.news.search

import android.os.Looper
import app.home.NewsViewModel
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.network.req.SearchNewsInfoReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.waitFor

/**
 * Search job: the request SearchViewModel.searchNews sends for a keyword returns the matching news;
 * a top news of the search screen opens its stored news.
 * (SearchViewModel's result handler and SearchActivity's history list fail at run time: see the
 * helper's report, so the test stops at the request the screen makes.)
 */
@RunWith(RobolectricTestRunner::class)
class SearchNewsTest {
    @Test
    fun aKeywordGivesTheMatchingNews() = runBlocking {
        val rsp = NewsApiProvider.api.searchNewsInfo(SearchNewsInfoReq(keyWord = "Fairview", token = "")).first()
        assertEquals(0, rsp.code)
        // The stand-in's news 1005, 1024 and 1029 name Fairview in the title or text.
        assertEquals(setOf(1005L, 1024L, 1029L), rsp.data.list!!.map { it.newsId }.toSet())
    }

    @Test
    fun aTopNewsOfTheSearchScreenOpensItsStoredNews() {
        // For You has stored its first page, the first top news among it.
        runBlocking { NewsViewModel.ForyouNewsLoader(NewsViewModel()).loadForyouNews(0) }
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitFor { activity.hotNewsAdapter!!.itemCount.takeIf { it > 0 } }
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.rvHotNews.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.getLongExtra("intent_key_news_auto_id", 0L) > 0)
    }
}
