/*
 * Shows a paged list of user comments from getUserComments, with pull-to-refresh and
 * load-on-scroll. loadComments sends one page request on the IO dispatcher and posts a (next page,
 * items) pair to the view model. The userCommentList observer then replaces or extends the
 * adapter's list and decides whether more pages are fetched. currentPage and isAutoRefreshEnabled
 * hold the paging state, and a refresh resets both. Tapping a news entry looks the item up locally
 * or on the server, then opens it through fullNews.
 */
package mycontent

import app.news.adapter.LoadMoreScrollListener
import app.news.adapter.UserContentAdapter
import app.news.adapter.UserContentAdapter.ClickType
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import app.binding.MyContentBinding
import decoration.ListItemDecoration
import app.dialog.LoadingDialogFragment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.menu.CommonEmptyView
import app.newsdetail2.NewsDetailNavigator
import observers.BaseBindingFragment
import app.request.RetryPolicy
import app.utils.NewsViewUtils

class MyContentCommentFragment : BaseBindingFragment<MyContentBinding>() {

    /**
     * Activity-scoped, so its LiveData outlives this fragment's view and is shared with any
     * fragment of the same activity that asks for this view model type.
     */
    private val viewModel by activityViewModels<MyContentCommentViewModel>()

    companion object {
        const val FIRST_PAGE = 0
    }

    var emptyStateView: CommonEmptyView? = null
    /**
     * Page to request next. It starts at FIRST_PAGE + 1, which is 1, and only the userCommentList
     * observer advances it.
     */
    var currentPage: Int = FIRST_PAGE + 1
    /**
     * Cleared when a response brings no items or no higher next page. While it is false, scrolling
     * to the end requests nothing until a refresh sets it again.
     */
    var isAutoRefreshEnabled = true

    override fun createBinding() = MyContentBinding.inflate(layoutInflater)

    val commentAdapter by lazy {
        // Loading dialog that the loadFailed observer shows and dismisses while a tapped news item
        // is fetched from the server.
        LoadingDialogFragment()
    }

    val contentAdapter by lazy {
        UserContentAdapter { _, userContent, clickType ->
            when (clickType) {
                ClickType.CONTENT -> {
                    RepliesListActivity.start(requireActivity(), userContent.newsId, userContent.commentId)
                }
                ClickType.NEWS -> {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // The local database is tried first; a hit goes straight to fullNews and
                        // opens with no network request.
                        val news: News? = viewModel.newsRepository.getNewsByNewsId(userContent.newsId)
                        if (news != null) {
                            viewModel.fullNews.postValue(news)
                        } else {
                            // Not cached locally, fetch the full content from the server
                            viewModel.loadFailed.postValue(true)
                            val flow = NewsApiProvider.asFlow { fetchNewsInfo(FullNewsReq(userContent.newsId)) }
                            NewsApiProvider.collect(
                                flow,
                                RetryPolicy(true) { it is CancellationException },
                                {
                                    // Error path: the dialog is dismissed and null is posted,
                                    // which the fullNews observer ignores, so nothing opens.
                                    viewModel.loadFailed.postValue(false)
                                    viewModel.fullNews.postValue(null)
                                }
                            ) {
                                viewModel.loadFailed.postValue(false)
                                val mNews = it.news
                                if (mNews == null) {
                                    viewModel.fullNews.postValue(null)
                                } else {
                                    // The fetched item is prepared, saved, then read back by
                                    // newsId, type and newsType, so the screen opens the stored
                                    // copy.
                                    mNews.detailNewsSetContent()
                                    viewModel.newsRepository.saveNews(mNews)
                                    viewModel.fullNews.postValue(
                                        viewModel.newsRepository.getNewsByPrecise(
                                            mNews.newsId,
                                            mNews.type,
                                            mNews.newsType
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Loads the next page when the list is scrolled to its end
    private val scrollListener by lazy {
        LoadMoreScrollListener("MyContentCommentFragment", onLoadMore = {
            binding?.apply {
                // Skipped during a refresh, so a scroll cannot send a second request for the same
                // page, and after the last page.
                if (swipeRefresh?.isRefreshing == false && isAutoRefreshEnabled) {
                    loadComments(false)
                }
            }
        }).apply { reset() }
    }

    override fun setupViews() {
        binding?.apply {
            swipeRefresh.apply {
                setColorSchemeColors(ContextCompat.getColor(context, R.color.c5))
                // The spinner shows from the start; the first userCommentList result turns it off.
                isRefreshing = true
            }
            list.itemAnimator = null
            list.addOnScrollListener(scrollListener)
            val dividerHeight = NewsViewUtils.dpToPx(6f).toInt()
            list.addItemDecoration(ListItemDecoration(requireContext(), dividerHeight, 0))
            list.adapter = contentAdapter
        }
    }

    override fun setupListeners() {
        binding?.apply {
            swipeRefresh?.setOnRefreshListener { loadComments(true) }
        }

        viewModel.fullNews.observe(this) { news ->
            if (news != null) {
                NewsDetailNavigator.openNoticeList(
                    requireActivity(),
                    news,
                )
            }
        }

        viewModel.loadFailed.observe(this) { failed ->
            if (failed == true) {
                commentAdapter.showDialog(parentFragmentManager)
            } else {
                commentAdapter.dismissDialog()
            }
        }
        viewModel.userCommentList.observe(this) { res ->
            val hasMoreItems = res.second.isNotEmpty()
            binding?.apply {
                swipeRefresh?.isRefreshing = false
                // Page 1 replaces the list, so a failed refresh empties it. Later pages are
                // appended to the adapter's current contents.
                if (currentPage == FIRST_PAGE + 1) {
                    contentAdapter.submitList(res.second)
                } else {
                    contentAdapter.submitList(contentAdapter.contents + res.second)
                }
            }
            val nextPage = res.first
            // Example: on page 1, a response with 10 items and nextPage 2 moves currentPage to 2.
            // A failure (nextPage -1), an empty list, or a nextPage not above currentPage stops
            // auto-loading.
            if (hasMoreItems && nextPage > currentPage) {
                currentPage = nextPage
            } else {
                isAutoRefreshEnabled = false
            }
        }

        loadComments(true)
    }

    fun loadComments(isRefresh: Boolean) {
        if (isRefresh) {
            binding?.swipeRefresh?.isRefreshing = true
            scrollListener.reset()
            currentPage = FIRST_PAGE + 1
            isAutoRefreshEnabled = true
        }
        // Captured before launch, so the request uses the page that was current at call time.
        val targetPage = currentPage
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val nextPage: Int
            val list: List<UserContent>
            val params = HashMap<String, String>().apply {
                put("page_no", targetPage.toString())
            }
            val result = NewsApiProvider.execute {
                getUserComments(params)
            }
            val res = result.data
            // A transport error, missing body, non-zero code or missing data all count as an empty
            // last page: nextPage -1 with no items.
            if (result.error == null && res != null && res.code == 0 && res.data != null) {
                nextPage = res.data.nextPage
                list = res.data.list ?: emptyList()
            } else {
                nextPage = -1
                list = emptyList()
            }
            // postValue is used because this runs on an IO thread; the observer gets the pair on
            // the main thread.
            viewModel.userCommentList.postValue(nextPage to list)
        }
    }
}
