/*
 * Shows the user's favorited news in a RecyclerView fed by FavorNewsViewModel. Full reloads happen
 * at start, on swipe-to-refresh, on a FavorNewsEvent whose from is 1, and on the revoke button; a
 * scroll listener loads further pages. Adapter callbacks route taps by operate code to news
 * detail, the publisher page, an item menu dialog or fallback image loading. A News held in
 * pendingNews is passed to viewModel.revoke when launchRevokeJob runs, which onStop triggers,
 * while the revoke button drops it and reloads instead. showEmptyState switches between the list
 * and a lazily built empty view whose action returns to the main feed.
 */
package com.telrenia.android.localnews.ui.me.favor

import app.news.list.FavorNewsAdapter
import analytics.trackEvent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import ui.base.BaseBindingActivity
import eventbus.EventBus
import eventbus.EventBusHolder
import com.google.android.material.imageview.ShapeableImageView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.FavorNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import app.binding.FavorBinding
import app.dialog.FavorNewsMenuDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listener.ResultListener
import app.newsdetail2.NewsDetailNavigator
import app.home.ViewStateObserver
import app.news.adapter.NewsListScrollListener
import analytics.AnalyticsTracker
import app.utils.NewsViewUtils
import viewmodel.FavorNewsViewModel
import app.menu.CommonEmptyView
import app.menu.NoNetworkView

class FavorNewsActivity : BaseBindingActivity<FavorBinding>() {

    val viewModel by viewModels<FavorNewsViewModel>()

    @JvmField
    var adapter: FavorNewsAdapter? = null
    @JvmField
    var emptyView: CommonEmptyView? = null
    @JvmField
    var loadingView: NoNetworkView? = null
    /**
     * Built on the first menu tap and reused, with its news replaced before each showing.
     */
    private var commentSheet: FavorNewsMenuDialog? = null

    var pendingNews: News? = null
    private var pendingJob: Job? = null
    /**
     * Kept so the revoke button can cancel a revoke that has already been launched.
     */
    private var revokeJob: Job? = null

    private var newsLoader: NewsListScrollListener? = null

    override fun createBinding(parent: ViewGroup?): FavorBinding {
        return FavorBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        showTitle(getString(R.string.App_Me_Favor_Title))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // With no item animator, reloads and page appends show without change animations.
        binding.rlFavor.itemAnimator = null
        with(binding.swipeRefresh) {
            setColorSchemeColors(
                ContextCompat.getColor(this@FavorNewsActivity, R.color.c5)
            )
            // The spinner is shown from the start because initViews ends with a full load.
            isRefreshing = true
        }

        // The first callback handles operate codes 0, 9 and 11, and acts only when the item is a
        // FavorNews.Item; other codes and item types are ignored.
        adapter =
            FavorNewsAdapter(this, { _, any, operate ->
                when (operate) {
                    //detail
                    0 -> {
                        if (any is FavorNews.Item) {
                            NewsDetailNavigator.openDetail(
                                this@FavorNewsActivity,
                                any.news.id,
                                any.news.newsId,
                                null,
                                null,
                                "Favor"
                            )
                        }
                    }
                    //publisher detail
                    9 -> {
                        if (any is FavorNews.Item) {
                            any.news.apply {
                                MediaDetailActivity.start(
                                    this@FavorNewsActivity,
                                    mediaId,
                                    mediaName,
                                    mediaIconUrl,
                                    mediaHomeUrl
                                )
                            }
                        }
                    }
                    // Menu
                    11 -> {
                        if (any is FavorNews.Item) {
                            if (commentSheet == null) {
                                commentSheet = FavorNewsMenuDialog()
                            }
                            // Setting news on every tap makes the reused dialog act on the item
                            // just tapped.
                            commentSheet?.news = any.news
                            commentSheet?.showDialog(supportFragmentManager)
                        }
                    }
                }
            }, { view, any, operate ->
                when (operate) {
                    //picture
                    6 -> {
                        if (any is News && view is ShapeableImageView) {
                            NewsViewUtils.loadFallbackImage(
                                any,
                                view,
                                this@FavorNewsActivity.lifecycleScope,
                                R.drawable.small_news_loading
                            )
                        }
                    }
                }
            })

        binding.rlFavor.adapter = adapter

        // An existing loader is kept; apply binds to the constructor call, so reset runs only on a
        // newly created loader.
        newsLoader = newsLoader ?: NewsListScrollListener(
            "favorNews",
            {
                // Skipping while a load runs keeps scrolling from starting overlapping page
                // requests.
                if (!viewModel.isLoading) {
                    viewModel.loadFavorNews(false)
                }
            },
            null
        ).apply {
            reset()
        }
        newsLoader?.let {
            binding.rlFavor.addOnScrollListener(it)
        }

        // Every full reload passes true, while only the scroll listener passes false.
        viewModel.loadFavorNews(true)
    }

