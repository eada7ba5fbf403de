/*
 * Hosts the headlines feed for channelId. setupViews builds the adapter and scroll listener,
 * requests headlines and observes the view model's live data, and setupListeners wires the
 * back-to-top button and the event-bus subscriptions. Incoming news is copied into a fresh list,
 * with ad rows spliced in by insertAds, before it is submitted. Resume and pause bracket the
 * page-stay measurement and toggle ad visibility, and pull-to-refresh goes through a main-looper
 * handler instead of loading directly.
 */
package app.home.news

import eventbus.EventBusHolder
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ForYouNewsBinding
import app.home.NewsViewModel
import app.home.NoticeFeedObserver
import app.menu.LocalEmptyView
import app.menu.NoNetworkView
import app.news.adapter.HeadlinesAdapter
import app.news.adapter.NewsListScrollListener
import app.utils.ExposureTracker
import app.utils.UpEventUtils
import app.utils.setDebouncedClickListener
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observers.BaseBindingFragment
import java.util.LinkedList

class NewsFeedFragment : BaseBindingFragment<ForYouNewsBinding>() {
    val viewModel: NewsViewModel by activityViewModels()
    @JvmField var channelId = 1

    /**
     * Set on every resume; reportPageStay measures from this time to the current time.
     */
    var pageStartTime: Long = 0
    /**
     * When false, onPause skips reportPageStay.
     */
    var needsStayReport: Boolean = false

    @JvmField var headLinesExposure: NewsListScrollListener? = null

    @JvmField var emptyView: NoNetworkView? = null
    @JvmField var loadingView: LocalEmptyView? = null
    lateinit var adapter: HeadlinesAdapter
    private val trackerLazy = lazy { ExposureTracker() }
    @JvmField var isTrackingPaused = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createBinding(): ForYouNewsBinding = ForYouNewsBinding.inflate(layoutInflater)

    override fun setupViews() {
        adapter = HeadlinesAdapter(requireContext(), HeadlinesNewsClickListener(this), NewsImageBinder2(this))

        binding?.let { binding ->
            binding.list.itemAnimator = null
            binding.list.adapter = adapter

            // The scroll listener is created for the current views each time they are set up, so
            // it drives the current back-to-top button.
            headLinesExposure = NewsListScrollListener("headLinesNews", HeadlinesRefreshAction(this), binding.actionTop)
                .apply { reset() }

            headLinesExposure?.let {
                binding.list.addOnScrollListener(it)
            }
        }

        // Starts the load and shows the spinner. Results arrive through the observer below, which
        // is tied to viewLifecycleOwner and so is removed along with the view.
        viewModel.headLinesNews(channelId)
        binding?.swipeRefresh?.isRefreshing = true

        viewModel.headLinesLiveData.observe(
            viewLifecycleOwner,
            NoticeFeedObserver(this, 1),
        )

        binding?.let { binding ->
            with(binding.actionTop) {
                visibility = View.GONE
                alpha = 0f
            }

            with(binding.swipeRefresh) {
                isRefreshing = true
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                // A pull is routed through scheduleRefresh instead of reloading here.
                setOnRefreshListener {
                    scheduleRefresh()
                }
            }
        }
    }

    override fun setupListeners() {
        binding?.let { binding ->
            with(binding.actionTop) {
                setDebouncedClickListener {
                    UpEventUtils.trackSubBehavior("Back_Top_Click", "From", "NewsList")
                    // Resetting totalDy keeps the scroll listener's accumulated offset in step
                    // with the jump to the top.
                    binding.list.scrollToPosition(0)
                    headLinesExposure?.totalDy = 0
                }
            }
        }

        // Events are delivered on Dispatchers.Main.immediate, and each handler runs in the view's
        // lifecycle scope, so it is cancelled with the view. The three subscriptions below follow
        // the same pattern.
        EventBusHolder.get()?.subscribe(this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate) { it: LikeShareEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                LikeShareEventHandler(this@NewsFeedFragment, it).handle()
            }
        }

