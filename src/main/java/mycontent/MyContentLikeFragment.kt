/*
 * Shows a paged list of user likes from getUserLikes, using the same paging scheme as the comment
 * list. loadLikes posts a (next page, items) pair from the IO dispatcher, and the userLikeList
 * observer updates the adapter along with currentPage and isAutoRefreshEnabled. Taps go to
 * UserContentClickHandler. News posted to newsLiveData opens the detail screen, and emptyState
 * values show a placeholder over the first page.
 */
package mycontent

import app.news.adapter.LoadMoreScrollListener
import app.news.adapter.UserContentAdapter2
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.UserContent
import app.binding.MyContentBinding
import decoration.ListItemDecoration
import app.dialog.LoadingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.menu.CommonEmptyView
import app.newsdetail2.NewsDetailNavigator
import observers.BaseBindingFragment
import app.utils.NewsViewUtils

class MyContentLikeFragment : BaseBindingFragment<MyContentBinding>() {

    val viewModel by activityViewModels<MyContentLikeViewModel>()

    companion object {
        const val FIRST_PAGE = 0
    }

    var emptyStateView: CommonEmptyView? = null
    var currentPage: Int = FIRST_PAGE + 1
    var isAutoRefreshEnabled = true

    override fun createBinding() = MyContentBinding.inflate(layoutInflater)

    val loadingDialog by lazy {
        LoadingDialogFragment()
    }

    val likeContentAdapter by lazy {
        UserContentAdapter2(clickListener = UserContentClickHandler(this))
    }

    // Loads the next page when the list is scrolled to its end
    private val scrollListener by lazy {
        LoadMoreScrollListener("MyContentLikeFragment", onLoadMore = {
            binding?.apply {
                // Blocks load-more while a refresh is running or after the last page.
                if (swipeRefresh?.isRefreshing == false && isAutoRefreshEnabled) {
                    loadLikes(false)
                }
            }
        }).apply { reset() }
    }

    override fun setupViews() {
        binding?.apply {
            swipeRefresh.apply {
                setColorSchemeColors(ContextCompat.getColor(context, R.color.c5))
                isRefreshing = true
            }
            list.itemAnimator = null
            list.addOnScrollListener(scrollListener)
            val dividerHeight = NewsViewUtils.dpToPx(6f).toInt()
            list.addItemDecoration(ListItemDecoration(requireContext(), dividerHeight, 0))
            list.adapter = likeContentAdapter
        }
    }

    override fun setupListeners() {
        binding?.apply {
            swipeRefresh?.setOnRefreshListener { loadLikes(true) }
        }

        viewModel.newsLiveData.observe(this) {
            it?.let { NewsDetailNavigator.openNoticeList(requireActivity(), it) }
        }

        viewModel.emptyState.observe(this) { res ->
            if (currentPage != FIRST_PAGE + 1) {
                return@observe
            }
            // Runs after the list's pending layout. The view is built once from the first res
            // value and reused; later values only show it again.
            binding?.list?.post {
                if (emptyStateView == null) {
                    binding?.list?.let {
                        emptyStateView =
                            CommonEmptyView.create(it, R.drawable.bg_common_nonet, res)
                    }
                }
                emptyStateView?.show()
            }
        }

        viewModel.userLikeList.observe(this) { res ->
            val hasMoreItems = res.second.isNotEmpty()
            emptyStateView?.apply {
                // A first-page result hides the placeholder before its items are shown.
                if (currentPage == FIRST_PAGE + 1) {
                    hide()
                }
            }
            binding?.apply {
                swipeRefresh?.isRefreshing = false
                if (currentPage == FIRST_PAGE + 1) {
                    likeContentAdapter.submitList(res.second)
                } else if (hasMoreItems) {
                    likeContentAdapter.submitList(likeContentAdapter.items + res.second)
                }
            }
            val nextPage = res.first
            // Example: on page 2, a response with items and nextPage 3 advances to 3. Any other
            // result stops auto-loading until a refresh.
            if (hasMoreItems && nextPage > currentPage) {
                currentPage = nextPage
            } else {
                isAutoRefreshEnabled = false
            }
        }

        loadLikes(true)
    }

    fun loadLikes(isRefresh: Boolean) {
        if (isRefresh) {
            binding?.swipeRefresh?.isRefreshing = true
            scrollListener.reset()
            // A refresh restarts paging at page 1 and turns load-more back on.
            currentPage = FIRST_PAGE + 1
            isAutoRefreshEnabled = true
        }
        // Captured so the request uses the page that was current when loadLikes was called.
        val targetPage = currentPage
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val nextPage: Int
            val list: List<UserContent>
            val params = HashMap<String, String>().apply {
                put("page_no", targetPage.toString())
            }
            val result = NewsApiProvider.execute {
                getUserLikes(params)
            }
            val res = result.data
            // Failures become nextPage -1 with no items. On page 1 this empties the list, and on
            // any page it stops auto-loading.
            if (result.error == null && res != null && res.code == 0 && res.data != null) {
                nextPage = res.data.nextPage
                list = res.data.list ?: emptyList()
            } else {
                nextPage = -1
                list = emptyList()
            }
            viewModel.userLikeList.postValue(nextPage to list)
        }
    }
}
