/*
 * Drives the home feed fragments (For You, headlines, two category tabs, follow, local) inside
 * bare AppCompatActivity hosts under Robolectric. It checks which news ids their adapters list
 * after loading, paging, pulling to refresh and changing city. Each test builds its host through
 * host, which records the controller in screens. clearDatabase then closes those screens and
 * empties the shared Room database, so no test sees another's rows or handlers. Asynchronous loads
 * are awaited with waitFor, which polls a condition while advancing the main looper. pull fires
 * the SwipeRefreshLayout listener directly, as a user's drag would.
 */
package app.home

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed2.FollowFragment
import app.home.news.ForyouFragment
import app.home.news.NewsFeedFragment
import app.home.news.PreferenceFragment
import app.lifecycle.ActivityLifecycleTracker
import app.location2.CityLocator
import app.news.holder.NewsListHolder
import app.news.holder.TopicViewHolder
import app.utils.NewsViewUtils
import com.google.gson.Gson
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.topic.TopicActivity
import eventbus.EventBusHolder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import push.PushNotifyTask
import qe.LocalNewsFragment
import viewmodel.updateMediaFollow

/** Jobs 8-12 and 23: the home feeds and the Local tab load the stand-in's news, refresh and page. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedsTest {
    /**
     * Every activity controller a test builds, so clearDatabase can pause, stop and destroy each
     * one. JUnit builds a new instance of the class per test, so the list starts empty each time.
     * followTabWithNothingFollowedRecommendsMedia takes its last entry to send the host into the
     * background.
     */
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * The database outlives the test (one instance per run): leave it empty for the next class.
     * The screens close first, so their loads and event handlers do not run on into the next test.
     */
    @After
    fun clearDatabase() {
        // Screens are closed in lifecycle order, pause then stop then destroy, before any table is
        // cleared.
        screens.forEach { it.pause().stop().destroy() }
        val db = NewsDb.getInstance(NewsApplication.helper.getApplication())
        // Room does not allow clearAllTables on the main thread, which under Robolectric is the
        // test's own thread, so it runs on a separate thread. join makes teardown wait until the
        // tables are empty.
        Thread { db.clearAllTables() }.apply { start(); join() }
    }

    /**
     * Sets up a plain AppCompatActivity and adds each fragment to android.R.id.content in its own
     * transaction. With no fragments it returns an empty host, which the follow tests fill after
     * seeding the database.
     */
    private fun host(vararg fragments: Fragment): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { screens += it }
        // The theme goes on before setup, because setup runs onCreate and the fragments inflate
        // their views under it.
        controller.get().setTheme(R.style.Theme_LocalNews)
        val activity = controller.setup().get()
        fragments.forEach {
            // commitNow adds the fragment synchronously, so its view and binding exist by the time
            // host returns.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        }
        return activity
    }

    /**
     * Polls up to 80 times. Each failed check sleeps 100 ms of real time for background threads,
     * then runs 100 ms of the main looper, so a wait tops out near 16 s. It never fails on
     * timeout; the assertions after each call are what report a failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(80) {
            if (!condition()) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
        }
        // A final idle runs whatever the last check left posted on the main looper before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What a user's pull on the spinner does. */
    private fun pull(layout: SwipeRefreshLayout) {
        // SwipeRefreshLayout keeps its listener in the private field mListener, with no getter.
        // Calling onRefresh reaches the fragment's refresh handler, which setRefreshing(true)
        // alone would not.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Lists only the news of the For You rows, in adapter order, leaving out the header, the topic
     * card and other non-news rows.
     */
    private fun foryouNews(f: ForyouFragment) =
        f.newsAdapter!!.currentList.filterIsInstance<NewsModel.ForyouNewsItem>().map { it.news }

    @Test
    fun forYouShowsItsNewsOnceWithTopicAndCarouselRefreshesAndPages() {
        val fragment = ForyouFragment()
        val activity = host(fragment)
        // The test waits for the spinner to stop as well, so the first load cannot finish in the
        // middle of the scroll below.
        waitFor { foryouNews(fragment).size >= 10 && !fragment.binding!!.swipeRefresh.isRefreshing }
        // The first page: 10 of the stand-in's 36, in its order, each once.
        assertEquals((1001L..1010L).toList(), foryouNews(fragment).take(10).map { it.newsId })
        // Scrolling to the end adds the next page.
        fragment.binding!!.list.scrollToPosition(fragment.newsAdapter!!.itemCount - 1)
        // Scrolling to the last row asks for the next page, which appends 1011 to 1020 after the
        // first ten.
        waitFor { foryouNews(fragment).size >= 20 }
        assertEquals((1001L..1020L).toList(), foryouNews(fragment).map { it.newsId })
        // A reader who scrolls on slowly (10 s a page) reaches the last page, and nothing repeats.
        repeat(3) {
            // lastPromptTime is zeroed before each scroll, as it is again after the pull below.
            NewsViewUtils.lastPromptTime = 0L
            val shown = foryouNews(fragment).size
            fragment.binding!!.list.scrollToPosition(fragment.newsAdapter!!.itemCount - 1)
            // Each round notes the count first and waits for it to grow. waitFor does not fail, so
            // only the assertion after the loop checks that 1001 to 1038 arrived in order.
            waitFor { foryouNews(fragment).size > shown }
        }
        // 38 ids in one run: any duplicate or skipped page would shift or lengthen this list.
        assertEquals((1001L..1038L).toList(), foryouNews(fragment).map { it.newsId })
        val list = fragment.newsAdapter!!.currentList
        // The raw list also holds non-news rows: a ForyouHeaderItem leads it, and a
        // ForyouTopicItem sits among the news.
        assertTrue(list.first() is NewsModel.ForyouHeaderItem)
        val topicIndex = list.indexOfFirst { it is NewsModel.ForyouTopicItem }
        assertTrue(topicIndex >= 0)

        // Tapping the topic card opens the topic screen, which shows the topic's news.
        fragment.binding!!.list.scrollToPosition(topicIndex)
        // Idling lets the RecyclerView lay out the row it scrolled to, so
        // findViewHolderForAdapterPosition finds a holder.
        shadowOf(Looper.getMainLooper()).idle()
        val holder = fragment.binding!!.list.findViewHolderForAdapterPosition(topicIndex) as TopicViewHolder
        holder.binding.textSwitcher.performClick()
        // Robolectric records the started intent without opening the screen, so the test builds
        // TopicActivity itself from that intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, intent.component!!.className)
        // The topic screen joins screens, so clearDatabase closes it too.
        val topic = Robolectric.buildActivity(TopicActivity::class.java, intent).also { screens += it }.setup().get()
        waitFor { topic.adapter!!.currentList.any { it is NewsModel.TopicNewsItem } }
        val row = topic.adapter!!.currentList.indexOfFirst { it is NewsModel.TopicNewsItem }
        assertTrue(row >= 0)
        // A tap on a row opens the detail of its stored news.
        shadowOf(Looper.getMainLooper()).idle()
        topic.binding.rvTopicNews.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // 0 is the default for a missing extra; a positive value means the row passed its news's
        // stored id.
        assertTrue(shadowOf(topic).nextStartedActivity.getLongExtra("intent_key_news_auto_id", 0L) > 0)

        // Back at the top, a pull reloads the first page and ends as the tab icon's refresh does, with the carousel filled.
        var ended = 0
        // ended is a local counter captured by the handler, which runs on the main dispatcher. It
        // is reset before the later refresh.
        EventBusHolder.get()?.subscribe(activity, RefreshEndEvent::class.java.name, Dispatchers.Main.immediate) { _: RefreshEndEvent -> ended++ }
        fragment.binding!!.list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        pull(fragment.binding!!.swipeRefresh)
        // A size below 20 tells the pull's reload apart from the two pages still listed before it.
        waitFor { ended > 0 && !fragment.binding!!.swipeRefresh.isRefreshing && foryouNews(fragment).size < 20 }
        assertEquals((1001L..1010L).toList(), foryouNews(fragment).map { it.newsId })
        // Exactly one end event per pull.
        assertEquals(1, ended)
        // Position 0 is the header row. Its NewsListHolder's inner adapter is the carousel, which
        // holds 9 items after the pull.
        assertEquals(9, (fragment.binding!!.list.findViewHolderForAdapterPosition(0) as NewsListHolder).adapter!!.itemCount)
        // Scrolling down after the pull brings page 2 again.
        NewsViewUtils.lastPromptTime = 0L
        fragment.binding!!.list.scrollToPosition(fragment.newsAdapter!!.itemCount - 1)
        waitFor { foryouNews(fragment).size >= 20 }
        assertEquals((1001L..1020L).toList(), foryouNews(fragment).map { it.newsId })

        // The bottom tab icon refreshes the tab through requestRefresh and is told when it ends.
        ended = 0
        // This refresh is awaited through the fragment's refreshing flag, not through the spinner.
        fragment.requestRefresh()
        waitFor { ended > 0 && !fragment.refreshing }
        assertFalse(fragment.binding!!.swipeRefresh.isRefreshing)
        assertEquals(1001L, foryouNews(fragment).first().newsId)
    }

    @Test
    fun headlinesShowTheNewestNewsAndRefreshOnPull() {
        val fragment = NewsFeedFragment()
        host(fragment)
        // Only HeadlinesNewsItem rows count, in adapter order.
        val titles = { fragment.adapter.currentList.filterIsInstance<NewsModel.HeadlinesNewsItem>().map { it.news.newsId } }
        waitFor { titles().isNotEmpty() && !fragment.binding!!.swipeRefresh.isRefreshing }
        // The stand-in's newest news with hot_flag, newest first.
        val expected = listOf(1001L, 1005L, 1009L, 1013L, 1017L, 1021L, 1025L, 1029L, 1033L)
        assertEquals(expected, titles())
        pull(fragment.binding!!.swipeRefresh)
        // Idling right after the pull lets the refresh start, so the next check cannot pass on the
        // state from before the pull.
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { !fragment.binding!!.swipeRefresh.isRefreshing && titles().isNotEmpty() }
        assertFalse(fragment.binding!!.swipeRefresh.isRefreshing)
        // The same ids after the pull: the reload replaces the list instead of appending to it.
        assertEquals(expected, titles())
    }

    @Test
    fun twoCategoryTabsShowTheirOwnNews() {
        // The category is set in apply, before host adds the fragment and its view is created.
        val sports = PreferenceFragment().apply { newsCategory = NewsCategory(4, 1, "Tech") }
        val health = PreferenceFragment().apply { newsCategory = NewsCategory(6, 1, "Health") }
        // Both fragments share one container in one host, so their loads run side by side and each
        // list must hold only its own ids.
        host(sports, health)
        val items = { f: PreferenceFragment -> f.adapter!!.currentList.filterIsInstance<NewsModel.PreferenceNewsItem>().map { it.news } }
        waitFor { items(sports).isNotEmpty() && items(health).isNotEmpty() }
        assertEquals(listOf(1013L, 1014L, 1015L, 1016L, 1032L), items(sports).map { it.newsId })
        assertEquals(listOf(1021L, 1022L, 1023L, 1024L, 1034L), items(health).map { it.newsId })
    }

    @Test
    fun followTabShowsTheFollowedMediasNewsWithTheirHeader() {
        val fragment = FollowFragment()
        // The host starts empty, so the followed media are stored before FollowFragment is added.
        val activity = host()
        val viewModel = ViewModelProvider(activity)[NewsViewModel::class.java]
        // runBlocking waits for the inserts and follow updates to finish before the fragment reads
        // anything.
        runBlocking {
            // Gson builds each NewsMedia from JSON holding only media_id and name.
            val medias = listOf(101, 103).map { Gson().fromJson("""{"media_id":$it,"name":"M$it"}""", NewsMedia::class.java) }
            viewModel.dbRepository.db.newsMediaDao().insertNewsMedias(medias)
            viewModel.dbRepository.updateMediaFollow(101, 0, 0)
            viewModel.dbRepository.updateMediaFollow(103, 0, 0)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val news = { fragment.adapter.currentList.filterIsInstance<NewsModel.FollowNewsItem>().map { it.news } }
        waitFor { news().isNotEmpty() && !fragment.isLoading }
        // Media 101 and 103 have 8 news in the stand-in; the first page holds them all.
        assertEquals(listOf(1001L, 1002L, 1005L, 1006L, 1008L, 1029L, 1030L, 1036L), news().map { it.newsId }.sorted())
        val header = fragment.adapter.currentList.first() as NewsModel.FollowMediaItem
        // The first row is the FollowMediaItem header, whose num counts the two followed media.
        assertEquals(2, header.num)
    }

    @Test
    fun followTabWithNothingFollowedRecommendsMedia() {
        val activity = host()
        val viewModel = ViewModelProvider(activity)[NewsViewModel::class.java]
        runBlocking {
            // Both media carry category_recommend 1, and none is followed, so the tab starts with
            // its empty view and its recommendations.
            val medias = listOf(101, 103).map { Gson().fromJson("""{"media_id":$it,"name":"M$it","category_recommend":1}""", NewsMedia::class.java) }
            viewModel.dbRepository.db.newsMediaDao().insertNewsMedias(medias)
        }
        val fragment = FollowFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The recommendation list is the empty view's extra, a RecyclerView. The count falls back
        // to 0 while that view or its adapter is absent.
        val recommended = { ((fragment.noContentView?.extra as androidx.recyclerview.widget.RecyclerView?)?.adapter?.itemCount ?: 0) }
        waitFor { recommended() == 2 }
        assertEquals(2, recommended())
        // Followed elsewhere (Discover, search) while the tab is out of sight: back on it, their news show in place of the empty view.
        val screen = screens.last().pause().stop()
        runBlocking { listOf(101, 103).forEach { viewModel.dbRepository.updateMediaFollow(it, 0, 0) } }
        // The follows are awaited on followNewsLiveData before restart, so the resumed tab finds
        // the data already there.
        waitFor { viewModel.followNewsLiveData.value != null }
        screen.restart().resume()
        val news = { fragment.adapter.currentList.filterIsInstance<NewsModel.FollowNewsItem>().map { it.news.newsId }.sorted() }
        // isShown also needs every parent visible, so it confirms the list replaced the empty view
        // on screen.
        waitFor { news().size == 8 && !fragment.isLoading && fragment.binding!!.list.isShown }
        assertEquals(listOf(1001L, 1002L, 1005L, 1006L, 1008L, 1029L, 1030L, 1036L), news())
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(fragment.binding!!.list.visibility, fragment.noContentView!!.image.visibility))
    }

    @Test
    fun localTabShowsWeatherAndTheCitysNewsThenAnotherCity() {
        // Portland is saved before the fragment is created, so its first load is for that city.
        CityLocator.saveLocation(true, "Portland", "Portland", "Oregon", "Oregon", -122.67, 45.52)
        val fragment = LocalNewsFragment()
        val activity = host(fragment)
        val news = { fragment.newsAdapter!!.currentList.filterIsInstance<NewsModel.LocalNewsItem>().map { it.news.newsId } }
        val portland = listOf(1003L, 1004L, 1007L, 1010L, 1018L, 1021L, 1026L, 1031L, 1032L)
        waitFor { news() == portland }
        assertEquals(portland, news())
        // The weather header gets its own wait, apart from the news rows.
        waitFor { fragment.newsAdapter!!.currentList.first() is NewsModel.WeatherHeaderItem }
        assertTrue(fragment.newsAdapter!!.currentList.first() is NewsModel.WeatherHeaderItem)

        // Away from the app, a push stores its own copy of news this tab lists; a pull still lists each once.
        ActivityLifecycleTracker.isForeground = false
        PushNotifyTask.run()
        val manager = shadowOf(activity.getSystemService(NotificationManager::class.java))
        waitFor { manager.allNotifications.isNotEmpty() }
        // The list instance before the pull. Waiting for a different instance shows the adapter
        // received the refreshed list.
        val before = fragment.newsAdapter!!.currentList
        pull(fragment.binding!!.swipeRefresh)
        waitFor { fragment.newsAdapter!!.currentList !== before && !fragment.binding!!.swipeRefresh.isRefreshing }
        assertEquals(portland, news())

        CityLocator.saveLocation(true, "Fairview", "Fairview", "Oregon", "Oregon", -122.43, 45.54)
        // The LocationEvent post tells the tab that the saved city changed. The list is then
        // awaited until it equals Fairview's eight ids.
        EventBusHolder.get()?.post(LocationEvent::class.java.name, LocationEvent(0))
        val fairview = listOf(1005L, 1008L, 1011L, 1017L, 1024L, 1029L, 1033L, 1035L)
        waitFor { news() == fairview }
        assertEquals(fairview, news())

        // A city without local news shows none; the empty view says so and offers to change location.
        CityLocator.saveLocation(true, "Seattle", "Seattle", "Washington", "Washington", -122.33, 47.61)
        EventBusHolder.get()?.post(LocationEvent::class.java.name, LocationEvent(0))
        // For Seattle the wait is on noNetworkView, which here acts as the empty view.
        waitFor { fragment.noNetworkView?.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.binding!!.list.visibility)
        val empty = fragment.noNetworkView!!.binding
        assertEquals(View.VISIBLE, empty.root.visibility)
        assertEquals(listOf("No local news here yet", "Change location"), listOf(empty.content.text.toString(), empty.viceContent.text.toString()))
        // A tap on the second line, viceContent, starts LocationActivity.
        empty.viceContent.performClick()
        assertEquals(LocationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
