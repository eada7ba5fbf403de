/*
 * Shows the local news tab: a RecyclerView driven by the activity-scoped NewsViewModel, whose
 * localNewsLiveData is observed through NewsLiveDataObserver. showList builds the visible list
 * from three parts: header items from addWeatherAndHint, the news with ad slots interleaved by
 * commitAction, and a footer item. Loads are requested through enqueueLoad, which queues a type
 * and posts message 1. The main-thread handler then drains that queue into
 * viewModel.loadLocalNews, and refreshState with postRefreshEnd brackets the cycle. Event bus
 * subscriptions made in setupListeners react to location changes, like, comment and no-interest
 * updates, offline download progress and notice hiding, while lifecycle callbacks toggle ad
 * loading and report time on screen.
 */
package qe

import eventbus.EventBusHolder
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel
import com.tencent.mmkv.MMKV
import java.util.LinkedList
import analytics.trackEvent
import observers.BaseBindingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import app.home.NewsViewModel
import notification.NotificationHelper
import app.utils.UpEventUtils
import app.utils.setDebouncedClickListener
import app.location2.CityLocator
import app.menu.LocalEmptyView
import app.comment.NewsLiveDataObserver
import app.menu.NoNetworkView
import app.news.adapter.NewsAdapter3
import app.news.adapter.NewsListScrollListener
import app.binding.LocalFragmentBinding
import app.utils.AppScope
import app.home.news.HeadlinesMenuClickListener
import app.home.news.NewsImageBinder
import app.home.news.LikeShareUpdateTask
import app.home.news.AddCommentCoroutine
import app.home.news.LocalDelCommentUpdate
import app.home.news.LocalNoInterestedUpdate
import ui.base.SwitchClickListener
import app.news.holder.HeaderClickListener
import app.news.weather.ActionClickListener
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * 本地数据
 */
@SuppressLint("NotifyDataSetChanged")
class LocalNewsFragment : BaseBindingFragment<LocalFragmentBinding>() {
    /**
     * Scoped to the host activity, so this fragment and the activity share one NewsViewModel
     * instance; loads, weather lists and localNewsLiveData all go through it.
     */
    val viewModel by activityViewModels<NewsViewModel>()
    @JvmField var newsAdapter: NewsAdapter3? = null
    /**
     * Both this view and noNetworkView are hidden by showList; while either is null, the safe
     * calls leave it untouched.
     */
    @JvmField var emptyView: NoNetworkView? = null
    @JvmField var noNetworkView: LocalEmptyView? = null
    var launcher: ActivityResultLauncher<android.content.Intent>? = null
    var scrollListener: NewsListScrollListener? = null
    /**
     * Footer appended after the news by showList, which reuses this one instance and rewrites its
     * desc on every call.
     */
    @JvmField var expandItem = NewsModel.ExpandItem("local_footer")
    /**
     * Set by enqueueLoad(0); while true, showList scrolls back to the top once the new list is
     * committed.
     */
    @JvmField var needsRefresh = false
    /**
     * Set by MainActivity when the tab is shown; reportShowEnd reports the time shown since then.
     */
    var showTime: Long = 0
    /**
     * Gates reportShowEnd; while false, that call reports nothing.
     */
    var isEventReport = false
    /**
     * Open from enqueueLoad until postRefreshEnd; MainActivity reads it to keep the refresh icon
     * spinning.
     */
    var refreshState: CompletableJob? = null

