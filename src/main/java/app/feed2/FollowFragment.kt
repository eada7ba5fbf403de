/*
 * Shows the followed-news feed. setupViews builds the adapter and scroll listener, asks the
 * activity-scoped NewsViewModel for the first page, and observes its LiveData to fill the list or
 * reveal the empty stub. Each batch of news goes through showNews, which interleaves ad slots,
 * puts the media header first and a footer last before submitting the list. Event-bus events patch
 * matching rows in place, while follow changes are funnelled through onFollowUpdate into a
 * main-thread handler. Because adapter is lateinit, setupViews must assign it before onResume,
 * onPause or onStop touch it.
 */
package app.feed2

import observers.DispatchingObserver
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ContentSwitchBinding
import app.binding.FragmentFollowNewsBinding
import app.home.NewsViewModel
import app.news.adapter.NewsAdapter2
import app.news.adapter.NewsListScrollListener
import app.utils.UpEventUtils
import app.utils.setDebouncedClickListener
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.launch
import observers.BaseBindingFragment
import observers.LiveDataObserver
import java.util.LinkedList
import java.util.Objects

class FollowFragment : BaseBindingFragment<FragmentFollowNewsBinding>() {
    companion object {
        const val TAB_INDEX = 0
    }

    val viewModel: NewsViewModel by activityViewModels()
    /**
     * Page requested from the view model; pull-to-refresh puts it back to 1.
     */
    @JvmField var page = 1
    /**
     * Set in setupViews and cleared by the first showNews, so the list layout animation plays once
     * per view.
     */
    @JvmField var flag = false

    @JvmField var exposureListener: NewsListScrollListener? = null
    /**
     * When set, setupViews republishes it to the view model and showNews places it at the top of
     * the list.
     */
    var followMediaItem: NewsModel.FollowMediaItem? = null

    @JvmField var isLoading: Boolean = false

    var startTime = 0L
    @JvmField var noContentView: ContentSwitchBinding? = null
    var placeholder: View? = null

