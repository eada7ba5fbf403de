/*
 * Shows the "for you" feed in a swipe-to-refresh list and keeps that list in step with app-wide
 * events. setupViews starts the first load through setupInitData and observes the view model's
 * foryouNewsLiveData. Each feed list is rebuilt in two steps: addHeaderItems puts header, topic
 * and notice rows first, then insertAds places ad rows between the news rows after them. Event-bus
 * handlers apply like, comment and removal changes to the adapter's current list. Refresh requests
 * go through refreshQueue and a main-thread handler, and the companion mode value links
 * addHeaderItems to insertAds.
 */
package app.home.news

import eventbus.EventBusHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.binding.ForYouNewsBinding
import observers.BaseBindingFragment
import app.home.NewsViewModel
import app.home.markNewsShown
import androidx.lifecycle.viewModelScope
import app.menu.LocalEmptyView
import app.menu.NoNetworkView
import app.news.adapter.ForyouAdapter
import app.news.adapter.NewsListScrollListener
import app.utils.ExposureTracker
import app.utils.UpEventUtils
import notification.NotificationHelper
import app.utils.setDebouncedClickListener
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.tencent.mmkv.MMKV
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ForyouFragment : BaseBindingFragment<ForYouNewsBinding>() {

    /**
     * Each requestRefresh call adds an entry here before it messages the handler. Several calls
     * made before the message is handled leave several entries but only one pending message.
     */
    @JvmField val refreshQueue = LinkedList<Int>()
    /**
     * Messages are handled on the main thread by a FeedRefreshCallback that is given this
     * fragment.
     */
    @JvmField val handler = Handler(Looper.getMainLooper(), FeedRefreshCallback(this))
    val viewModel: NewsViewModel by activityViewModels()
    @JvmField var emptyView: NoNetworkView? = null
    private var errorView: LocalEmptyView? = null

    /**
     * setupInitData sets this to true. While it holds true, submitNews scrolls the list back to
     * the top once the new list is committed.
     */
    @JvmField var refreshing: Boolean = false
    @JvmField var newsAdapter: ForyouAdapter? = null
    @JvmField var exposureTracker: NewsListScrollListener? = null

    /**
     * Created on first use. setupListeners binds it to the list, and requestRefresh clears its
     * exposed positions.
     */
    private val exposureHelper by lazy { ExposureTracker() }

    companion object{
        const val INDEX = 0
        /**
         * Lives in the companion, so every instance shares it. addHeaderItems sets it to 2 or 3 in
         * some cases, and insertAds subtracts a header flag from it to find the first ad slot.
         */
        var mode:Int = 2
    }

    /**
     * Restored in onCreate, where it is true when there is no saved state, and saved in
     * onSaveInstanceState. onPause reports exposure only while it is true.
     */
    var exposureCurrentShow = true
    /**
     * Stamped in onResume; reportExposure uses it as the start of the visible time span.
     */
    var startTime: Long = 0L
    /**
     * Cancelled in onPause and before each replacement in onResume, so at most one job is held at
     * a time.
     */
    private var lifecycleJob: Job? = null

    override fun createBinding(): ForYouNewsBinding {
        return ForYouNewsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exposureCurrentShow = savedInstanceState?.getBoolean("exposure_current_show_fragment") ?: true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("exposure_current_show_fragment", exposureCurrentShow)
    }

    override fun onPause() {
        super.onPause()
        if (exposureCurrentShow) {
            reportExposure()
        }
        lifecycleJob?.cancel()
        // Both adapter visibility flags are cleared while the fragment is paused. onResume sets
        // adVisible back and rebinds every row.
        newsAdapter?.headerVisible = false
        newsAdapter?.adVisible = false
    }

    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
        newsAdapter?.adVisible = true
        newsAdapter?.notifyDataSetChanged()
        try {
            lifecycleJob?.cancel()
            lifecycleJob = lifecycleScope.launch(Dispatchers.IO) {
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // With no context attached, the notification check counts as enabled, so the notice hint
        // is also hidden in that case.
        if (context?.let { NotificationHelper.isNotificationEnabled(it) } ?: true) {
            hideNoticeHint()
        }
    }



    override fun setupViews() {
        // The adapter's location callback uses this launcher, and an OK result from the location
        // screen asks the view model for a new fetch.
        locationResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                //update feed
                viewModel.refreshNews()
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
        }


        // 初始化Adapter
        newsAdapter = ForyouAdapter(requireContext(), { hideNoticeHint() }, {
            // The adapter callbacks, in order, hide the notice hint, open location settings,
            // handle item clicks and handle image loads. The last two delegate to helper objects
            // that hold this fragment.
            locationResultLauncher?.launch(Intent(requireContext(), LocationActivity::class.java))
        }, NewsItemClickHandler(this)::invoke, ImageLoadHandler(this)::invoke)
        binding?.apply {
            // With no item animator, the payload notifyItemChanged calls made by the event
            // handlers redraw rows without change animations.
            list.itemAnimator = null
            list.adapter = newsAdapter
            // Created for the current views each time they are set up, so it drives the current
            // back-to-top button.
            exposureTracker = NewsListScrollListener("foryouNews", ForyouRefreshAction(this@ForyouFragment)::invoke, actionTop)
                .apply {
                    this.reset()
                }
            exposureTracker?.let { list.addOnScrollListener(it) }
        }

        // Starts the first load with refreshing set, then observes the feed data through an
        // ObserverDispatcher given this fragment and 0.
        setupInitData()
        viewModel.foryouNewsLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))


        binding?.actionTop?.visibility = View.GONE
        binding?.actionTop?.alpha = 0f
        initSwipeRefresh()

    }

    private fun initSwipeRefresh() {
        binding?.swipeRefresh?.apply {
            // The spinner shows at once because setupInitData has already started a load. Pulling
            // down later queues a refresh through requestRefresh.
            isRefreshing = true
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            setOnRefreshListener {
                requestRefresh()
            }
        }
    }

    override fun setupListeners() {
        binding?.list?.let { list ->
            exposureHelper.listener = object : ExposureTracker.OnExposeListener {
                // Counts a news row as shown only the first time; ads, headers and other rows are
                // ignored. isShown is set locally before the view model call, so later exposures
                // of the same row skip the launch. The write runs in viewModelScope, so it is not
                // tied to this view's lifecycle.
                override fun onExpose(adapterPosition: Int) {
                    val adapter = newsAdapter ?: return
                    val item = adapter.currentList.get(adapterPosition)
                    if (item !is NewsModel.ForyouNewsItem)
                        return
                    if (item.news.isShown == 0) {
                        item.news.isShown = 1;
                        viewModel.viewModelScope.launch { viewModel.markNewsShown(item.news.newsId, 1) }
                    }
                }
            }
            exposureHelper.bind(list)
        }

        binding?.let { viewBinding ->
            setDebouncedClickListener(viewBinding.actionTop) { _ ->
                // 上报事件
                UpEventUtils.trackSubBehavior("Back_Top_Click", "From", "NewsList")
                viewBinding.list.scrollToPosition(0)
                // The scroll offset is reset after jumping to the top.
                exposureTracker?.totalDy = 0

            }
        }



        EventBusHolder.get()?.run {
            // Every handler is registered with this fragment as owner and
            // Dispatchers.Main.immediate, so an event posted on the main thread is handled without
            // a new dispatch. A location change empties lastQuery and foryouToken before the
            // refresh is queued.
            subscribe(this@ForyouFragment, LocationEvent::class.java.name, Dispatchers.Main.immediate) { _: LocationEvent ->
                viewModel.lastQuery = "";
                viewModel.foryouToken = "";
                requestRefresh()
            }

            subscribe(this@ForyouFragment, LikeShareEvent::class.java.name, Dispatchers.Main.immediate) { event: LikeShareEvent ->// 点赞分享事件
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        val news = event
                        if (news != null) {
                            // The list is copied and mapped, but matching items are changed in
                            // place, so the new list holds the same objects as the old one.
                            val currentList = (newsAdapter?.currentList ?: return@launch).toMutableList()
                            // 遍历 currentList找到NewsItem，更新点赞数
                            val updatedList = currentList.map { item ->
                                if (item is NewsModel.ForyouNewsItem && item.news.newsId == news.newsId) {
                                    item.news.likeCount = news.likeCount
                                    item.news.isLiked = news.isLiked
                                }
                                // Header and topic rows carry their own news lists. map is used
                                // here only to change the matching entries, and its result is
                                // dropped.
                                if (item is NewsModel.ForyouHeaderItem) {
                                    item.list?.map { h ->
                                        if (h.newsId == news.newsId) {
                                            h.likeCount = news.likeCount
                                            h.isLiked = news.isLiked
                                        }
                                    }
                                }

                                if (item is NewsModel.ForyouTopicItem) {
                                    item.list.map { h ->
                                        if (h.newsId == news.newsId) {
                                            h.likeCount = news.likeCount
                                            h.isLiked = news.isLiked
                                        }
                                    }
                                }
                                item
                            }
                            // The items were mutated rather than replaced, so after the list is
                            // committed each non-ad row is notified with the like_share payload.
                            // This makes rows rebind whatever the diff finds.
                            newsAdapter?.submitList(updatedList) {
                                updatedList.forEachIndexed { index, item ->
                                    if (item !is NewsModel.AdItem) newsAdapter?.notifyItemChanged(index, "like_share")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            subscribe(this@ForyouFragment, AddCommentEvent::class.java.name, Dispatchers.Main.immediate) { event: AddCommentEvent ->
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        // Every matching news row gets one more comment and a partial rebind with
                        // the add_comment payload. There is no break, so repeated ids are each
                        // counted.
                        newsAdapter?.currentList?.forEachIndexed { index, newsModel ->
                            if (newsModel is NewsModel.ForyouNewsItem && event.commentInfo.newId == newsModel.news.newsId) {
                                newsModel.news.commentCount = newsModel.news.commentCount + 1
                                newsAdapter?.notifyItemChanged(index, "add_comment")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            subscribe(this@ForyouFragment, DelCommentEvent::class.java.name, Dispatchers.Main.immediate) { event: DelCommentEvent ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // A copy is searched so that indexOf gives the row's position in the adapter's
                    // list. The row is then notified without a payload, so it is fully rebound.
                    val currentList = mutableListOf<NewsModel>().apply {
                        newsAdapter?.currentList?.let { it1 -> addAll(it1) }
                    }
                    var commentInfo = event
                    // Only a non-zero newsId changes a count. The loop stops at the first
                    // match.
                    if (commentInfo != null) {
                        if (commentInfo.newsId == 0L) return@launch
                        val iterator = currentList.iterator()
                        while (iterator.hasNext()) {
                            val model = iterator.next()
                            if (model is NewsModel.ForyouNewsItem && commentInfo.newsId == model.news.newsId) {
                                val news: News = model.news
                                news.commentCount = news.commentCount - 1
                                newsAdapter?.notifyItemChanged(currentList.indexOf(model))
                                break
                            }
                        }
                    }
                }
            }
            subscribe(this@ForyouFragment, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate) { event: NoInterestedEvent ->
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        // Only the first matching row is removed from the copy, and the copy is
                        // submitted so the adapter diffs the removal. Nothing is submitted when no
                        // row matches.
                        val currentList = newsAdapter?.currentList?.toMutableList() ?: return@launch
                        val news = event
                        if (news != null) {
                            val iterator = currentList.iterator()
                            while (iterator.hasNext()) {
                                val model = iterator.next()
                                if (model is NewsModel.ForyouNewsItem && news.newsId == model.news.newsId) {
                                    iterator.remove()
                                    newsAdapter?.submitList(currentList)
                                    break
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // A request for more news reuses requestRefresh, and a notice dismissal from the
            // detail screen reuses hideNoticeHint.
            subscribe(this@ForyouFragment, MoreNewsEvent::class.java.name, Dispatchers.Main.immediate) { _: MoreNewsEvent ->
                requestRefresh();
            }
            subscribe(this@ForyouFragment, DetailNoticeHideEvent::class.java.name, Dispatchers.Main.immediate) { _: DetailNoticeHideEvent ->
                hideNoticeHint()
            }
        }


    }

    /**
     * Builds the header rows, then the news rows with ads placed among them, and submits the
     * result. Whether to scroll is read from refreshing when the call begins and acted on only
     * after the list is committed.
     */
    private fun submitNews(list: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        val newsItems = mutableListOf<NewsModel>()
        addHeaderItems(newsItems);
        val headerCount = newsItems.size;
        insertAds(newsItems,list,headerCount)
        var scrollToTop = false
        if (refreshing) {
            scrollToTop = true
        }
        newsAdapter?.submitList(newsItems) {
            if (scrollToTop) {
                binding?.list?.scrollToPosition(0)
            }
        }
    }

    /**
     * 请求刷新更多
     */
    fun requestRefresh() {
        // Exposure positions are cleared so rows are reported again after the refresh. Calling
        // removeMessages before sendEmptyMessage keeps at most one message 1 pending, however
        // often this runs.
        exposureHelper.exposedPositions.clear()
        refreshQueue.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    /**
     * Row order is header (only with three or more top news), then topic, then the notice hint.
     * Worked cases for mode: two top news and a topic list give 2. Top news without topics give 3
     * if mode was 2 at that point, which is always the case with fewer than three top news. No top
     * news gives 3. Three or more top news plus topics leave mode at the value an earlier call
     * set.
     */
    private fun addHeaderItems(newsItems: MutableList<NewsModel>) {
        // 添加节点和新闻 header 数据
        var pos = 0
        // Any MMKV failure is logged and treated as false.
        var showHint = try {
            MMKV.defaultMMKV().decodeBool("for_you_notice_hint_show", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        val notificationsEnabled = context?.let { NotificationHelper.isNotificationEnabled(it) } ?: true
        if (viewModel.topNewsList.isNotEmpty()) {
            if (viewModel.topNewsList.size >= 3) {
                newsItems.add(0, NewsModel.ForyouHeaderItem(viewModel.topNewsList))
                pos = 1
            } else {
                mode = 2
            }
            if (viewModel.topicNewsList.isNotEmpty()) {
                newsItems.add(pos, NewsModel.ForyouTopicItem(viewModel.topicNewsList))
                pos += 1
            } else if(mode == 2){
                mode = 3
            }
        } else {
            mode = 3
            if (viewModel.topicNewsList.isNotEmpty()) {
                newsItems.add(0, NewsModel.ForyouTopicItem(viewModel.topicNewsList))
                pos = 1
            }
        }
        // The hint goes at pos, right after the header and topic rows. It needs the stored flag to
        // be true and notifications to be off.
        if (showHint && !notificationsEnabled) {
            newsItems.add(pos, NewsModel.HintNoticeItem("notice"))
        }
    }

    /**
     * 插入广告
     */
    private fun insertAds(newsItems: MutableList<NewsModel>,list:List<NewsModel>,headerCount:Int) {
        val insertItems = mutableListOf<NewsModel>()
        // Here newsItems holds only rows added by addHeaderItems, so header is 1 when any header,
        // topic or hint row exists and 0 otherwise.
        val header = if (newsItems.isEmpty() || newsItems[0] is NewsModel.ForyouNewsItem) 0 else 1
        // Example with mode 2 and header 1: inseartmode is 1, so the rows become n0, Foryou_First,
        // n1, n2, n3, Foryou_followup_1, n4, n5, n6, Foryou_followup_2, n7. That is one ad before
        // every third news item after the first ad. If inseartmode is not below list.size, no ads
        // are added.
        val inseartmode = mode - header
        list.forEachIndexed { nindex, newsModel ->
            if (nindex == inseartmode) {
                insertItems.add(NewsModel.AdItem("Foryou_First"))
            }
            if (nindex > inseartmode && (nindex - inseartmode) % 3 == 0) {
                // For nindex equal to inseartmode + 3k, the label number is (3k + 1) / 3, which
                // integer division makes k.
                insertItems.add(NewsModel.AdItem("Foryou_followup_${(nindex - inseartmode + 1) / 3}"))
            }
            insertItems.add(newsModel)
        }
        // The rows built here go in after the header rows, at index headerCount.
        newsItems.addAll(headerCount,insertItems)
    }

    //上报曝光事件
    fun reportExposure() {
        // The reported span runs from the startTime stamped in onResume to now; after that, the
        // scroll tracker reports its own exposures.
        val endTime = System.currentTimeMillis()
        UpEventUtils.trackShowTimes(startTime, endTime, "ForYou");
        exposureTracker?.apply {
            reportExposure("ForYou")
        }
    }



    private fun setupInitData() {
        // refreshing is set before the load, so the first list submitted scrolls to the top.
        refreshing = true
        viewModel.refreshNews()
        binding?.swipeRefresh?.isRefreshing = true
    }


    /**
     * An empty result shows a NoNetworkView, which is created and attached the first time it is
     * needed and reused after that; its retry listener is set again on every call. Any other
     * result goes to submitNews.
     */
    fun handleEmptyState(newsLiveData: NewsLiveData) {
        if (newsLiveData.news.isEmpty()) {
            if(emptyView == null ){
                emptyView = NoNetworkView(requireContext())
                emptyView?.attachTo(binding?.root)
                binding?.list?.visibility = View.GONE
            }
            emptyView?.setRetryListener {
                viewModel.refreshNews();
            }
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
            binding?.list?.visibility = View.GONE
        } else {
            submitNews(newsLiveData.news)
        }
    }

    var locationResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Builds the list the same way as submitNews, but never scrolls, whatever refreshing holds.
     */
    fun updateNewsList(newsLiveData: NewsLiveData) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        val newsItems = mutableListOf<NewsModel>()
        addHeaderItems(newsItems);
        val headerCount = newsItems.size;
        insertAds(newsItems,newsLiveData.news,headerCount)
        newsAdapter?.submitList(newsItems)
    }

    /**
     * Like handleEmptyState, but an empty result uses a LocalEmptyView whose change-location
     * action runs LocationSettingsLauncher. That view is created once and afterwards only made
     * visible.
     */
    private fun handleLocalEmptyState(newsLiveData: NewsLiveData) {
        if (newsLiveData.news.isEmpty()) {
            emptyView?.visibility = View.GONE
            if (errorView != null) {
                errorView?.visibility = View.VISIBLE
            } else {
                errorView = LocalEmptyView(requireContext())
                errorView?.attachTo(binding?.root)
                errorView?.bindChangeLocation(LocationSettingsLauncher(this))
            }
            binding?.list?.visibility = View.GONE
        } else {
            submitNews(newsLiveData.news)
        }
    }


    fun hideNoticeHint() {
        // Returns early when the fragment is not attached. The stored flag is set to false first,
        // so later rebuilds in addHeaderItems leave the hint out. Then any hint rows still in the
        // adapter are filtered away, and submitList runs only if a row was actually removed.
        if (!isAdded) return
        try {
            MMKV.defaultMMKV().encode("for_you_notice_hint_show", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val adapter = newsAdapter
        adapter?.apply {
            if (itemCount > 0) {
                val oldList = currentList
                val newList = oldList!!.filterNot { it is NewsModel.HintNoticeItem }
                if (oldList.size != newList.size) {
                    submitList(newList)
                }
            }
        }
    }
    fun postRefreshEnd() {
        // Posted under the event's class name, the same kind of key the subscriptions above use.
        EventBusHolder.get()?.post(RefreshEndEvent::class.java.getName(), RefreshEndEvent())
    }


}
