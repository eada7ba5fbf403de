/*
 * Exercises the media search, Discover and the followed-media list after the same media sync the
 * app's start runs, and asserts on texts gathered from shown views. idleUntil interleaves sleeps
 * with draining the main looper, so background loads and the UI updates they post both advance.
 * Rows are found by their visible words rather than by position, because adapters can order or
 * rebind rows. Follow changes are checked on screen and again through the API, and in Discover
 * also on a Me fragment kept open in another activity.
 */
package com.telrenia.android.localnews.ui.settings.discovery

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.home.MeFragment
import app.media.NewsMediaRequestTask
import app.news.api.NewsApiProvider
import app.search.SearchMediasFragment
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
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

/** Jobs 27, 29 and 30: the media search, Discover and the followed media, on the synced media table. */
@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {
    /**
     * Never fails on its own. After at most 80 rounds of 100 ms (about 8 s) it returns, and the
     * assertion after it reports the failure. Once the condition holds, the remaining rounds only
     * evaluate it.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(80) {
            if (!condition()) {
                Thread.sleep(100)
                // Runs the tasks posted to the main looper, where results reach the views.
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    /** What the main screen starts once the splash has run (first_interact_booted). */
    private fun syncMediaAsTheAppStartDoes() {
        MMKV.defaultMMKV().encode("first_interact_booted", true)
        // Resetting the time to 0 means the wait below can end only once this sync writes a new
        // time.
        MMKV.defaultMMKV().encode("key_media_fresh_time", 0L)
        NewsMediaRequestTask.run()
        idleUntil { MMKV.defaultMMKV().decodeLong("key_media_fresh_time") != 0L }
    }

    /** A user's tap: NewsViewUtils.isRapidRepeatTap drops taps within 300 ms of the last one. */
    private fun tap(view: View) {
        // 350 ms is past the 300 ms window, so consecutive taps in a test are never dropped.
        Thread.sleep(350)
        view.performClick()
    }

    /**
     * Depth-first over shown views only, so hidden labels are left out and the result keeps screen
     * order; the exact-list assertions below rely on both.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches only the rows currently attached to the list, and throws NoSuchElementException if
     * none shows the text.
     */
    private fun rowWith(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    @Test
    fun searchListsMatchingNewsAndMedia() {
        syncMediaAsTheAppStartDoes()
        val intent = Intent(NewsApplication.INSTANCE, SearchActivity::class.java).putExtra("INTENT_KEY_FROM", 1)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        search.binding.etKey.setText("Harbor")
        // Acts like the keyboard's search key, which starts the query.
        search.binding.etKey.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        idleUntil { (search.newsViewModel.newsResult.value?.news?.size ?: 0) > 0 }
        assertEquals(3, search.newsViewModel.newsResult.value!!.news.size)

        // Moving the pager to page 1 creates the media fragment, so medias looks it up on every
        // poll rather than once.
        search.binding.pagerResult.currentItem = 1
        val medias = { search.supportFragmentManager.fragments.filterIsInstance<SearchMediasFragment>().firstOrNull() }
        idleUntil { (medias()?.mediaAdapter?.itemCount ?: 0) > 0 }
        // snapshot() lists the items loaded so far, so the assertion also rules out extra matches.
        assertEquals(listOf("Harbor Gazette"), medias()!!.mediaAdapter.snapshot().items.map { it.mediaName })

        // A word nothing matches: the news tab shows its empty view.
        search.binding.pagerResult.currentItem = 0
        search.binding.etKey.setText("Zebra")
        search.binding.etKey.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        idleUntil { search.newsViewModel.newsResult.value?.news?.isEmpty() == true }
        // An empty result switches the news tab to its empty view, which shows searchInputView.
        idleUntil { search.supportFragmentManager.fragments.filterIsInstance<app.search.SearchNewsFragment>().first().searchInputView?.isShown == true }
        assertTrue(search.supportFragmentManager.fragments.filterIsInstance<app.search.SearchNewsFragment>().first().searchInputView!!.isShown)
    }

    @Test
    fun discoverListsTheMediaOfTwoCategoriesAndFollowsOne() {
        // Me is open behind Discover.
        val me = MeFragment()
        // commitNow attaches MeFragment at once, so it is live and can react to the follow made
        // later in Discover.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        syncMediaAsTheAppStartDoes()
        val activity = Robolectric.buildActivity(DiscoveryMediaActivity::class.java).setup().get()
        // Looked up on each call, since the assertions poll it as rows change.
        val media = { activity.findViewById<RecyclerView>(R.id.rv_media_list) }
        // Top categories come highest order_num first, and the first is selected.
        idleUntil { "Weekend Table" in texts(media()) }
        // An exact list, so no other media of the selected category may be shown.
        assertEquals(listOf("Food", "Weekend Table", "Follow"), texts(media()))

        val categories = activity.findViewById<RecyclerView>(R.id.rv_category)
        tap(rowWith(categories, "News"))
        idleUntil { "Riverside Daily" in texts(media()) }
        assertTrue(texts(media()).containsAll(listOf("Local", "Riverside Daily", "Harbor Gazette", "Politics", "Valley Courier")))
        tap(rowWith(categories, "Sports and Tech"))
        idleUntil { "Metro Sports Wire" in texts(media()) }
        assertTrue(texts(media()).containsAll(listOf("Metro Sports Wire", "Tech Street Journal")))

        // The tap goes to the follow button inside the row, not to the row itself.
        tap(rowWith(media(), "Metro Sports Wire").findViewById<View>(R.id.tv_follow))
        idleUntil { "Following" in texts(rowWith(media(), "Metro Sports Wire")) }
        assertTrue("Following" in texts(rowWith(media(), "Metro Sports Wire")))
        // Reads only page 1 with 20 items, so a follow beyond the first 20 would not be seen.
        val followed = { runBlocking { NewsApiProvider.api.getFollowedMedia(PageReq(1, 20)).data.list!!.map { it.mediaId } } }
        idleUntil { 104 in followed() }
        assertTrue(104 in followed())
        // Me's Following counter reads the stand-in's count.
        idleUntil { me.binding!!.followNum.text.toString() == "${followed().size}" }
        assertEquals("${followed().size}", me.binding!!.followNum.text.toString())
    }

    @Test
    fun followedListsTheFollowedMediaAndUnfollowingChangesTheRow() {
        // Followed elsewhere: the sync's /api/user/followList brings the follow into the media table.
        runBlocking { NewsApiProvider.api.followMedia(FollowMediaReq(106)).first() }
        syncMediaAsTheAppStartDoes()
        val intent = Intent(NewsApplication.INSTANCE, FollowedMediaActivity::class.java).putExtra("intent_param_arg", "Me")
        val activity = Robolectric.buildActivity(FollowedMediaActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rl_follow)
        idleUntil { "Green Fields Weekly" in texts(list) }
        assertTrue(texts(list).containsAll(listOf("Life", "Green Fields Weekly", "Following")))

        tap(rowWith(list, "Green Fields Weekly").findViewById<View>(R.id.follow_button))
        idleUntil { "Follow" in texts(rowWith(list, "Green Fields Weekly")) }
        // Exact texts: the row stays in the list after the unfollow, with its button reading
        // Follow again.
        assertEquals(listOf("Green Fields Weekly", "Follow"), texts(rowWith(list, "Green Fields Weekly")))

        // Opened again with nothing followed: the empty view, whose action leads to Discover.
        val again = Robolectric.buildActivity(FollowedMediaActivity::class.java, intent).setup().get()
        // binding2 is null until the empty view is inflated, hence the null-safe poll.
        idleUntil { again.binding2?.isShown == true }
        assertEquals(listOf("Followed sources", "Nothing here yet", "Discover sources to follow"), texts(again.window.decorView))
        tap(again.binding2!!.binding.viceContent)
        // Robolectric records started intents instead of launching them, so the test checks the
        // next intent's target class.
        assertEquals(DiscoveryMediaActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
