/*
 * Shows news search results for the keyword held in a SearchViewModel that is shared with the host
 * activity. A keyword change clears the list and starts a new search. Each newsResult fills the
 * adapter, switches between a no-network view and a search-empty view, and records the keyword in
 * history when news comes back. Scrolling near the end loads more through NewsListScrollListener,
 * while swipe-to-refresh and the retry button rerun the search. Both overlay views are created on
 * first use and attached to the binding root.
 */
package app.search

import decoration.ListItemDecoration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.binding.SearchListBinding
import app.menu.NoNetworkView
import app.menu.SearchEmptyView
import app.news.adapter.NewsListScrollListener
import app.news.adapter.SearchNewsAdapter
import app.newsdetail2.NewsDetailNavigator
import observers.BaseBindingFragment
import app.utils.NewsViewUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import java.util.LinkedList

class SearchNewsFragment : BaseBindingFragment<SearchListBinding>() {
    /**
     * Scoped to the activity's ViewModelStore, so this fragment and the activity work with the
     * same SearchViewModel instance.
     */
    private val viewModelProvider =
        createViewModelLazy(SearchViewModel::class, { requireActivity().viewModelStore },
            factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    @JvmField var keyword = ""
    lateinit var adapter: SearchNewsAdapter
    @JvmField var searchNewsHelper: NewsListScrollListener? = null
    var emptyView: NoNetworkView? = null
    @JvmField var searchInputView: SearchEmptyView? = null
    @JvmField val pendingMessages = LinkedList<Int>()
    @JvmField var pendingRefresh = false
    @JvmField var createInternal = false
    /**
     * Runs on the main looper, and its messages go to RefreshMessageCallback.
     */
    @JvmField val handler = Handler(Looper.getMainLooper(), RefreshMessageCallback(this))

    override fun createBinding(): SearchListBinding {
        return SearchListBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        adapter = SearchNewsAdapter(requireContext(), onNewsClick = { _, any, type ->
            if (!NewsViewUtils.isRapidRepeatTap() && type == 0) {
                val news = any as News
                news.isRead = 1
                if (activity is SearchActivity) {
                    val key = getViewModel().keyword.value
                    // The detail screen opens only while the view model holds a non-empty keyword,
                    // which is passed along as the search key.
                    if (!key.isNullOrEmpty()) {
                        NewsDetailNavigator.openDetail(
                            requireActivity(),
                            news.id,
                            news.newsId,
                            from = 5,
                            searchKey = key,
                            upEventFrom = "Search"
                        )
                    }
                }
            }
        }, onNewsAction = { view, any, type ->
            if (type == 6 && any is News && view is ShapeableImageView) {
                NewsViewUtils.loadFallbackImage(
                    any, view, lifecycleScope,
                    R.drawable.small_news_loading
                )
            }
        })
        binding?.list?.let { list ->
            list.itemAnimator = null
            val decoration = ListItemDecoration(
                list.context,
                NewsViewUtils.dpToPx(0.5f).toInt(),
                ContextCompat.getColor(requireContext(), R.color.c4)
            )
            decoration.paddingStart = NewsViewUtils.dpToPx(16f).toInt()
            decoration.paddingEnd = NewsViewUtils.dpToPx(16f).toInt()
            list.addItemDecoration(decoration)
            list.adapter = adapter
            // The listener is created and reset only once, and later setupViews calls reuse the
            // same instance.
            if (searchNewsHelper == null) {
                searchNewsHelper =
                    NewsListScrollListener("searchNews", {
                        if (!NewsViewUtils.isDuplicateTap()) {
                            // Load-more passes false, while refresh and retry call searchNews with
                            // its default argument.
                            getViewModel().searchNews(keyword, false)
                        }
                    }, null).apply { reset() }
            }
            searchNewsHelper?.apply {
                list.addOnScrollListener(this)
            }
        }
        binding?.swipeRefresh?.let {
            it.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            it.setOnRefreshListener {
                getViewModel().searchNews(keyword)
            }
        }
    }

    override fun setupListeners() {
        getViewModel().keyword.observe(this) {
            // A new keyword always clears the shown list first, and an empty keyword leaves it
            // empty with no search.
            keyword = it
            adapter.submitList(emptyList())
            if (!keyword.isNullOrEmpty()) {
                getViewModel().searchNews(keyword)
            }
        }
        getViewModel().newsResult.observe(this) {
            // A no-network result does not replace news that is already shown.
            if (it.noNetWork && !adapter.currentList.isNullOrEmpty()) return@observe
            adapter.submitList(it.news)
            if (it.news.isNullOrEmpty()) {
                setSearchInputVisible(true)
            } else {
                setSearchInputVisible(false)
                // The keyword goes into history only when the search returned at least one item.
                AddSearchHistory(getViewModel(), keyword).execute()
            }
        }
        getViewModel().newsResult.observe(this) {
            // This observer handles overlays only while the adapter holds nothing.
            if (!adapter.currentList.isNullOrEmpty()) return@observe
            it.apply {
                showEmptyView(noNetWork)
                if (news.isNullOrEmpty()) setSearchInputVisible(true)
                // Error info is set only for no-network results, using the result's loadKey.
                if (!noNetWork) return@observe
                loadKey.apply {
                    emptyView?.setErrorInfo(this)
                }
            }
        }
    }

    fun showEmptyView(show: Boolean) {
        // Showing the no-network view hides the list, and hiding the view shows the list again.
        if (show) {
            if (emptyView == null) {
                emptyView =
                    NoNetworkView(requireContext()).apply {
                        attachTo(binding?.root)
                    }
            }
            // The retry listener reads the keyword field when it fires, so it searches the keyword
            // current at that moment.
            emptyView?.setRetryListener {
                getViewModel().searchNews(keyword)
            }
            emptyView?.visibility = View.VISIBLE
            binding?.list?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            binding?.list?.visibility = View.VISIBLE
        }
    }

    fun scheduleRefresh() {
        // Every call queues an entry, but removing message 1 before sending it means a burst of
        // calls leads to only one pending handler dispatch.
        pendingMessages.offer(1)

        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    fun setSearchInputVisible(show: Boolean) {
        if (show) {
            if (searchInputView == null) {
                searchInputView =
                    SearchEmptyView(requireContext()).apply {
                        attachWithListener(this@SearchNewsFragment.binding?.root as? ViewGroup) { newMedia ->
                            getViewModel().submitRecommendMedia(newMedia)
                        }
                    }
            }
            // While the no-network view is visible, the search-empty view stays hidden, so only
            // one overlay shows at a time.
            searchInputView?.visibility =
                if (emptyView?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        } else {
            searchInputView?.visibility = View.GONE
        }
        // The default input is set to the current keyword whether the view is being shown or
        // hidden.
        searchInputView?.setDefaultInput(keyword)
    }

    fun getViewModel(): SearchViewModel = viewModelProvider.value

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
