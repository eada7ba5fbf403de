/*
 * Shows top news in a pull-to-refresh list. initViews sets the title, tracks the show event with
 * the launch source, and builds the adapter, whose click and action callbacks route by item type.
 * initData feeds the view model's LiveData into that adapter, wires refresh to reload the first
 * page, and attaches a scroll listener that asks for more. The refresh spinner is switched on
 * before the first load and off by each LiveData emission.
 */
package com.telrenia.android.localnews.ui.news.hot

import app.news.adapter.NewsListScrollListener
import app.news.adapter.TopNewsAdapter2
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ui.base.BaseBindingActivity
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.FavorNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import app.binding.RecyclerRefreshBinding
import app.newsdetail2.NewsDetailNavigator
import app.utils.NewsViewUtils
import app.utils.UpEventUtils
import viewmodel.HotNewsViewModel
import app.menu.NoNetworkView

class HotNewsActivity : BaseBindingActivity<RecyclerRefreshBinding>() {

    companion object Launcher {
        /**
         * Tags the launch source as ForYou; initViews reads it back under the same key for
         * analytics.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, HotNewsActivity::class.java)
            intent.putExtra("from", "ForYou")
            activity.startActivity(intent)
        }
    }

    val viewModel by viewModels<HotNewsViewModel>()
    var toolbarBinding2: NoNetworkView? = null
    var newsAdapter: TopNewsAdapter2? = null
    var newsLoader: NewsListScrollListener? = null

    override fun createBinding(container: ViewGroup?): RecyclerRefreshBinding {
        return RecyclerRefreshBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        val title = getString(R.string.App_TopNewsTitle)
        showTitle(title)
        // A missing extra or intent yields an empty source value rather than null.
        val from = intent?.getStringExtra("from") ?: ""
        UpEventUtils.trackSubBehavior(
            "Sum_TopHotNews_Show",
            "From",
            from
        )
        mToolbarBinding.actionRightMainMenu.isVisible = false
        binding.recyclerView.itemAnimator = null
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(this, R.color.c5)
        )
        // Spinner stays on until the first LiveData emission clears it in initData.
        binding.refreshLayout.isRefreshing = true
        newsAdapter = TopNewsAdapter2(
            context = this@HotNewsActivity,
            itemClickListener = { _, any, type ->
                val context = this@HotNewsActivity
                if (NewsViewUtils.isRapidRepeatTap()) {
                    return@TopNewsAdapter2
                }
                when (type) {
                    // Type 0 items that are News open the article detail with both their ids and a
                    // TopNews source tag; other payloads are ignored.
                    0 -> {
                        if (any is News) {
                            NewsDetailNavigator.openDetail(
                                context,
                                any.id,
                                any.newsId,
                                null,
                                null,
                                "TopNews"
                            )
                        }
                    }
                    9 -> {
                        // Type 9 items carry a FavorNews.Item, whose wrapped news supplies the
                        // media page's id, name, icon and home URL.
                        if (any is FavorNews.Item) {
                            val news = any.news
                            MediaDetailActivity.start(
                                activity = this@HotNewsActivity,
                                mediaId = news.mediaId,
                                mediaName = news.mediaName,
                                iconUrl = news.mediaIconUrl,
                                homeUrl = news.mediaHomeUrl
                            )
                        }
                    }
                }
            },
            itemActionListener = { view, any, type ->
                if (type == 6 && any is News && view is ShapeableImageView) {
                    // Type 6 ImageView slots load the news image with the small loading
                    // placeholder; type 13 below uses the big one, and other types get nothing
                    // here.
                    NewsViewUtils.loadFallbackImage(
                        news = any,
                        imageView = view,
                        requestManager = Glide.with(this@HotNewsActivity),
                        holderResId = R.drawable.small_news_loading
                    )
                }

                if (type == 13 && any is News && view is ShapeableImageView) {
                    NewsViewUtils.loadFallbackImage(
                        news = any,
                        imageView = view,
                        requestManager = Glide.with(this@HotNewsActivity),
                        holderResId = R.drawable.big_news_loading
                    )
                }

            }
        )

        // Adapter is attached here and again in initData; both assign the same instance.
        binding.recyclerView.adapter = newsAdapter
        // First load asks for page 0, the same value pull-to-refresh passes.
        viewModel.loadPage(0)
    }

    override fun initData() {
        // Each emission stops the spinner and hands the list to the adapter's addDataList.
        viewModel.newsLiveData.observe(this) {
            binding.refreshLayout.isRefreshing = false
            newsAdapter?.addDataList(it)
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadPage(0)
        }
        binding.recyclerView.run {
            itemAnimator = null
            adapter = newsAdapter
            // The listener is built only once per activity instance, then reset before first use.
            if (newsLoader == null) {
                newsLoader = NewsListScrollListener(
                    "localNews",
                    {
                        // Callback the scroll listener invokes to load more, passing 1 rather than
                        // the 0 used for first load and refresh.
                        viewModel.loadPage(1)
                    },
                    null
                )
                newsLoader?.reset()
            }
            newsLoader?.let {
                this.addOnScrollListener(it)
            }
        }
    }


}
