package app.newsdetail2

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ads.AdHelper
import app.home.SubscriptionObserver
import app.home.news.ObserverDispatcher
import app.news.adapter.LoadMoreScrollListener
import app.newsdetail.ParagraphAdapter
import app.utils.PermissionUtil
import app.utils.UpEventUtils
import com.applovin.exoplayer2.a.c0_2
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observers.BaseBindingFragment

/**
 * Base of the two news detail pages (native paragraphs and web page). NewsDetailActivity adds it
 * with the arguments below; it loads the news by its auto id, shows it through the subclass and
 * appends the related news under it.
 */
abstract class NewsDetailFragment<T : ViewBinding> : BaseBindingFragment<T>() {

    companion object {
        const val DEFAULT_ID = 0
    }

    @JvmField
    var news: News? = null
    /** The server news id; newsAutoId is the row id in the local database. */
    @JvmField
    var newsId: Long = 0L
    var newsAutoId: Long = 0L
    @JvmField
    var adapter: ParagraphAdapter? = null
    /** Event label of the page that opened the detail, e.g. "Foryou". */
    @JvmField
    var fromSource: String? = null
    var categoryId: Int = -1
    var newsFrom: Int = 0
    var searchKey: String? = null
    var loadParam: LoadParamBean? = null
    var newsFromNewId: Long = 0L

    /** Related news rows already shown under the article. */
    @JvmField
    var paragraphs = ArrayList<ParagraphModel>()
    /** The first related news, kept for the next-news swipe. */
    @JvmField
    var pendingNews: News? = null
    @JvmField
    var scrollbarShown = false

    var scrollY = 0
    var forceImage = false
    var scrollToTopPending = false
    var maxWidth = 0
    var maxHeight = 0
    var reloadTimes = 0
    var coverReloaded = false
    var scrollByReadTimeInMs = 0
    /** Set when a read-more ad is shown: 0 opens the source page on return. */
    var pendingAction = -1

    val viewModel: NewsDetailViewModel by viewModels()

    private val notifySettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            c0_2(this, 6).onActivityResult(it)
        }

    /** Loads the next related news when the list reaches its end. */
    val continueNewLazy: Lazy<RecyclerView.OnScrollListener> = lazy {
        LoadMoreScrollListener("NewsDetail") {
            news?.let { viewModel.getContinueReadNews(it, newsFromNewId, false, it.type) }
        }
    }

    /**
     * Row clicks of the paragraph adapter, by code: 2001 notification notice, 2003 source icon or
     * follow, 2004 read the source page, 2005 a related news, 2006 an image, 2007 like/share.
     */
    val onParagraphClick: (View, Any?, Int) -> Unit = { view, data, code ->
        when (code) {
            2001 -> PermissionUtil.openSettings(requireActivity(), notifySettingsLauncher)
            2003 -> (data as? News)?.let {
                MediaDetailActivity.start(
                    requireActivity(), it.mediaId, it.mediaName ?: "", it.mediaIconUrl ?: "",
                    it.mediaHomeUrl ?: ""
                )
            }
            2004 -> AdHelper.showReadMoreAd(requireActivity(), true, ScrollStateListener(this))
            2005, 0 -> if (data is News) {
                AdHelper.showReadMoreAd(requireActivity(), true, RelatedNewsListener(this, data))
            }
            // The cover sends its News and opens the viewer at 0; a body image sends its index.
            2006 -> news?.let { ImageViewerActivity.start(requireActivity(), data as? Int ?: 0, it) }
            // A like or share in the last row's bar: the detail's bottom bar shows the same counts.
            2007 -> (data as? News)?.let { (activity as? NewsDetailActivity)?.binding?.likeShareView?.bindNews(it) }
        }
    }
    /**
     * Image failures, code 6 with the News: a cover that failed from its original URL is in
     * failedImageNewsIds now, so the first row is bound once more and loads img_url instead.
     */
    val onParagraphAction: (View, Any?, Int) -> Unit = { _, data, code ->
        if (code == 6 && data is News && data.newsId == news?.newsId && !coverReloaded) {
            coverReloaded = true
            adapter?.notifyItemChanged(0)
        }
    }
    val clickHandler get() = onParagraphClick
    val imageHandler get() = onParagraphAction

    abstract fun initLayout()

    abstract fun bindViews()

    abstract fun saveState()

    abstract fun loadData()

    /** Adds the article's own rows to the given list. */
    abstract fun showParagraphs(newParagraphs: ArrayList<ParagraphModel>)

    /** Shows the loaded news. */
    abstract fun showError()

    abstract fun setRefreshing(refreshing: Boolean)

    abstract fun actionAfterClickReadSource()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            newsAutoId = it.getLong("news_auto_id")
            newsId = it.getLong("news_news_id")
            fromSource = it.getString("news_event_from")
            categoryId = it.getInt("category_id_key", -1)
            newsFrom = it.getInt("news_from")
            loadParam = it.getParcelable("news_req_param_bean")
            newsFromNewId = it.getLong("news_from_new_id")
            searchKey = it.getString("news_search_key")
        }
    }

    override fun setupViews() {
        initLayout()
    }

    override fun setupListeners() {
        EventBusHolder.subscribe<FollowEvent>(this, FollowEventHandler(this))
        EventBusHolder.subscribe<LikeShareEvent>(this, LikeShareEventHandler(this))
        EventBusHolder.subscribe<DetailNoticeHideEvent>(this, NoticeHideHandler(this))
        EventBusHolder.subscribe<CommentListActivityUpdateCommentCountEvent>(
            this, CommentCountUpdateHandler(this)
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        bindViews()
        loadData()
        viewModel.newsLiveData.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))
        viewModel.continueReadNewsLiveData.observe(viewLifecycleOwner, SubscriptionObserver(this, 1))
        if (news == null) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                NewsByIdJob(viewModel, newsAutoId).invoke()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the read-more ad: the source page opens now.
        if (pendingAction == 0) {
            pendingAction = -1
            news?.let { openLink(it, true) }
        }
    }

    override fun onDestroyView() {
        saveState()
        super.onDestroyView()
    }

    /** Opens the source page of the news in NewsLinkActivity. */
    fun openLink(news: News, showBeforeAd: Boolean) {
        startActivity(NewsLinkActivity.createIntent(requireContext(), news, fromSource, showBeforeAd))
        actionAfterClickReadSource()
    }

    /** Redraws the like/share bar of the last paragraph row. */
    fun updateLastParagraphNews(news: News) {
        val adapter = adapter ?: return
        val index = adapter.currentList.indexOfLast { it is ParagraphModel.NewsLastParagraph }
        if (index >= 0) {
            adapter.notifyItemChanged(index, "likeShareView")
        }
    }

    fun hideBackTop() {
        view?.findViewById<View>(R.id.action_top)?.visibility = View.GONE
    }

    /** Runs once the article rows are in place: related news are requested below them. */
    fun onContentLoaded() {
        requestRelatedNews()
        reportNewsShow()
    }

    fun requestRelatedNews() {
        val news = news ?: return
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            RecommendNewsJob(viewModel, news, news.type, searchKey, categoryId).invoke()
        }
    }

    fun reportNewsShow() {
        val news = news ?: return
        UpEventUtils.trackBehavior("Sum_NewsDetail_Show", "From", fromSource)
    }
}