    override fun initData() {
        // Results that the menu dialog sends under this key go to ResultListener, created with the
        // value 4.
        supportFragmentManager.setFragmentResultListener(
            "favor_dialog_request_key",
            this@FavorNewsActivity,
            ResultListener(this, 4)
        )

        viewModel.favorNewsData.observe(this, ViewStateObserver(this, 1))

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadFavorNews(true)
        }

        EventBusHolder.getBus<EventBus>()?.observeEvent<FavorNewsEvent>(
            this@FavorNewsActivity, FavorNewsEvent::class.java.name,
            Dispatchers.Main.immediate
        ) {
            // Events with any other from value are ignored. Resetting the loader lets paging start
            // again from the first page.
            if (it.from == 1) {
                binding.swipeRefresh.isRefreshing = true
                newsLoader?.reset()
                viewModel.loadFavorNews(true)
            }
        }

        NewsViewUtils.setDebouncedClickListener(binding.actionRevoke) {
            // Clearing pendingNews first means the next onStop has nothing to revoke, and the
            // cancel stops a revoke that has already started.
            pendingNews = null
            revokeJob?.cancel()
            binding.actionRevoke.visibility = View.GONE
            //refresh
            viewModel.loadFavorNews(true)
        }
    }

    /**
     * This does nothing when no removal is pending. pendingNews is cleared right after launch, so
     * each pending item is revoked at most once. A null scope falls back to viewModel.viewModelScope.
     */
    fun launchRevokeJob(scope: CoroutineScope?) {
        pendingNews?.let {
            val launchScope = scope ?: viewModel.viewModelScope
            revokeJob = launchScope.launch(Dispatchers.IO) {
                viewModel.revoke(it)
            }
            pendingNews = null
        }
    }

    override fun onStop() {
        // A fresh scope is used because lifecycleScope is cancelled when the activity is
        // destroyed, which could cut the revoke short.
        launchRevokeJob(CoroutineScope(Dispatchers.IO))
        super.onStop()
    }

    fun showEmptyState(visible: Boolean) {
        if (visible) {
            // The empty view is built once; later calls only change visibility.
            if (emptyView == null) {
                emptyView = CommonEmptyView(this).apply {
                    this.showTip(
                        R.string.App_Read_Empty_Action,
                        R.drawable.icon_line_add
                    ) {
                        // Report the click on the empty state action
                        if (!TextUtils.isEmpty("Me_Collection_Empty_OthersNews_Click")) {
                            // The click is logged to AnalyticsTracker and also through
                            // NewsApplication.trackEvent.
                            AnalyticsTracker.logEvent("Me_Collection_Empty_OthersNews_Click", null)
                            NewsApplication.getInstance()
                            if (!TextUtils.isEmpty("Me_Collection_Empty_OthersNews_Click")) {
                                NewsApplication.trackEvent("Me_Collection_Empty_OthersNews_Click", null)
                            }
                        }
                        // The order is: ask the bottom navigation to switch to index 0, close this
                        // screen, then post MoreNewsEvent.
                        val switchEvent = SwitchNavBottomEvent(0)
                        EventBusHolder.getBus<EventBus>()
                            ?.postEvent(SwitchNavBottomEvent::class.java.name, switchEvent)
                        finish()
                        val moreNewsEvent = MoreNewsEvent()
                        EventBusHolder.getBus<EventBus>()
                            ?.postEvent(MoreNewsEvent::class.java.name, moreNewsEvent)
                    }
                }
                emptyView?.attachTo(binding.root)
            }
            loadingView?.visibility = View.GONE
            binding.rlFavor.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
            // Raising the revoke button above the empty view, which is attached to the root, keeps
            // it visible and tappable.
            binding.actionRevoke.bringToFront()
        } else {
            emptyView?.visibility = View.GONE
            loadingView?.visibility = View.GONE
            // The list is shown again and both overlay views are hidden.
            binding.rlFavor.visibility = View.VISIBLE
        }
    }
}
