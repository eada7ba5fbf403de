/*
 * Shows a paged list for one media source and routes taps on its rows to other screens or to a
 * follow update. The launcher puts the source's id, name, icon and home URL into intent extras,
 * initViews reads them back and collects the paging flow from FollowViewModel into
 * MediaDetailAdapter. initData then listens on the event bus: it patches items in the adapter's
 * current snapshot for follow and like/share events, and reloads the whole list on a
 * not-interested event. Those handlers use mAdapter, which is lateinit, so initViews has to assign
 * it before any of them runs.
 */
package com.telrenia.android.localnews.ui.news.media

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.news.adapter.MediaDetailAdapter
import observers.BaseActivity
import eventbus.EventBus
import eventbus.EventBusHolder
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import databinding.ActivityMediaDetailBinding
import decoration.ListItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.newsdetail2.NewsDetailNavigator
import analytics.AnalyticsTracker
import app.utils.dp
import utils.isFastClick
import utils.setCoverImage
import viewmodel.FollowViewModel

class MediaDetailActivity : BaseActivity<ActivityMediaDetailBinding>() {
    /**
     * -1 stands for a missing extra, and initViews closes the screen for any id of zero or below.
     */
    private var mediaId: Int = -1
    private var mediaName: String = ""
    private var iconUrl: String = ""
    private var homeUrl: String = ""

    private lateinit var mAdapter: MediaDetailAdapter

    private val viewModel by viewModels<FollowViewModel>()

    companion object Launcher {
        // The extra keys written here must match the ones initViews reads. The analytics event is
        // logged on every launch, after the start request.
        fun start(activity: Activity, mediaId: Int, mediaName: String, iconUrl: String, homeUrl: String) {
            activity.startActivity(Intent(activity, MediaDetailActivity::class.java).apply {
                putExtra("intent_media", mediaId)
                putExtra("intent_media_name", mediaName)
                putExtra("intent_media_iconurl", iconUrl)
                putExtra("intent_media_homeurl", homeUrl)
            })

            AnalyticsTracker.logEvent("Discover_MediaHome_Show", "NewsName", mediaName)
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun createBinding(parent: ViewGroup?): ActivityMediaDetailBinding =
        ActivityMediaDetailBinding.inflate(layoutInflater, parent, false)

    override fun initViews() {
        mediaId = intent.getIntExtra("intent_media", -1)
        // Missing string extras leave the empty-string defaults in place. Only the id is checked.
        intent.getStringExtra("intent_media_name")?.let {
            mediaName = it
        }
        intent.getStringExtra("intent_media_iconurl")?.let {
            iconUrl = it
        }
        intent.getStringExtra("intent_media_homeurl")?.let {
            homeUrl = it
        }
        // Returns before the adapter and list are set up, so a launch without a valid id shows
        // nothing.
        if (mediaId <= 0) {
            finish()
            return
        }

        mAdapter = MediaDetailAdapter(this, onItemClickListener = { _, data, position ->
            if (!isFastClick()) {
                // position is matched against fixed codes, not used as a row index. Each code
                // expects one data type, and the handler returns without acting if the cast fails.
                // For example, 23 with a News opens that item's comments.
                when (position) {
                    0 -> {
                        val newsItem = data as? News ?: return@MediaDetailAdapter
                        NewsDetailNavigator.openDetail(this, newsItem.id, newsItem.newsId, 4, null, "MediaHome")
                    }
                    1 -> {
                        val media = data as? NewsMedia ?: return@MediaDetailAdapter
                        NewsLinkActivity.startFromHomeUrl(this, media.mediaName, media.homeUrl)
                    }
                    2 -> {
                        val media = data as? NewsMedia ?: return@MediaDetailAdapter
                        // The current follow value is passed along with the media id. The change
                        // reaches the list later, through the FollowEvent handler in initData.
                        viewModel.updateFollow(media.mediaId, media.follow, 5)
                    }
                    3 -> {
                        // The website entry carries its title and link as a pair
                        val media = data as? Pair<*, *> ?: return@MediaDetailAdapter
                        // This code carries a Pair of title and link, and both elements are cast
                        // to String.
                        NewsLinkActivity.startFromHomeUrl(this, media.first as String, media.second as String)
                    }
                    23 -> {
                        val newsItem = data as? News ?: return@MediaDetailAdapter
                        CommentListActivity.start(this, newsItem.newsId, false)
                    }
                }
            }
        }, onItemActionListener = { view, data, position ->
            if (position != 6) return@MediaDetailAdapter
            val newsItem = data as? News ?: return@MediaDetailAdapter
            when (view) {
                is ShapeableImageView -> {
                    // Of all the action callbacks, only code 6 with a News bound to a
                    // ShapeableImageView loads a cover. Every other combination is ignored.
                    newsItem.setCoverImage(
                        view,
                        lifecycleScope,
                        R.drawable.big_news_loading
                    )
                }
            }
        })
        binding.rvList.apply {
            // With no item animator, the notifyItemChanged calls from the event handlers rebind
            // rows without a change animation.
            itemAnimator = null
            addItemDecoration(
                ListItemDecoration(
                    this@MediaDetailActivity,
                    6f.dp().toInt(),
                    ContextCompat.getColor(this@MediaDetailActivity, R.color.c1_1)
                )
            )

            adapter = this@MediaDetailActivity.mAdapter
        }

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.c5))
        binding.swipeRefresh.setOnRefreshListener {
            // Starts a reload from the paging source. The spinner is hidden at once instead of
            // waiting for the new data to arrive.
            mAdapter.refresh()
            binding.swipeRefresh.isRefreshing = false
        }

        lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData is emitted.
            viewModel.getMediaInfo(mediaId, mediaName, iconUrl, homeUrl).collectLatest { pagingData ->
                mAdapter.submitData(pagingData)
            }
        }
    }

    override fun initData() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Events are delivered on the main thread
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            FollowEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { followEvent: FollowEvent ->
            mAdapter.snapshot().mapIndexed { index, it ->
                if (it is MediaDetailModel.MediaHeaderItem) {
                    // The event's boolean is turned into the 1/0 int that NewsMedia.follow stores.
                    val follow = if (followEvent.isFollow) 1 else 0
                    // The Int media id is widened to Long to compare with the event's id. The
                    // field is only written when the value really differs.
                    if (it.newsMedia.mediaId.toLong() == followEvent.mediaId && it.newsMedia.follow != follow) {
                        it.newsMedia.follow = follow
                    }
                    // Runs for every header item, matched or not, so each header rebinds.
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            LikeShareEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { shareEvent: LikeShareEvent ->
            mAdapter.snapshot().mapIndexed { index, it ->
                if (it is MediaDetailModel.MediaNewsItem) {
                    // Only the item with the matching newsId is changed. Its News object in the
                    // snapshot is edited in place, and notifying that row makes it rebind with the
                    // new counts.
                    if (shareEvent.newsId == it.news.newsId) {
                        it.news.likeCount = shareEvent.likeCount
                        it.news.shareCount = shareEvent.shareCount
                        it.news.isLiked = shareEvent.isLiked
                        it.news.isRead = shareEvent.isRead
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            NoInterestedEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { _: NoInterestedEvent ->
            mAdapter.refresh()
        }
    }
}
