/*
 * Shows one category's news in a list that pages on scroll and refreshes on pull. setupViews wires
 * the adapter, the load-more listener and the swipe layout, observes categoryNewsLiveData and
 * queues a first refresh. Every refresh goes through scheduleRefresh, which posts one message to
 * refreshHandler. showNews and insertAdItems put results on screen with ads interleaved,
 * setupListeners reacts to like/share, deleted-comment and not-interested events, and
 * onResume/onPause switch ad visibility.
 */
package app.home.news

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentPreferenceNewsBinding
import app.feed2.ClickRouter
import app.home.NewsViewModel
import app.menu.NoNetworkView
import app.news.adapter.LoadMoreScrollListener
import app.news.adapter.NewsAdapter
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.NewsCategory
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observers.BaseBindingFragment
import observers.LiveDataObserver
import java.util.LinkedList
import app.utils.UpEventUtils

/**
 * Category feed (home tabs 3 and up): the news of one preference category from
 * /api/news/preferenceNews, paged by pageIndex, refreshed by pull, tab icon or retry.
 */
class PreferenceFragment : BaseBindingFragment<FragmentPreferenceNewsBinding>() {
    companion object {
        const val NO_VALUE = 0
    }

    /** Each category tab keeps its own view model, so its news and paging stay apart from the other tabs'. */
    val viewModel: NewsViewModel by viewModels()

    @JvmField
    var newsCategory: NewsCategory? = null

    @JvmField
    var adapter: NewsAdapter? = null

    @JvmField
    var loadingView: NoNetworkView? = null

    @JvmField
    var emptyView: View? = null

    @JvmField
    var isLoading = false

    /**
     * Starts at 1; the load-more listener asks for the page after this one.
     */
    @JvmField
    var pageIndex = 1

    @JvmField
    var exposureTracker: LoadMoreScrollListener? = null

    /**
     * Holds one entry per scheduleRefresh call; entries pile up even when several calls share a
     * single handler message.
     */
    @JvmField
    val pendingRefreshes = LinkedList<Int>()

    /**
     * Built on the main looper, so the callback runs on the main thread whichever thread calls
     * scheduleRefresh.
     */
    @JvmField
    val refreshHandler = Handler(Looper.getMainLooper(), NewsRefreshCallback(this))

    override fun createBinding(): FragmentPreferenceNewsBinding =
        FragmentPreferenceNewsBinding.inflate(layoutInflater)

    override fun setupViews() {
        // Only News rows open details, with the category id as -1 when no category is set; the
        // second callback ignores its events.
        adapter = NewsAdapter(requireContext(), { _, data, _ ->
            if (data is News) {
                data.isRead = 1
                NewsDetailNavigator.openFromNews(requireActivity(), data, newsCategory?.id ?: -1)
            }
        }, { _, _, _ -> })
        binding?.let { binding ->
            binding.list.itemAnimator = null
            binding.list.adapter = adapter
            // Created once per fragment: a recreated view reuses the same listener, which is then
            // added to the new list.
            if (exposureTracker == null) {
                exposureTracker = LoadMoreScrollListener(newsCategory?.name) {
                    // The next page continues from the page index the last result gave.
                    newsCategory?.let { viewModel.loadCategoryNews(it, pageIndex + 1) }
                }
            }
            exposureTracker?.let { binding.list.addOnScrollListener(it) }
            with(binding.swipeRefresh) {
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                setOnRefreshListener { scheduleRefresh() }
            }
        }
        viewModel.categoryNewsLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 3))
        scheduleRefresh()
    }

    override fun setupListeners() {
        // Handlers run on Main.immediate; the like/share update runs inside a lifecycleScope
        // coroutine, while the other two run inline.
        EventBusHolder.get()?.subscribe<LikeShareEvent>(this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate) {
            lifecycleScope.launch { PreferenceLikeShareUpdate(this@PreferenceFragment, it).invoke() }
        }
        EventBusHolder.get()?.subscribe<DelCommentEvent>(this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate) {
            PreferenceDelCommentAction(this@PreferenceFragment, it).invoke()
        }
        EventBusHolder.get()?.subscribe<NoInterestedEvent>(this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate) {
            PreferenceNoInterestedAction(this@PreferenceFragment, it).invoke()
        }
    }

    /** Queues one refresh; NewsRefreshCallback starts it once no load is running. */
    fun scheduleRefresh() {
        pendingRefreshes.offer(1)
        // Dropping any pending message first means several calls made before the main looper gets
        // to it produce one message.
        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)
    }

    fun showNews(news: List<NewsModel>) {
        loadingView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        adapter?.submitList(news)
    }

    /** Inserts news at startIndex with ads placed as in NewsFeedFragment.insertAds, named after the category. */
    fun insertAdItems(list: MutableList<NewsModel>, newsList: List<NewsModel>, startIndex: Int) {
        val news = mutableListOf<NewsModel>()
        var index = startIndex
        // The first ad goes at position 3, or 4 when the list starts with a HintHeadItem.
        val firstAdsIndex = (if (list.isNotEmpty() && list[0] is NewsModel.HintHeadItem) 1 else 0) + 3
        newsList.forEach {
            if (index == firstAdsIndex) {
                news.add(NewsModel.AdItem("${newsCategory?.name}_First"))
                index++
            }
            // Example with startIndex 0 and no head item: news at 0 to 2, _First at 3, news 4 to
            // 6, _followup_1 at 7, news 8 to 10, _followup_2 at 11; an ad is only placed before a
            // news item, so a batch never ends with one.
            if (index > firstAdsIndex && (index - firstAdsIndex) % 4 == 0) {
                // index is bumped before the name is built, so the ad at 7 is named with (8 - 3) /
                // 4 = 1.
                index++
                news.add(NewsModel.AdItem("${newsCategory?.name}_followup_${(index - firstAdsIndex) / 4}"))
            }
            news.add(it)
            index++
        }
        list.addAll(startIndex, news)
    }

    fun sendRefreshEnd() {
        EventBusHolder.get()?.post(RefreshEndEvent())
    }

    /** When HomeFragment last showed this tab. */
    var resumeTime = 0L
    /** Set while this tab is the one shown, so leaving it reports the stay. */
    var shouldReportStay = false

    fun reportStayDuration() {
        // Reports the time from resumeTime to now under the category name.
        UpEventUtils.trackShowTimes(resumeTime, System.currentTimeMillis(), newsCategory?.name)
    }

    override fun onResume() {
        super.onResume()
        // The adapter's ads are marked visible only while the fragment is resumed.
        adapter?.adVisible = true
    }

    override fun onPause() {
        super.onPause()
        adapter?.adVisible = false
    }
}