    lateinit var adapter: NewsAdapter2
    /**
     * The same footer instance is appended as the last row of every list showNews builds.
     */
    private var expandItem = NewsModel.ExpandItem("follow_footer")
    /**
     * Gains one entry per onFollowUpdate call; draining it is left to the handler's PollHandler
     * callback.
     */
    val autoRefreshQueue = LinkedList<Int>()
    var isOldNewsData = true
    /**
     * Bound to the main looper, so queued refresh messages are handled on the UI thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper(), PollHandler(this))

    override fun onStop() {
        super.onStop()
        // Runs every callback the adapter has collected for its ad rows when the fragment stops.
        adapter.adHolders.forEach {
            it()
        }
    }

    override fun onPause() {
        super.onPause()
        // Viewing time is reported only while isOldNewsData is true; startTime is set in onResume,
        // so the span covers one visible session.
        if (isOldNewsData) {
            showDuration()
        }
        adapter.loadingMore = false
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        // Re-enabled on resume after onPause switched it off, then every row is rebound.
        adapter.loadingMore = true
        adapter.notifyDataSetChanged()
    }

    override fun createBinding(): FragmentFollowNewsBinding {
        return FragmentFollowNewsBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        flag = true
        adapter = NewsAdapter2(requireContext(), FollowItemClickHandler(this), ImageLoadHandler(this))

        binding?.let { followBinding ->
            followBinding.list.itemAnimator = null
            followBinding.list.adapter = adapter

            // The listener is created for each new view, so it drives that view's back-to-top
            // button. Each new list still needs it attached.
            exposureListener = NewsListScrollListener("followNews", FollowRefreshHandler(this), followBinding.actionTop).also {
                it.reset()
            }
            exposureListener?.let {
                followBinding.list.addOnScrollListener(it)
            }
        }

        // A header kept from an earlier view is pushed straight back into the view model;
        // otherwise filterMeItem is called instead.
        if (followMediaItem != null) viewModel.followMediaLiveData.value = followMediaItem
        else viewModel.filterMeItem()
        viewModel.loadFollowNews(page)

        binding?.swipeRefresh?.isRefreshing = true

        // The spinner set above stays on until the first news list arrives with the media header.
        viewModel.followMediaPairLiveData.observe(viewLifecycleOwner, LiveDataObserver(this, 2))

        binding?.run {
            actionTop.visibility = View.GONE
            actionTop.alpha = 0f

            swipeRefresh.isRefreshing = true
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            // Pull-to-refresh restarts at page 1 and calls filterMeItem again; the spinner is
            // cleared at once rather than when data arrives.
            val listener = Runnable {
                page = 1
                viewModel.loadFollowNews(page)
                viewModel.filterMeItem()
                swipeRefresh.isRefreshing = false
            }
            swipeRefresh.setOnRefreshListener { listener.run() }
        }

        binding?.let { followBinding ->
            followBinding.actionTop.setDebouncedClickListener { _ ->
                UpEventUtils.trackSubBehavior("Back_Top_Click", "From", "NewsList")
                followBinding.list.scrollToPosition(0)
                // Keeps the scroll listener's accumulated distance in step with the jump to the
                // top.
                exposureListener?.totalDy = 0
            }

            followBinding.emptyContent.setOnInflateListener(RecommendInflateListener(this))

            viewModel.mediaListLiveData.observe(viewLifecycleOwner) { mediaList ->
                if (mediaList.isNullOrEmpty() && adapter.itemCount <= 1) {
                    placeholder?.visibility = View.GONE
                    followBinding.list.visibility = View.GONE
                    followBinding.emptyContent.visibility = View.VISIBLE
                }
            }
            // the empty state's recommended media (its list exists once the stub is inflated)
            viewModel.mediaListLiveData.observe(viewLifecycleOwner, DispatchingObserver(this, 1))

            viewModel.followResultLiveData.observe(viewLifecycleOwner) {
                onFollowUpdate()
            }
        }

        EventBusHolder.subscribe<LikeShareEvent>(viewLifecycleOwner) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Rows are changed in place, which a list diff cannot see, so each matching
                // position is notified explicitly with a payload naming the change.
                adapter.currentList.mapIndexed { index, newsModel ->
                    if (newsModel is NewsModel.FollowNewsItem) {
                        if (event.newsId == newsModel.news.newsId) {
                            newsModel.news.likeCount = event.likeCount
                            newsModel.news.shareCount = event.shareCount
                            newsModel.news.isLiked = event.isLiked
                            newsModel.news.isRead = event.isRead
                            adapter.notifyItemChanged(index, "like_share")
                        }
                    }
                }
            }
        }

        EventBusHolder.subscribe<AddCommentEvent>(viewLifecycleOwner) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.currentList.mapIndexed { index, newsModel ->
                    if (newsModel is NewsModel.FollowNewsItem) {
                        if (event.commentInfo.newId == newsModel.news.newsId) {
                            newsModel.news.commentCount ++
                            adapter.notifyItemChanged(index, "add_comment")
                        }
                    }
                }
            }
        }

        EventBusHolder.subscribe<DelCommentEvent>(viewLifecycleOwner) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                DelCommentUpdate(this@FollowFragment, event).update()
            }
        }

        EventBusHolder.subscribe<NoInterestedEvent>(viewLifecycleOwner) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                NoInterestedUpdate(this@FollowFragment, event).update()
            }
        }
    }

    override fun setupListeners() {
        EventBusHolder.subscribe<FollowEvent>(viewLifecycleOwner) {
            Objects.toString(this@FollowFragment)
            onFollowUpdate()
        }
    }

    /**
     * Queues a refresh request and lets the handler process it.
     */
    fun onFollowUpdate() {
        // Every call queues an entry, but removing any pending message 1 first means a burst of
        // calls leaves only one message to handle them.
        autoRefreshQueue.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    fun showDuration() {
        val now = System.currentTimeMillis()
        // Reports the span from startTime to now, then the listener's exposure data, under the
        // Following label.
        UpEventUtils.trackShowTimes(startTime, now, "Following")
        exposureListener?.reportExposure("Following")
    }

    fun showContent(worldNews: List<NewsModel>) {
        // Hides the placeholder and the empty-state image before the list is shown.
        placeholder?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        noContentView?.image?.visibility = View.GONE
        showNews(worldNews)
    }

    /**
     * Builds the list with ad slots, the media header and the footer, then submits it.
     */
    fun showNews(news: List<NewsModel>) {
        val value = mutableListOf<NewsModel>()
        var index = value.size
        val tempList = mutableListOf<NewsModel>()
        // index equals tempList's size throughout: the first ad follows two news items and then
        // one follows every three more, so five news give news at 0 and 1, Follow_First at 2 and
        // news at 3 to 5.
        news.forEach { entity ->
            if (index == 2) {
                tempList.add(
                    NewsModel.AdItem("Follow_First")
                )
                index++
            }
            // The pre-increment keeps index equal to the size, so a sixth news item gets Follow_1
            // at 6, since (7-2)/4 is 1, and the ad at 10 is Follow_2; no ad ever ends the batch.
            if (index > 2 && (index - 2) % 4 == 0) {
                tempList.add(
                    NewsModel.AdItem("Follow_${(++index - 2) / 4}")
                )
            }
            tempList.add(entity)
            index++
        }
        // value is still empty here, so the whole batch lands at position 0.
        value.addAll(if (value.isNullOrEmpty()) 0 else value.size, tempList)

        // The header goes in front after the ads are placed, shifting every ad down by one; an
        // empty news list leaves just the header and the footer.
        followMediaItem?.let {
            value.add(0, it)
        }
        value.add(expandItem)
        adapter.submitList(value)

        if (flag) {
            // Runs only on the first list after setupViews, because flag is cleared right after.
            binding?.list?.let { NewsViewUtils.setLayoutAnimationStyle(it, 0) }
            flag = false
        }
    }

    /**
     * Drops the hint head row, after the tab switch it points to.
     */
    fun removeHeadItem() {
        val list = adapter.currentList.filterNot { it is NewsModel.HintHeadItem }
        // Submits only when a hint row was actually removed, so an unchanged list is not diffed
        // again.
        if (list.size != adapter.currentList.size) {
            adapter.submitList(list)
        }
    }
}
