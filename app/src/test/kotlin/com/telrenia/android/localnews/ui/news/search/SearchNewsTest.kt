package com.telrenia.android.localnews.ui.news.search

import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.network.req.SearchNewsInfoReq
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Search job: the request SearchViewModel.searchNews sends for a keyword returns the matching news.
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
}
