/*
 * Shows paged media search results from a view model shared with the host activity. Each row can
 * open a media detail screen or toggle follow state. setupViews wires the list, feeds the view
 * model's paging flow into the adapter, and watches load states to drive the refresh spinner and
 * an empty-result recommendation view. The recommendation view and the no-network placeholder are
 * built lazily on first need, and the placeholder takes precedence.
 */
package app.search

import android.view.ViewGroup

import app.news.adapter.MediaAdapter3
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import observers.BaseBindingFragment
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import app.binding.SearchListBinding
import decoration.ListItemDecoration
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.home.news.ClickDispatcher
import app.observer.DetailObserver
import app.observer.InfoObserver
import app.utils.NewsViewUtils
import app.menu.NoNetworkView
import app.menu.SearchEmptyView

class SearchMediasFragment : BaseBindingFragment<SearchListBinding>() {

    companion object

    var placeholderView: NoNetworkView? = null

    var recommendView: SearchEmptyView? = null

    lateinit var mediaAdapter: MediaAdapter3

    /**
     * Scoped to the activity, so the same SearchViewModel instance is shared with it.
     */
    val viewModel by activityViewModels<SearchViewModel>()

    /**
     * Handed to the recommendation view on every load-state change; empty until set elsewhere.
     */
    var defaultKeyword: String = ""

    override fun setupViews() {
        mediaAdapter = MediaAdapter3(requireContext()) { _, data, type ->
            if (NewsViewUtils.isRapidRepeatTap()) {
                return@MediaAdapter3
            }

            // Type 0 opens the media's detail screen, type 1 toggles follow using the row's
            // current follow flag, and other types are ignored.
            when (type) {
                0 -> MediaDetailActivity.start(
                    requireActivity(),
                    data.mediaId,
                    data.mediaName,
                    data.iconUrl,
                    data.homeUrl
                )
                1 -> viewModel.toggleFollow(data.mediaId, data.follow, 6)
            }
        }
        binding?.list?.apply {
            itemAnimator = null
            // The 0.5dp divider is truncated to whole pixels by toInt, so 1.5px at density 3
            // becomes 1px; edgeOffset is 16dp.
            addItemDecoration(
                ListItemDecoration(
                    this.context,
                    NewsViewUtils.dpToPx(0.5f).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c3)
                ).also {
                    it.edgeOffset = NewsViewUtils.dpToPx(16f).toInt()
                }
            )
            adapter = mediaAdapter
        }
        binding?.swipeRefresh?.apply {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            setOnRefreshListener {
                mediaAdapter.refresh()
            }
        }
        lifecycleScope.launchWhenCreated {
            mediaAdapter.loadStateFlow.collectLatest {
                // The spinner follows only the mediator's refresh; with no mediator the comparison
                // is false and the spinner stops.
                binding?.swipeRefresh?.isRefreshing = it.mediator?.refresh is LoadState.Loading
                // True only when loading finished, no more pages exist, the list is empty and the
                // keyword is non-null and non-empty.
                val noMoreNoData =
                    (it.source.refresh is LoadState.NotLoading
                            && it.append.endOfPaginationReached
                            && mediaAdapter.itemCount < 1
                            && viewModel.keyword.value.let { keyword -> keyword != null && keyword.isNotEmpty() })
                if (noMoreNoData) {
                    // Built once and kept, so later states only toggle its visibility.
                    if (recommendView == null) {
                        recommendView = SearchEmptyView(requireContext()).also { view ->
                            view.attachWithListener(binding?.root as? ViewGroup, RecommendMediaListener(this@SearchMediasFragment))
                        }
                    }
                    // Recommendations stay hidden while the no-network view is shown
                    recommendView?.isVisible = (placeholderView?.isVisible ?: false) == false
                } else {
                    recommendView?.isVisible = false
                }
                recommendView?.setDefaultInput(defaultKeyword)
            }
        }
        lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives, so only
            // the latest search is shown.
            viewModel.pagingDataFlow.collectLatest {
                mediaAdapter.submitData(it)
            }
        }
    }

    /**
     * Observers follow this fragment's lifecycle. If the holder yields an EventBus, any
     * FollowEvent reloads the list on the main thread.
     */
    override fun setupListeners() {
        viewModel.keyword.observe(this, DetailObserver(this, 1))
        viewModel.submitResult.observe(this, InfoObserver(this, 1))
        (EventBusHolder.instance.get() as EventBus?)?.observeEvent(
            this,
            FollowEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { _: FollowEvent ->
            mediaAdapter.refresh()
        }
    }

    /**
     * Swaps the list for the no-network view and back; the view is built once, but its retry
     * listener is reset on every show.
     */
    fun showPlaceholder(show: Boolean) {
        if (show) {
            if (placeholderView == null) {
                placeholderView = NoNetworkView(requireContext()).also { view ->
                    view.attachTo(binding?.root as? ViewGroup)
                }
            }
            placeholderView?.setRetryListener(
                ClickDispatcher(
                    this,
                    1
                )
            )
            placeholderView?.isVisible = true
            binding?.list?.isVisible = false
        } else {
            placeholderView?.isVisible = false
            binding?.list?.isVisible = true
        }
    }

    /**
     * Every binding access above uses safe calls, so calls made while binding is null do nothing.
     */
    override fun createBinding() = SearchListBinding.inflate(layoutInflater)
}
