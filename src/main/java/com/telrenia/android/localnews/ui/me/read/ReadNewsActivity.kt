/*
 * Shows the read-news history as a paged list with pull-to-refresh and a toolbar action that
 * clears the history. Paging data from ReadNewsViewModel is collected into a SmallNewsAdapter.
 * That adapter's load-state listener drives both the refresh spinner and the switch between the
 * list and a lazily built empty view. The adapter is created in initViews, so if initData ran
 * first, its adapter calls would be skipped.
 */
package com.telrenia.android.localnews.ui.me.read

import analytics.logEvent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import ui.base.BaseBindingActivity
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import databinding.ActivityReadNewsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.news.list.SmallNewsAdapter
import app.newsdetail2.NewsDetailNavigator
import app.comment.CommentCountObserver
import analytics.AnalyticsTracker
import app.util.AppUtils
import viewmodel.ReadNewsViewModel
import app.menu.CommonEmptyView

class ReadNewsActivity : BaseBindingActivity<ActivityReadNewsBinding>() {

    companion object {
        const val INITIAL_FLAG = 0
    }

    private val viewModel by viewModels<ReadNewsViewModel>()
    private var adapter: SmallNewsAdapter? = null
    private var emptyView: CommonEmptyView? = null

    override fun createBinding(parent: ViewGroup?): ActivityReadNewsBinding = ActivityReadNewsBinding.inflate(layoutInflater, parent, false)

    override fun initViews() {
        val title = getString(R.string.App_Me_Read_Title)
        showTitle(title)
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.c5))
        // Starts the spinner before any data arrives; the load-state listener turns it off once
        // the source refresh stops loading.
        binding.swipeRefresh.isRefreshing = true
        mToolbarBinding.actionRightMainMenu.isVisible = false
        // The first callback handles item taps and ignores rapid repeats. The second callback
        // hands image loading for item type 6 to AppUtils with a loading drawable.
        adapter = SmallNewsAdapter(
            this,
            { _, any, type ->
                if (!AppUtils.isRapidRepeatTap()) {
                    // Type 0 opens the news itself, type 9 opens its media page
                    if (type != 0) {
                        if (type == 9 && any is News) {
                            MediaDetailActivity.start(this, any.mediaId, any.mediaName, any.mediaIconUrl, any.mediaHomeUrl)
                        }
                    } else if (any is News) {
                        NewsDetailNavigator.openDetail(this, any.id, any.newsId, 10, null, "Read")
                    }
                }
            },
            { view, any, type ->
                if (type == 6 && any is News && view is ShapeableImageView) {
                    AppUtils.loadFallbackImage(any, view, lifecycleScope, R.drawable.small_news_loading)
                }
            }
        )
        binding.rlRead.adapter = adapter
    }

    override fun initData() {
        lifecycleScope.launch {
            viewModel.newsLiveData.observe(this@ReadNewsActivity, CommentCountObserver(this@ReadNewsActivity, 1))
        }
        lifecycleScope.launch {
            // collectLatest cancels handling of an older PagingData when a newer one is emitted,
            // so only the latest stream is submitted.
            viewModel.pagingData.collectLatest {
                adapter?.submitData(it)
            }
        }
        lifecycleScope.launchWhenCreated {
            adapter?.addLoadStateListener {
                // Only the source refresh state counts, so append or prepend loads do not show the
                // spinner.
                binding.swipeRefresh.isRefreshing = it.source.refresh is LoadState.Loading
                // Show the empty view once everything is loaded and the list has no items
                if (it.source.refresh is LoadState.NotLoading && (it.append.endOfPaginationReached)) {
                    // A null adapter counts as zero items, so the empty branch is taken.
                    if ((adapter?.itemCount ?: 0) < 1) {
                        // The empty view is built and attached to the root once, then reused for
                        // later empty results.
                        if (emptyView == null) {
                            emptyView = CommonEmptyView(this@ReadNewsActivity)
                            emptyView?.showTip(
                                R.string.App_Read_Empty_Action,
                                R.drawable.icon_line_add,
                                OthersNewsClickAction(this@ReadNewsActivity)
                            )
                            emptyView?.attachTo(binding.root)
                        }
                        emptyView?.visibility = View.VISIBLE
                        binding.rlRead.visibility = View.GONE
                        // Returning here keeps the empty view shown; without it, the lines below
                        // would hide it again.
                        return@addLoadStateListener
                    }
                }
                // Any other state, including loading, errors or a non-empty list, shows the list
                // and hides the empty view if it exists.
                emptyView?.visibility = View.GONE
                binding.rlRead.visibility = View.VISIBLE
            }
        }
        setRightMenuIcon(R.drawable.ic_rubbish_wire) {
            if (!TextUtils.isEmpty("Sum_Read_Remove_Click")) {
                AnalyticsTracker.instance.logEvent("Sum_Read_Remove_Click", null)
                NewsApplication.getInstance()
                if (!TextUtils.isEmpty("Sum_Read_Remove_Click")) {
                    NewsApplication.logEvent("Sum_Read_Remove_Click", null)
                }
            }
            // The clear runs on the IO dispatcher in the view model's scope rather than
            // lifecycleScope, so a configuration change that recreates the activity does not
            // cancel it.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.clearReadHistory()
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Reloads from the paging source; the load-state listener clears the swipe spinner
            // once refresh finishes.
            adapter?.refresh()
        }
    }

}