    override fun createBinding(): LocalFragmentBinding {
        return LocalFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Timestamp from onResume that reportStayDuration measures from.
     */
    var lastResumeTime: Long = 0
    /**
     * Set after the adapter's headline menu callback runs; onPause then reports the stay duration.
     */
    var pendingStayReport = false
    override fun onPause() {
        super.onPause()
        if (pendingStayReport) {
            reportStayDuration()
        }
        // Ads should not load while paused; onResume turns this back on and rebinds every item.
        newsAdapter?.adLoaded = false
    }

    /**
     * Reports the time from the last onResume to now under Local, plus the scroll listener's
     * exposure data.
     */
    fun reportStayDuration() {
        UpEventUtils.trackShowTimes(lastResumeTime, System.currentTimeMillis(), "Local")
        scrollListener?.reportExposure("Local")
    }

    /**
     * Same report as reportStayDuration, but measured from showTime and only when isEventReport is
     * set.
     */
    fun reportShowEnd() {
        if (isEventReport) {
            UpEventUtils.trackShowTimes(showTime, System.currentTimeMillis(), "Local")
            scrollListener?.reportExposure("Local")
        }
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
        newsAdapter?.adLoaded = true
        newsAdapter?.notifyDataSetChanged()

        val context = context
        // A null context is treated like enabled notifications, so the hint notice stays only when
        // notifications are known to be off.
        if (context == null || NotificationHelper.isNotificationEnabled(context)) {
            removeHintNotice()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs every callback the adapter collected in adViews before the fragment goes away.
        newsAdapter?.adViews?.forEach {
            it()
        }
        // Drops a pending load message so the handler no longer calls into the view model; types
        // already queued remain in pendingLoadNewsList.
        handler.removeMessages(1)
    }

    override fun setupViews() {
        // The result callback is empty, so results of activities started through this launcher are
        // ignored.
        launcher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {}
        updateCityName()
        // The first callback handles headline menu clicks and marks the stay report pending; the
        // second binds images. Both force-unwrap view and item, so the adapter must pass non-null
        // values.
        newsAdapter = NewsAdapter3(requireContext(), { view, any, type ->
            HeadlinesMenuClickListener(this)(view!!, any!!, type)
            pendingStayReport = true
        }, { view, any, type ->
            NewsImageBinder(this)(view!!, any!!, type)
        })

        binding?.apply {
            // With no item animator, submitted list changes appear without animation.
            list.itemAnimator = null
            list.adapter = newsAdapter
            // The listener is created for each new view, so it drives that view's back-to-top
            // button, and is attached to the new list.
            scrollListener = NewsListScrollListener("localNews", {
                // The scroll listener's callback queues a type-2 load.
                enqueueLoad(2)
            }, actionTop)
            scrollListener?.reset()
            scrollListener?.let { list.addOnScrollListener(it) }
        }
        // The first load is a type-0 refresh, so needsRefresh is set and the first list shown
        // scrolls to the top.
        enqueueLoad(0)
        binding?.swipeRefresh?.isRefreshing = true
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.localNewsLiveData.observe(viewLifecycleOwner, NewsLiveDataObserver(this, 1))
        binding?.apply {
            actionTop.visibility = View.GONE
            actionTop.alpha = 0f
            swipeRefresh.isRefreshing = true
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            swipeRefresh.setOnRefreshListener {
                // Pull-to-refresh queues the same type-0 load as the initial one.
                enqueueLoad(0)
            }
        }
    }

    override fun setupListeners() {
        // Every subscription delivers on Dispatchers.Main.immediate, so handlers touching views or
        // pendingLoadNewsList run on the main thread, inline when already there.
        EventBusHolder.get()?.subscribe(this, RefreshHomeEvent::class.java.name, Dispatchers.Main.immediate) { _: RefreshHomeEvent ->
            enqueueLoad(0)
        }
        binding?.apply {
            viewLocation.setOnClickListener {
                SwitchClickListener(this@LocalNewsFragment, 1).onClick(it)
            }
            actionSearch.setOnClickListener {
                HeaderClickListener(this@LocalNewsFragment, 2).onClick(it)
            }
            ivDownload.setOnClickListener {
                ActionClickListener(this@LocalNewsFragment, 3).onClick(it)
            }
            actionTop.setDebouncedClickListener { _ ->
                UpEventUtils.trackSubBehavior("Back_Top_Click", "From", "NewsList")
                list.scrollToPosition(0)
                // Resetting totalDy keeps the listener's tracked scroll offset in step with the
                // jump to the top.
                scrollListener?.totalDy = 0
            }
        }
        EventBusHolder.get()?.subscribe(this, LocationEvent::class.java.name, Dispatchers.Main.immediate) { event: LocationEvent ->
            if (event.code == 0) {
                viewModel.weatherCacheKey = ""
                viewModel.topicDate = ""
                updateCityName()
                enqueueLoad(0)
            }
        }
        EventBusHolder.get()?.subscribe(this, LocationChooseEvent::class.java.name, Dispatchers.Main.immediate) { event: LocationChooseEvent ->
            CityLocator.applyCity(event.city2, false, true)
        }
        EventBusHolder.get()?.subscribe(this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate) { event: LikeShareEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                LikeShareUpdateTask(this@LocalNewsFragment, event)()
            }
        }
        EventBusHolder.get()?.subscribe(this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate) { event: AddCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                AddCommentCoroutine(this@LocalNewsFragment, event)()
            }
        }
        EventBusHolder.get()?.subscribe(this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate) { event: DelCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                LocalDelCommentUpdate(this@LocalNewsFragment, event)()
            }
        }
        EventBusHolder.get()?.subscribe(this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate) { event: NoInterestedEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                LocalNoInterestedUpdate(this@LocalNewsFragment, event)()
            }
        }
        EventBusHolder.get()?.subscribe(this, OfflineEvent::class.java.name, Dispatchers.Main.immediate) { event: OfflineEvent ->
            when (event.state) {
                0 -> {
                    binding?.apply {
                        ivDownload.visibility = View.GONE
                        bgProgress.visibility = View.VISIBLE
                        downloadProgress.visibility = View.VISIBLE
                        downloadLottie.visibility = View.VISIBLE
                        downloadProgress.max = event.total
                        downloadLottie.playAnimation()
                    }
                }
                1 -> {
                    binding?.apply {
                        downloadProgress.progress = event.position
                    }
                }
                else -> {
                    // The reset waits 1.5 s in AppScope rather than the view scope; binding?.
                    // covers a view that is gone by then.
                    AppScope.main().launch {
                        delay(1500)
                        binding?.apply {
                            ivDownload.visibility = View.VISIBLE
                            bgProgress.visibility = View.GONE
                            downloadProgress.visibility = View.GONE
                            downloadLottie.visibility = View.GONE
                            downloadProgress.progress = 0
                        }
                    }
                }
            }
        }
        EventBusHolder.get()?.subscribe(this, DetailNoticeHideEvent::class.java.name, Dispatchers.Main.immediate) { _: DetailNoticeHideEvent ->
            removeHintNotice()
        }
    }

    fun updateCityName() {
        // A read failure is logged and treated like a missing name.
        val cityName = try {
            MMKV.defaultMMKV().decodeString("key_location_db_city_name") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        binding?.apply {
            // If the stored name is empty or can't be read, the name from LocationUtils.b() is shown
            // instead.
            tvLocation.text = if (cityName.isEmpty()) com.google.gson.internal.LocationUtils.getDefaultCity().cityName else cityName
        }
    }

    /**
     * Logs Home_Local_Show both to AnalyticsTracker and through NewsApplication.trackEvent.
     */
    fun logLocalShow() {
        if (!TextUtils.isEmpty("Home_Local_Show")) {
            AnalyticsTracker.logEvent("Home_Local_Show", null)
            NewsApplication.getInstance()
            if (!TextUtils.isEmpty("Home_Local_Show")) {
                NewsApplication.trackEvent("Home_Local_Show", null)
            }
        }
    }

    /**
     * Inserts header items at the front of v1 ahead of its existing entries. For example, with
     * weather and a forecast present and the hint flag set, v1 starts [WeatherHeaderItem,
     * HintNoticeItem]; with only the hint set, it starts [HintNoticeItem].
     */
    fun addWeatherAndHint(v1: MutableList<NewsModel>) {
        var index = 0
        val hint = try {
            // The flag is cleared by removeHintNotice; a read error counts as false.
            MMKV.defaultMMKV().decodeBool("local_notice_hint_show", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        val weather = viewModel.weatherList.firstOrNull()

        // The header needs a current weather entry and a non-empty forecast list; index advances
        // only when the header is added, so the hint lands at position 0 or 1.
        if (weather != null && viewModel.weatherForecastList.isNotEmpty()) {
            v1.add(index++, NewsModel.WeatherHeaderItem(viewModel.weatherList.firstOrNull(), viewModel.weatherForecastList))
        }
        if (hint) {
            v1.add(index, NewsModel.HintNoticeItem("notice"))
        }
    }

    fun removeHintNotice() {
        // Does nothing while the fragment is not added.
        if (!isAdded) return
        try {
            // Clearing the stored flag keeps addWeatherAndHint from adding the notice to later
            // lists.
            MMKV.defaultMMKV().encode("local_notice_hint_show", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        newsAdapter?.let { adapter ->
            if (adapter.itemCount > 0) {
                // Copies the current list and drops HintNoticeItem entries, then submits only if
                // something was removed, so an unchanged list causes no diff.
                val old = ArrayList(adapter.currentList)
                val new = old.filter {
                    it !is NewsModel.HintNoticeItem
                }
                if (old.size != new.size) {
                    adapter.submitList(new)
                }
            }
        }
    }

    /**
     * FIFO of load types from enqueueLoad; duplicates are kept, so two quick refreshes each
     * trigger a load.
     */
    val pendingLoadNewsList = LinkedList<Int>()

    // Loads queued by enqueueLoad are handled one by one on the main thread
    val handler = Handler(Looper.getMainLooper()) {
        if (it.what == 1) {
            while (true) {
                // One message drains every queued type, oldest first, until poll returns null on
                // the empty queue.
                val type = pendingLoadNewsList.poll() ?: break
                viewModel.loadLocalNews(type)
            }
        }
        // Returning false means the callback does not consume the message, so Handler's own
        // handleMessage still runs.
        false
    }

    /**
     * Removing and re-sending message 1 means back-to-back calls produce a single message. Each
     * message polls every queued type in order, oldest first.
     */
    fun enqueueLoad(type: Int) {
        // Only type 0 sets needsRefresh; other types leave it as it is.
        if (type == 0) needsRefresh = true
        pendingLoadNewsList.offer(type)
        // Each call replaces refreshState with a fresh, incomplete Job, so postRefreshEnd
        // completes only the latest one.
        refreshState = Job()
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    fun postRefreshEnd() {
        // Completes the current refreshState and broadcasts RefreshEndEvent on the event bus.
        refreshState?.complete()
        val event = RefreshEndEvent()
        EventBusHolder.get()?.post(RefreshEndEvent::class.java.name, event)
    }

    /**
     * Shows the list view, then builds its content: headers, v1 with ads interleaved, and finally
     * the footer.
     */
    fun showList(v1: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        noNetworkView?.visibility = View.GONE

        val list = ArrayList<NewsModel>()
        addWeatherAndHint(list)
        // Passing list.size makes ad positions count from the top of the whole list, headers
        // included.
        commitAction(list, v1, list.size)

        var scrollToTop = false
        if (needsRefresh) {
            scrollToTop = true
        }
        expandItem.desc = "local_expand_no_network"
        list.add(expandItem)
        // The scroll runs in submitList's commit callback, so it happens after the new items are
        // in place.
        newsAdapter?.submitList(list) {
            if (scrollToTop) {
                binding?.list?.scrollToPosition(0)
            }
        }
    }

    /**
     * Counter i tracks the absolute position each entry will take in list, starting at index. An
     * ad goes in at position 3 and then wherever (i - 3) % 4 == 0, that is 7, 11, 15, and i is
     * bumped past each ad. With index 0 and ten items A to J, the result is A, B, C, Local_First,
     * D, E, F, Local_followup_1, G, H, I, Local_followup_2, J. With two headers, the first ad
     * follows the first item. Ads are only added before an item, so none trails the last one.
     */
    fun commitAction(list: MutableList<NewsModel>, v1: List<NewsModel>, index: Int) {
        var i = index
        val interAdPosition = 3
        val arrayList = ArrayList<NewsModel>()

        v1.forEachIndexed { _, item ->
            if (i == interAdPosition) {
                arrayList.add(NewsModel.AdItem("Local_First"))
                i++ // 插入广告后需要向后顺延,每四个插入
            }
            if (i > interAdPosition && ((i - interAdPosition) % 4 == 0)) {
                arrayList.add(NewsModel.AdItem("Local_followup_${(++i - interAdPosition) / 4}"))
            }
            arrayList.add(item)
            i++
        }
        // Inserted at index, after the headers already in list and before the footer appended
        // later.
        list.addAll(index, arrayList)
    }

    companion object {
        const val DUMMY_INDEX = 0
    }
}