        EventBusHolder.get()?.subscribe(this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate) { it: AddCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                AddCommentEventHandler(this@NewsFeedFragment, it).handle()
            }
        }

        EventBusHolder.get()?.subscribe(this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate) { it: DelCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                DelCommentEventHandler(this@NewsFeedFragment, it).handle()
            }
        }

        EventBusHolder.get()?.subscribe(this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate) { it: NoInterestedEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                NoInterestedEventHandler(this@NewsFeedFragment, it).handle()
            }
        }
    }

    /**
     * Splices ad rows into newsList and inserts the result into list at startIndex, which must lie
     * within 0..list.size. index tracks each row's final position: one ad goes at firstAdsIndex
     * and another before every fourth row after it. For example, an empty list, startIndex 0 and
     * ten stories give ads at positions 3 (HeadLine_First), 7 (HeadLine_followup_1) and 11
     * (HeadLine_followup_2).
     */
    fun insertAds(list: MutableList<NewsModel>, newsList: List<NewsModel>, startIndex: Int) {

        val news = mutableListOf<NewsModel>()
        var index = startIndex
        // The first ad slot moves down by one when the list starts with a hint header
        val firstAdsIndex = (if (list.isNotEmpty() && list[0] is NewsModel.HintHeadItem) 1 else 0) + 3

        newsList.forEach {
            if (index == firstAdsIndex) {
                news.add(NewsModel.AdItem("HeadLine_First"))
                index++
            }

            // If startIndex is already past firstAdsIndex, no first ad is added and the follow-up
            // cycle continues from that offset.
            if (index > firstAdsIndex) {
                val offset = index - firstAdsIndex
                val adOffset = if (offset % 4 == 0) 1 else 0
                if (adOffset != 0) {
                    // index is advanced before the label is built, so an ad at position 7 gets (8
                    // - 3) / 4 = 1.
                    index++
                    news.add(NewsModel.AdItem("HeadLine_followup_${(index - firstAdsIndex) / 4}"))
                }
            }

            news.add(it)
            index++
        }

        list.addAll(startIndex, news)
    }

    fun reportPageStay() {
        // Reports the time since the last resume, then has the scroll listener report exposure.
        UpEventUtils.trackShowTimes(pageStartTime, System.currentTimeMillis(), "Headline")
        headLinesExposure?.reportExposure("Headline")
    }

    fun showNewsList(news: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE

        val list = mutableListOf<NewsModel>()

        // Because the list is fresh, startIndex is 0, the hint-header check sees an empty list,
        // and the first ad lands at position 3.
        insertAds(list, news, startIndex = list.size)
        // Only the final entry is checked, and it gets the last flag when it is local news.
        list.lastOrNull()?.let {
            // After insertAds the last row is a story, never an ad, and the flag is set on the
            // model object itself.
            if (it is NewsModel.LocalNewsItem) it.news.isLast = true
        }

        adapter.submitList(list)
    }

    fun postRefreshEnd() {
        EventBusHolder.get()?.post(RefreshEndEvent())
    }

    override fun onResume() {
        super.onResume()
        pageStartTime = System.currentTimeMillis()
        // Rebinding every row after setting adVisible lets ad rows pick up the flag; onPause
        // clears it without a rebind.
        adapter.adVisible = true
        adapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        if (needsStayReport) reportPageStay()
        adapter.adVisible = false
    }

    /**
     * Holds one entry per scheduleRefresh call, even when several calls share a single handler
     * message.
     */
    @JvmField val pendingRefreshQueue = LinkedList<Int>()
    @JvmField val refreshHandler = Handler(Looper.getMainLooper(), MessageDispatcher(this, 0))
    private val dispatcherIDRefreshImageData = 1

    fun scheduleRefresh() {
        // Removing pending messages before sending collapses a burst of requests into one message
        // on the main looper.
        pendingRefreshQueue.offer(dispatcherIDRefreshImageData)
        refreshHandler.removeMessages(dispatcherIDRefreshImageData)
        refreshHandler.sendEmptyMessage(dispatcherIDRefreshImageData)
    }
}
