package com.telrenia.android.localnews.ui.news.search

import android.os.Looper
import android.view.inputmethod.EditorInfo
import app.home.NewsViewModel
import app.home.news.ForyouFragment
import app.search.SearchNewsFragment
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.SearchNewsInfoReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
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
 * searched from home, a news For You and offline download both stored is listed once; a top news of
 * the search screen opens its stored news.
 * (SearchActivity's history list fails at run time: see the helper's report.)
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
    fun aNewsStoredByForYouAndOfflineIsFoundOnce() {
        // Home as the launcher reaches it: For You stores its first page.
        MMKV.defaultMMKV().encode("boot_time", 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val home = main.newsFragment
        waitFor { home.childFragmentManager.fragments.filterIsInstance<ForyouFragment>().firstOrNull()?.newsAdapter?.currentList?.firstOrNull { it is NewsModel.ForyouNewsItem } }
        // Home's download icon, then Download: offline stores its own copy of For You's news (1005 among them).
        home.binding!!.ivDownload.performClick()
        val offline = Robolectric.buildActivity(OfflineNewsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        offline.binding.btnDownload.performClick()
        waitFor { offline.adapter!!.currentList.firstOrNull() }
        // Home's search for Fairview lists 1005, 1024 and 1029 once each.
        home.binding!!.actionSearch.performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        search.binding.etKey.setText("Fairview")
        search.binding.etKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = { search.supportFragmentManager.fragments.filterIsInstance<SearchNewsFragment>().firstOrNull()?.adapter?.currentList.orEmpty().filterIsInstance<NewsModel.SearchNewsItem>().map { it.news.newsId } }
        waitFor { found().firstOrNull() }
        assertEquals(listOf(1005L, 1024L, 1029L), found().sorted())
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
