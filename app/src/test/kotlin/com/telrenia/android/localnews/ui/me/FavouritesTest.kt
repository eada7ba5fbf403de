/*
 * Exercises the saved-news screen against the backend: news are saved through the API, the list is
 * opened, and rows are removed through their long-press menus. Results are read back from both the
 * list and the backend, and a Me tab hosted before the list opens is checked for its count. The
 * refresh test saves twenty news and unsaves them all afterwards.
 */
package com.telrenia.android.localnews.ui.me

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialog.FavorNewsMenuDialog
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.FavorNews
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.ui.me.favor.FavorNewsActivity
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
 * Job 39: three saved news are listed; two are removed from their rows' menus and the second
 * removal undone, then it is removed again: the backend forgets both removed news and the open Me
 * tab counts one.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    /**
     * Reads the backend's saved flag for one news; first() takes the flow's first answer, and
     * runBlocking makes the call wait for it.
     */
    private fun favourited(newsId: Long) = runBlocking {
        NewsApiProvider.api.checkCollected(CommonNewsIdReq(newsId)).first().data.isFavor
    }

    @Test
    fun aSavedNewsIsRemovedFromItsMenu() {
        runBlocking {
            // Saved in this order, the list is expected newest first: 1003, 1002, 1001.
            NewsApiProvider.api.collectNews(CommonNewsIdReq(1001)).first()
            NewsApiProvider.api.collectNews(CommonNewsIdReq(1002)).first()
            NewsApiProvider.api.collectNews(CommonNewsIdReq(1003)).first()
        }
        val me = app.home.MeFragment()
        Robolectric.buildActivity(PlainHostActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        val controller = Robolectric.buildActivity(FavorNewsActivity::class.java).setup()
        val activity = controller.get()
        fun items() = activity.adapter!!.currentList.filterIsInstance<FavorNews.Item>().map { it.news.newsId }
        waitFor { items().size == 3 }
        assertEquals(listOf(1003L, 1002L, 1001L), items())

        val list = activity.binding.rlFavor
        fun deleteFirst() {
            // The list is measured and laid out by hand at a fixed 1080 by 1920 so it binds view
            // holders; without a layout pass findViewHolderForAdapterPosition returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // indexOfFirst skips entries that are not news items, so the top news row is pressed
            // whatever sits above it.
            val row = list.findViewHolderForAdapterPosition(activity.adapter!!.currentList.indexOfFirst { it is FavorNews.Item })!!.itemView
            assertTrue(row.performLongClick())
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails if the menu from an earlier removal is still attached, so each
            // removal must close its menu.
            val menu = activity.supportFragmentManager.fragments.filterIsInstance<FavorNewsMenuDialog>().single()
            val menuTexts = visibleTexts((menu as DialogFragment).requireDialog().window!!.decorView)
            assertTrue(menuTexts.toString(), menuTexts.containsAll(listOf("Share", "Delete")))
            menu.requireDialog().findViewById<View>(R.id.menu_delete).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Two removals, the second undone: the first reaches the backend, and Undo hides its bar.
        deleteFirst()
        deleteFirst()
        // Removing 1003 and then 1002 leaves only 1001; Undo brings back 1002 alone, giving 1002,
        // 1001.
        waitFor { items() == listOf(1001L) }
        assertEquals(View.VISIBLE, activity.binding.actionRevoke.visibility)
        activity.binding.actionRevoke.performClick()
        assertEquals(View.GONE, activity.binding.actionRevoke.visibility)
        waitFor { items() == listOf(1002L, 1001L) }
        assertEquals(listOf(1002L, 1001L), items())

        // 1002 is removed again, leaving 1001 with the Undo bar showing for this latest removal.
        deleteFirst()
        waitFor { items().size == 1 }
        assertEquals(listOf(1001L), items())
        assertEquals(View.VISIBLE, activity.binding.actionRevoke.visibility)
        assertTrue(visibleTexts(activity.binding.root).contains("Undo"))
        // The last removal reaches the backend when the screen is left.
        controller.pause().stop()
        // Each poll asks the backend anew; 1003 was sent earlier, and 1001 was never removed and
        // stays saved.
        waitFor { favourited(1002) == 0 }
        assertEquals(0, favourited(1003))
        assertEquals(0, favourited(1002))
        assertEquals(1, favourited(1001))
        // This Me tab was opened before the list screen and not reopened, so its count must change
        // by itself.
        waitFor { me.binding!!.favorNum.text.toString() == "1" }
        assertEquals("1", me.binding!!.favorNum.text.toString())
    }

    @Test
    fun pullingToRefreshAgainBeforeTheListArrivesListsEachSavedNewsOnce() {
        val saved = (1001L..1020L).toList()
        runBlocking { saved.forEach { NewsApiProvider.api.collectNews(CommonNewsIdReq(it)).first() } }
        try {
            val activity = Robolectric.buildActivity(FavorNewsActivity::class.java).setup().get()
            fun items() = activity.adapter!!.currentList.filterIsInstance<FavorNews.Item>().map { it.news.newsId }
            waitFor { !activity.viewModel.isLoading && items().size == 20 }
            // The refresh listener is private to SwipeRefreshLayout, so reflection reads it and
            // the test calls it directly, with no pull gesture.
            val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            val pull = refresh.get(activity.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener
            // Two refreshes back to back start a second load before the first answers; the wait
            // that follows for more than twenty rows runs its full time unless a duplicate
            // appears.
            pull.onRefresh()
            pull.onRefresh()
            // Both loads end with the one page listed once, and no later result adds to it.
            waitFor { items().size > 20 }
            assertEquals(saved.reversed(), items())
        } finally {
            // Runs even when an assertion fails, unsaving all twenty news.
            runBlocking { saved.forEach { NewsApiProvider.api.uncollectNews(CommonNewsIdReq(it)).first() } }
        }
    }
}
