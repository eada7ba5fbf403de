/*
 * Drives the app under Robolectric from the splash screen through home's For You list and a news
 * detail to the media page, then checks the media page against backend data read through
 * NewsApiProvider.api. Each screen is built from the intent the previous screen started, so every
 * step needs the click before it to have started that activity. Waits go through idleUntil, which
 * drains the main looper, visible words are read with texts, and the follow state on the backend
 * is read with followed. The other two tests open the media page directly for media 104 and check
 * a pull-to-refresh and a paging mediator refresh.
 */
package com.telrenia.android.localnews.ui.news.media

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.home.news.ForyouFragment
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.network.req.PageReq
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CompletableFuture

/** Job 28: the media page, opened from a news' source name, shows the media's header and each of its news once, and its follow button reaches the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MediaPageTest {
    /**
     * Runs 80 rounds; in each round where the condition is false it sleeps 100 ms and drains the
     * main looper, so it waits about 8 s at most. It never fails by itself, so the assert that
     * follows it reports a timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(80) {
            if (!condition()) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    /**
     * Collects the text of every shown TextView below the view, depth first. A view that is not
     * shown drops its whole subtree, so words in gone layouts never match. Buttons are TextViews,
     * so labels such as Follow are included.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads only page 1 at 20 per page, so the Following counter comparisons below hold only while
     * at most 20 media are followed.
     */
    private fun followed() = runBlocking { NewsApiProvider.api.getFollowedMedia(PageReq(1, 20)).data.list!!.map { it.mediaId } }

    @Test
    fun showsTheMediaWithItsNewsAndFollowsIt() {
        // Home as the launcher reaches it: For You stores its first page.
        MMKV.defaultMMKV().encode("boot_time", 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peekNextStartedActivity leaves the intent queued, so the next line can still consume it
        // with nextStartedActivity to build MainActivity.
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Both lambdas look up the fragment and its list again on each call, so each poll sees the
        // current list rather than one captured before loading ended.
        val foryou = { main.newsFragment.childFragmentManager.fragments.filterIsInstance<ForyouFragment>().first() }
        val rows = { foryou().newsAdapter!!.currentList }
        idleUntil { rows().any { it is NewsModel.ForyouNewsItem } }
        // A Metro Sports Wire row opens its news, and the source name there opens the media page.
        val row = rows().indexOfFirst { it is NewsModel.ForyouNewsItem && it.news.mediaName == "Metro Sports Wire" }
        // Scrolling and then idling lays the row out. findViewHolderForAdapterPosition returns
        // null for a row that has not been laid out, which would make the !! throw.
        foryou().binding!!.list.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idle()
        foryou().binding!!.list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The detail screen is built from the intent that the row click started on main.
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { detail.findViewById<View>(R.id.source_name)?.isShown == true }
        detail.findViewById<View>(R.id.source_name).performClick()
        val activity = Robolectric.buildActivity(MediaDetailActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val root = activity.window.decorView
        // Waiting for the address means media_info has reached the header before the header assert
        // runs.
        idleUntil { "desk@media.example" in texts(root) }
        // The header from /api/news/newsMediaPage's media_info.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Metro Sports Wire", "Follow", "desk@media.example")))
        // The media's news from the same page, stored on a fresh install.
        idleUntil { "Springfield Hawks win the regional final" in texts(root) }
        assertTrue(texts(root).toString(), "Springfield Hawks win the regional final" in texts(root))
        // Each news once, though For You stored the Hawks news (1009) as well as this page.
        val news = { (activity.findViewById<RecyclerView>(R.id.rv_list).adapter as PagingDataAdapter<*, *>).snapshot().items.filterIsInstance<MediaDetailModel.MediaNewsItem>().map { it.news.newsId } }
        // snapshot().items leaves out placeholders, and only MediaNewsItem rows are counted, so
        // 1031 appears only once its page has loaded.
        idleUntil { 1031L in news() }
        // Any repeated id fails this check: [1009, 1031, 1009] gives [1009, 1031] after
        // distinct().
        assertEquals(news().distinct(), news())
        assertTrue(news().toString(), 1009L in news())

        // The 350 ms pause keeps this tap outside the 300 ms window in which isRapidRepeatTap
        // drops taps, as the tap helper in ChangeCityTest describes.
        Thread.sleep(350)
        activity.findViewById<View>(R.id.lly_follow).performClick()
        // The wait needs both the backend to list media 104 and the button label to change, so the
        // asserts below check a finished round trip.
        idleUntil { 104 in followed() && "Following" in texts(root) }
        assertTrue(104 in followed())
        assertTrue("Following" in texts(root))

        // Me's Following counter reads the stand-in's count after the follow and after an unfollow.
        val following = { main.meFragment.binding!!.followNum.text.toString() }
        Thread.sleep(350)
        // Opening the Me tab shows its counter. The expected value is recomputed from the backend
        // on every poll.
        main.findViewById<View>(R.id.navigation_me).performClick()
        idleUntil { following() == "${followed().size}" }
        assertEquals("${followed().size}", following())
        Thread.sleep(350)
        // A second tap on the same button unfollows. The wait then needs 104 gone from the backend
        // and the counter matching the new size, so the counter is checked after both changes.
        activity.findViewById<View>(R.id.lly_follow).performClick()
        idleUntil { 104 !in followed() && following() == "${followed().size}" }
        assertEquals("${followed().size}", following())
    }

    @Test
    fun pullingTheMediaPageDownReloadsItAndKeepsItOpen() {
        // Opens the media page directly for media 104, with no home screen or detail screen behind
        // it.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), MediaDetailActivity::class.java)
            .putExtra("intent_media", 104).putExtra("intent_media_name", "Metro Sports Wire")
        val activity = Robolectric.buildActivity(MediaDetailActivity::class.java, intent).setup().get()
        val news = { (activity.findViewById<RecyclerView>(R.id.rv_list).adapter as PagingDataAdapter<*, *>).snapshot().items.filterIsInstance<MediaDetailModel.MediaNewsItem>().map { it.news.newsId } }
        idleUntil { 1031L in news() }
        // A pull as SwipeRefreshLayout reports it to its listener.
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The reload replaces the list, so 1031 has to appear again. isFinishing then shows the
        // refresh left the activity open.
        idleUntil { 1031L in news() }
        assertFalse(activity.isFinishing)
        assertTrue(news().toString(), 1031L in news())
    }

    @Test
    fun aRefreshKeepsTheHotCommentOfANewsThePageStored() {
        // The comment on news 1009 is added before the page opens, so the row the page stores for
        // that news can carry it as the hot comment.
        runBlocking { NewsApiProvider.api.addComment(hashMapOf("news_id" to "1009", "content" to "What a final")) }
        val intent = Intent(NewsApplication.INSTANCE, MediaDetailActivity::class.java)
            .putExtra("intent_media", 104).putExtra("intent_media_name", "Metro Sports Wire")
        val activity = Robolectric.buildActivity(MediaDetailActivity::class.java, intent).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_list).adapter as PagingDataAdapter<*, *>
        // The media page's own row of the Hawks news, as the database keeps it (read off the main thread).
        val hotComment = { CompletableFuture.supplyAsync {
            NewsDb.getInstance(NewsApplication.INSTANCE).newsDao().getNewsDetail("follow", 1009L)?.getHotCommentFromJson()?.content
        }.get() }
        // The refresh below starts only after the stored row already carries the comment.
        idleUntil { hotComment() == "What a final" }
        val refreshes = mutableListOf<LoadState>()
        // The listener is added before refresh() so that the Loading state of this refresh is
        // recorded.
        adapter.addLoadStateListener { states -> states.mediator?.refresh?.let { refreshes += it } }
        adapter.refresh()
        // The wait ends once a Loading state has been seen and the latest state is NotLoading. If
        // the refresh ends in Error, the wait runs its full 8 s and the assert checks whatever is
        // stored.
        idleUntil { refreshes.any { it is LoadState.Loading } && refreshes.last() is LoadState.NotLoading }
        assertEquals("What a final", hotComment())
    }
}
