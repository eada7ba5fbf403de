/*
 * Topic screen that shows a paged news feed in a swipe-to-refresh list. initViews sets up the
 * adapter, the scroll-driven page loader and an observer on the view model's page data, then loads
 * page 1. bindNews turns a loaded page into the adapter list, with ads and a bottom item. Event
 * bus handlers in initData patch like, share, comment and not-interested changes into the current
 * list. Refresh requests are queued and passed to a main-looper handler as message 1.
 */
package com.telrenia.android.localnews.ui.topic

import eventbus.EventBusHolder
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel

import app.binding.RefreshRecyclerBinding
import app.home.NewsViewModel
import app.menu.CommonEmptyView
import app.menu.NoNetworkView
import app.news.adapter.TopicNewsAdapter as NewsAdapter4
import app.news.adapter.NewsListScrollListener
import app.observer.WeatherTopicObserver
import callbacks.TopicItemActionListener
import callbacks.TopicItemClickListener
import app.topic.handler.TopicMessageHandler
import callbacks.TopicNewsLoaderCallback
import app.utils.NewsViewUtils

import ui.base.BaseBindingActivity

import analytics.AnalyticsTracker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.LinkedList

class TopicActivity : BaseBindingActivity<RefreshRecyclerBinding>() {

    @JvmField var emptyView: NoNetworkView? = null
    @JvmField var errorView: CommonEmptyView? = null
    @JvmField var newsLoader: NewsListScrollListener? = null

    /**
     * Feed page number; loading starts at page 1.
     */
    @JvmField var page = 1
    @JvmField var bottomItem = NewsModel.BottomItem("")
    /**
     * Pending refresh requests; scheduleRefresh adds one entry for each accepted request.
     */
    @JvmField val refreshQueue = LinkedList<Int>()
    @JvmField var hasLoaded = false
    @JvmField var adapter: NewsAdapter4? = null
    /**
     * Index of the item matching targetNewsId in the last bound list. It keeps its old value when
     * no item matches.
     */
    @JvmField var topicNewsIndex = 0
    /**
     * News id from the launch intent. A value of 0 turns off the index search in bindNews.
     */
    @JvmField var targetNewsId = 0L
    @JvmField val viewModel: NewsViewModel = NewsViewModel()
    /**
     * Messages run on the main thread and are handled by TopicMessageHandler.
     */
    @JvmField val handler = Handler(Looper.getMainLooper(), TopicMessageHandler(this))

