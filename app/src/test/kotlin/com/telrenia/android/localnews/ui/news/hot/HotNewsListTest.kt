package com.telrenia.android.localnews.ui.news.hot

import app.home.NewsViewModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.TopNewsModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 19: the hot/top news screen loads /api/news/v2/getHotNews into its list; a row opens its news. */
@RunWith(RobolectricTestRunner::class)
class HotNewsListTest {
    // The screen submits News today; TopNewsAdapter2 only binds them wrapped in TopNewsModel.
    private fun titleOf(item: Any?): String? = when (item) {
        is News -> item.title
        is TopNewsModel.HottestNews -> item.news.title
        is TopNewsModel.TopNews -> item.news.title
        else -> null
    }

    @Test
    fun showsTheHotNewsFromTheBackend() {
        // For You has stored its first page, the first hot news among it.
        runBlocking { NewsViewModel.ForyouNewsLoader(NewsViewModel()).loadForyouNews(0) }
        val activity = Robolectric.buildActivity(HotNewsActivity::class.java).setup().get()
        val adapter = activity.newsAdapter!!
        repeat(50) {
            if (adapter.itemCount == 0 || activity.binding.refreshLayout.isRefreshing) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        assertFalse(activity.binding.refreshLayout.isRefreshing)
        val titles = adapter.currentList.map { titleOf(it) }
        // The stand-in's nine hot_flag items fit in one page, in the backend's order.
        assertEquals(9, titles.size)
        assertEquals("City council approves new bike lanes on Main Street", titles[0])
        assertEquals("Solar panels go up on the town hall roof", titles[8])
        // A tap on a row opens the detail of its stored news.
        activity.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.getLongExtra("intent_key_news_auto_id", 0L) > 0)
    }
}