    override fun createBinding(parent: ViewGroup?): RefreshRecyclerBinding {
        return RefreshRecyclerBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        showTitle(getString(R.string.App_Topic))
        toolbarBinding.actionRightMainMenu.visibility = View.GONE
        targetNewsId = intent.getLongExtra("key_news_id", 0L)
        // Without the extra, the current time becomes the topic's max create time.
        val topicCreateTime = intent.getLongExtra("key_creat_time", System.currentTimeMillis())
        viewModel.topicMaxCreateTime = topicCreateTime
        viewModel.loadNewsFeed(page)
        adapter = NewsAdapter4(
            this,
            TopicItemClickListener(this),
            TopicItemActionListener(this),
        )
        binding.rvTopicNews.itemAnimator = null
        binding.rvTopicNews.adapter = adapter
        // The loader is created once per instance and reset before its first use.
        if (newsLoader == null) {
            newsLoader = NewsListScrollListener(
                "topicNews",
                TopicNewsLoaderCallback(this), null
            )
            newsLoader?.reset()
        }
        newsLoader?.let {
            binding.rvTopicNews.addOnScrollListener(it)
        }
        binding.swipeRefresh.isRefreshing = true
        viewModel.recommendPageLiveData.observe(this, WeatherTopicObserver(
            this,
            2
        )
        )
        binding.swipeRefresh.isRefreshing = true
        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(applicationContext, R.color.c5)
        )
        binding.swipeRefresh.setOnRefreshListener { scheduleRefresh() }
        if (!TextUtils.isEmpty("Toptic_Show")) {
            AnalyticsTracker.logEvent("Toptic_Show", null)
            NewsApplication.getApplication()
            if (!TextUtils.isEmpty("Toptic_Show")) {
                AnalyticsTracker.logEvent(NewsApplication, "Toptic_Show", null)
            }
        }
    }

    /**
     * Every subscription is bound to this activity and runs on Dispatchers.Main.immediate, so the
     * handlers touch the adapter on the main thread.
     */
    override fun initData() {
        EventBusHolder.get()?.subscribe(
            this@TopicActivity,
            LikeShareEvent::class.java.name,
            Dispatchers.Main.immediate) { event: LikeShareEvent ->
                val items = adapter?.currentList ?: return@subscribe
                // Items are changed in place and redrawn with notifyItemChanged, since the list
                // itself is not replaced. Every matching row is updated.
                for ((index, item) in items.withIndex()) {
                    if (item is NewsModel.TopicNewsItem) {
                        if (event.newsId == item.news.newsId) {
                            item.news.likeCount = event.likeCount
                            item.news.shareCount = event.shareCount
                            item.news.isLiked = event.isLiked
                            item.news.isRead = event.isRead
                            adapter?.notifyItemChanged(index)
                        }
                    }
                }
            }
        EventBusHolder.get()?.subscribe(
            this@TopicActivity,
            AddCommentEvent::class.java.name,
            Dispatchers.Main.immediate) { event: AddCommentEvent ->
            lifecycleScope.launch {
                val items = adapter?.currentList ?: return@launch
                for ((index, item) in items.withIndex()) {
                    if (item is NewsModel.TopicNewsItem) {
                        if (event.commentInfo.newId == item.news.newsId) {
                            // Each event adds exactly one to the comment count of every matching
                            // row.
                            item.news.commentCount = item.news.commentCount + 1
                            adapter?.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
        EventBusHolder.get()?.subscribe(
            this@TopicActivity,
            DelCommentEvent::class.java.name,
            Dispatchers.Main.immediate) { event: DelCommentEvent ->
            lifecycleScope.launch { DelCommentUpdater(this@TopicActivity, event).update() }
        }
        EventBusHolder.get()?.subscribe(
            this@TopicActivity,
            NoInterestedEvent::class.java.name,
            Dispatchers.Main.immediate) { event: NoInterestedEvent ->
            val filter = ArrayList<NewsModel>()
            adapter?.currentList?.forEach { item ->
                if (item is NewsModel.TopicNewsItem) {
                    if (event.newsId != item.news.newsId) {
                        filter.add(item)
                    }
                } else {
                    filter.add(item)
                }
            }
            adapter?.submitList(filter)
        }
    }

    // Places the first ad after the leading items (one more when a hint header is present),
    // then one ad every fourth position.
    fun insertAds(insert: MutableList<NewsModel>, data: List<NewsModel>, start: Int) {
        // adList gathers data and ads in order. curIndex is the position each entry will take in
        // insert, counting from start.
        val adList = ArrayList<NewsModel>()
        var adIndex1 = 0
        var curIndex = start
        val headerOffset = if (insert.isNotEmpty() && insert[0] is NewsModel.HintHeadItem) 1 else 0
        // With an empty insert and start 0, adIndex1 is 3. A leading HintHeadItem makes it 4.
        adIndex1 = headerOffset + 3
        for (value in data) {
            // Ads are placed only before a data item, so a data list of three or fewer items gets
            // no ad when adIndex1 is 3.
            if (curIndex == adIndex1) {
                adList.add(NewsModel.AdItem("Topic_First"))
                ++curIndex
            }
            if (curIndex > adIndex1 && (curIndex - adIndex1) % 4 == 0) {
                // The ++curIndex counts the ad's own slot and also numbers it. At curIndex 7 with
                // adIndex1 3, this gives Topic_followup_1 at index 7, and the next one is
                // Topic_followup_2 at index 11.
                adList.add(NewsModel.AdItem("Topic_followup_${(++curIndex - adIndex1)/4}"))
            }
            adList.add(value)
            ++curIndex
        }

        // All entries are inserted at start in one step, so items already in insert stay before
        // and after them.
        insert.addAll(start, adList)
    }

    fun bindNews(data: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding.rvTopicNews.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        // A fresh list, so each bind replaces the adapter contents instead of appending to them.
        var allItem = ArrayList<NewsModel>().toMutableList()
        // Always 0 here because allItem is empty, and insertAds then finds no header.
        val startIndex = allItem.size
        insertAds(allItem, data, startIndex)
        if (targetNewsId != 0L) {
            // If the id appears more than once, the last match wins.
            for ((index,item) in allItem.withIndex()) {
                if (item is NewsModel.TopicNewsItem && targetNewsId == item.news.newsId) {
                    topicNewsIndex = index
                }
            }
        }
        // The same bottomItem instance ends the list on every bind.
        allItem.add(bottomItem)
        // Since the bottom item was just added, a size above 1 means there is at least one page
        // entry. The entry just before the bottom item is flagged isLast only when it is a
        // LocalNewsItem.
        if (allItem.size > 1) {
            val topicItem = allItem[allItem.size - 2]
            if (topicItem is NewsModel.LocalNewsItem) {
                topicItem.news.isLast = true
            }
        }
        NewsViewUtils.setLayoutAnimationStyle(binding.rvTopicNews, 0)
        adapter?.submitList(allItem)
    }

    /**
     * Runs each function stored in the adapter's adViews once, after super.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter?.adViews?.let { adArray ->
            for (ad in adArray) {
                ad.invoke()
            }
        }
    }

    /**
     * Does nothing before the loader exists or while its resetSent is set. Otherwise a pending
     * message 1 is dropped and sent again, so at most one is queued, while refreshQueue still
     * grows by one per call.
     */
    fun scheduleRefresh() {
        newsLoader?.let {
            if (!it.resetSent) {
                refreshQueue.offer(1)
                handler.removeMessages(1)
                handler.sendEmptyMessage(1)
            }
        }
    }

    companion object {

    }
}
