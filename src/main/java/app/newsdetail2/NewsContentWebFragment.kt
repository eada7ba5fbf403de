/*
 * Shows an article's original web page inside a scroll container above a paragraph list. A refresh
 * can pull that page out and replace it with rows built from the article: a first paragraph, a
 * closing paragraph and an optional recommend ad. showError wires the web view, and each
 * successful load runs measureWeHeightByJs. That method uses JavaScript to size the page and find
 * its first image, storing maxWidth, maxHeight and scrollByReadTimeInMs; ContentScrollListener's
 * back-to-top check reads maxWidth. Scroll events from the container and the list feed
 * reportVisibility, which drives ad visibility, the activity's like/share bar and read-original
 * tracking. The flags viewsDetached, urlLoaded and scrollToTopPending coordinate these paths.
 */
package app.newsdetail2

import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView
import com.tencent.mmkv.MMKV
import app.news.holder.NativeAdViewHolderRecommend as NewsWebAdViewHolder
import app.news.holder2.NewsContentViewHolder
import app.newsdetail.ParagraphAdapter
import app.binding.FragmentNewsWebContentBinding
import app.news.paragraph.ParagraphSplitter
import app.news.paragraph.UserSessionUtils
import eventbus.EventBusHolder
import app.util.getGson
import app.webview.BaseNewsWebView
import app.webview.LoadListener
import app.webview.ProgressListener
import app.utils.UpEventUtils
import app.utils.NewsViewUtils.applyForceDarkMode
import app.utils.NewsViewUtils.dpToPx
import app.utils.NewsViewUtils.getScreenSize
import app.utils.setDebouncedClickListener
import ads.AdHelper
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewsContentWebFragment : NewsDetailFragment<FragmentNewsWebContentBinding>() {
    /**
     * Set when the read-original show event is tracked and reset when the link leaves the screen,
     * so each new appearance is tracked once.
     */
    private var hasReadSourceTracked = false
    /**
     * True once setRefreshing has pulled the web view out of scrollView; while set, setRefreshing
     * returns early. A font change clears it to rebuild.
     */
    private var viewsDetached = false
    /**
     * Lets showError load the article URL into the web view only once per fragment instance.
     */
    private var urlLoaded = false
    /**
     * Taken from the binding in showError; null until then.
     */
    private var webView: NestedScrollingNewsWebView? = null
    /** The article's own rows, shown under the web page. */
    private val pendingParagraphs = ArrayList<ParagraphModel>()
    /** List offset at which the row's own like/share bar was last seen; -1 until then. */
    private var _readSourcePosition = -1
    /** Cleared once the loaded page has been handed over to the paragraph list. */
    @JvmField
    var reportEnabled = true
    /** Cleared after the first full page load has been measured. */
    var trackingEnabled = true

    override fun saveState() {
        val binding = this@NewsContentWebFragment.binding
        // Saves the inner list's offset, not scrollView's; 0 when the view is gone.
        scrollY = binding?.listContent?.computeVerticalScrollOffset() ?: 0
    }

    override fun createBinding(): FragmentNewsWebContentBinding {
        return FragmentNewsWebContentBinding.inflate(layoutInflater)
    }

    override fun initLayout() {
        adapter =
            ParagraphAdapter(null, null, requireActivity(), onParagraphClick, onParagraphAction)
    }

    override fun bindViews() {
    }

    override fun setupViews() {
        super.setupViews()
        binding?.let { binding ->
            binding.listContent.adapter = adapter
            binding.listContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
            UserSessionUtils.attachScrollBar(binding.scrollbar, binding.listContent)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        binding?.let { binding ->
            val totalDy = Ref.IntRef()
            binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
                // Container scrolls report with DEFAULT_POSITION, 0, which the like/share logic
                // treats as the top.
                reportVisibility()
            }
            binding.listContent.addOnScrollListener(continueNewLazy.value)
            binding.listContent.addOnScrollListener(ContentScrollListener(totalDy, this))
            binding.listContent.viewTreeObserver.addOnGlobalLayoutListener {
                val binding = this@NewsContentWebFragment.binding
                if (binding != null) {
                    // Re-syncs the custom scrollbar after every layout pass, since content height
                    // can change without a scroll event.
                    binding.scrollbar.updateThumbWH(true)
                    binding.scrollbar.scrollTo(binding.listContent.computeVerticalScrollOffset())
                }
            }
            binding.actionTop.setDebouncedClickListener {
                try {
                    UpEventUtils.trackSubBehavior("Back_Top_Click", "From", "NewsDetails")
                    // Only scrollView is moved here; while this flag is set, reportVisibility
                    // keeps bringing the list itself back to row 0.
                    scrollToTopPending = true
                    binding.scrollView.scrollTo(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun actionAfterClickReadSource() {
        adapter?.let { adapter ->
            try {
                // Finds the recommend ad row; the check below also skips index 0.
                val index = adapter.currentList.indexOfFirst {
                    it is ParagraphModel.AdItemRecommendNews
                }
                // -1 means there is no recommend ad item to scroll to
                if (index > 0) {
                    binding?.run {
                        val layoutManager = listContent.layoutManager
                        if (layoutManager != null && layoutManager is LinearLayoutManager) {
                            val fistVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                            val endVisibleItemPos = layoutManager.findLastVisibleItemPosition()
                            // Stays 0 when no visible row holds the ad, which selects the
                            // jump-and-retry branch.
                            var viewTop = 0
                            for (itemPos in fistVisibleItemPos..endVisibleItemPos) {
                                val itemView = layoutManager.findViewByPosition(itemPos)
                                val viewHolder = itemView?.run {
                                    listContent.findContainingViewHolder(this)
                                }
                                if (viewHolder is NewsWebAdViewHolder) {
                                    viewTop = itemView.top
                                    break
                                }
                            }
                            lifecycleScope.launch {
                                if (viewTop != 0) {
                                    delay(200)
                                    // Scrolls by the row's top so it reaches the list's top edge;
                                    // a top of 640 scrolls down 640 px.
                                    listContent.smoothScrollBy(0, viewTop)
                                } else {
                                    // The row is off screen, so jump to it so it gets laid out,
                                    // then call again after 200 ms, when it can be found among the
                                    // visible rows.
                                    listContent.scrollToPosition(index)
                                    delay(200)
                                    actionAfterClickReadSource()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called with the default position from the container's scroll listener and with the running
     * list offset from ContentScrollListener. sourcePosition is compared with the offset last
     * recorded while the row's like/share bar was visible; hasDelayLikeView forces the activity's
     * bar on whenever the row's bar is off screen.
     */
    fun reportVisibility(
        sourcePosition: Int = DEFAULT_POSITION,
        hasDelayLikeView: Boolean = false
    ) {
        if (scrollToTopPending) {
            val binding = this@NewsContentWebFragment.binding
            if (binding != null) {
                try {
                    // Within 100 px of the top, the pending jump counts as done; otherwise it
                    // snaps to row 0 again on every report.
                    if (binding.listContent.computeVerticalScrollOffset() <= 100) {
                        scrollToTopPending = false
                    } else {
                        binding.listContent.scrollToPosition(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding?.run {
            val layoutManager = listContent.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val fistVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                val endVisibleItemPos = layoutManager.findLastVisibleItemPosition()
                for (itemPos in fistVisibleItemPos..endVisibleItemPos) {
                    val itemView = layoutManager.findViewByPosition(itemPos)
                    val viewHolder = itemView?.run {
                        listContent.findContainingViewHolder(this)
                    }
                    if (viewHolder is NewsWebAdViewHolder) {
                        // false when no part of the row is on screen, which selects between the ad
                        // holder's visible and invisible callbacks.
                        if (itemView.getGlobalVisibleRect(Rect())) {
                            viewHolder.onVisible(DisposeWebCallback(this@NewsContentWebFragment))
                        } else {
                            viewHolder.onInvisible()
                        }
                    } else if (viewHolder is NewsContentViewHolder) {
                        itemView.findViewById<LikeShareView>(R.id.like_share_view)?.apply {
                            if (getGlobalVisibleRect(Rect())) {
                                // The row's own like/share bar is on screen, so hide the
                                // activity's bar and record this offset.
                                if (activity is NewsDetailActivity) {
                                    (activity as NewsDetailActivity).setLikeShareVisible(false)
                                    _readSourcePosition = sourcePosition
                                }
                            } else {
                                if (activity is NewsDetailActivity) {
                                    if (hasDelayLikeView) {
                                        (activity as NewsDetailActivity).setLikeShareVisible(true)
                                    } else {
                                        if (_readSourcePosition != -1) {
                                            // Show the activity's bar only above the recorded
                                            // offset: with 800 recorded, 500 shows it and 900
                                            // hides it. Before any recording, the bar is left as
                                            // it is.
                                            if (sourcePosition < _readSourcePosition) {
                                                (activity as NewsDetailActivity).setLikeShareVisible(
                                                    true
                                                )
                                            } else {
                                                (activity as NewsDetailActivity).setLikeShareVisible(
                                                    false
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        itemView.findViewById<TextView>(R.id.action_source)?.apply {
                            if (getGlobalVisibleRect(Rect())) {
                                if (!hasReadSourceTracked) {
                                    hasReadSourceTracked = true
                                    news?.run {
                                        UpEventUtils.trackBehavior(
                                            "Sum_NewsDetail_ReadTheOriginal_Show",
                                            "From",
                                            fromSource,
                                            "NewsName",
                                            this.mediaName
                                        )
                                    }
                                }
                            } else {
                                hasReadSourceTracked = false
                            }
                        }
                    }
                    if (itemPos == endVisibleItemPos) {
                        return
                    }
                }
            }
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding?.run {
            // The loading layout is hidden on every call, even when the views are already
            // detached.
            loadLayout.visibility = View.GONE
            if (viewsDetached) return@run
            if (refreshing) {
                // Removes the web page and its expand section once; later calls stop at the
                // viewsDetached check.
                if (scrollView.indexOfChild(webView) != -1) {
                    scrollView.removeView(webView)
                }
                if (scrollView.indexOfChild(fullExpandContent) != -1) {
                    scrollView.removeView(fullExpandContent)
                }
                viewsDetached = true

                // Of the split, only the first paragraph is kept. It gets status_compliance
                // whether it comes from the split or is built from the article content, which is
                // also the fallback when splitting yields nothing or no article is attached.
                pendingParagraphs.clear()
                news?.run {
                    val list: List<ParagraphModel> = ArrayList()
                    val paragraphs = if (news != null && isAdded && activity != null) {
                        ParagraphSplitter.INSTANCE
                            .splitIntoParagraphs(requireActivity(), news!!, forceImage)
                    } else {
                        list
                    }
                    val first = if (paragraphs.isEmpty()) {
                        ParagraphModel.FirstParagraph(
                            this,
                            content,
                            "status_compliance"
                        )
                    } else {
                        val firstParagraph = paragraphs[0]
                        if (firstParagraph is ParagraphModel.FirstParagraph) {
                            firstParagraph.status = "status_compliance"
                            firstParagraph
                        } else {
                            ParagraphModel.FirstParagraph(
                                this,
                                content,
                                "status_compliance"
                            )
                        }
                    }
                    pendingParagraphs.add(first)
                }
            }
            news?.run {
                // Added on every call that reaches here; the third argument is true only when not
                // refreshing.
                val item = ParagraphModel.NewsLastParagraph(this, "", !refreshing)
                pendingParagraphs.add(item)
                // VIP users get no recommend ad row, which also leaves actionAfterClickReadSource
                // with nothing to scroll to.
                if (!AdHelper.isVipUser()) {
                    val item2 = ParagraphModel.AdItemRecommendNews(
                        UUID.randomUUID().toString()
                    )
                    pendingParagraphs.add(item2)
                }
                // Submits a new copy, so the adapter holds a separate list instance from
                // pendingParagraphs.
                adapter?.submitList(ArrayList(pendingParagraphs))
            }
            requestRelatedNews()
        }
        // Runs even when there is no binding.
        reportNewsShow()
    }

    /**
     * Called with false after each successful load. The size result sets maxWidth and maxHeight; a
     * result with a blank width reloads the page, at most once as counted by reloadTimes.
     */
    fun measureWeHeightByJs(isReload: Boolean) {
        lifecycleScope.launch {
            MeasureWebHeightCoroutine(this@NewsContentWebFragment)
        }
        binding?.run {
            lifecycleScope.launch {
                val cWidth = getScreenSize(requireActivity()).x
                // Screen height minus 220 dp; used only by the reload path.
                val cHeight = getScreenSize(requireActivity()).y - dpToPx(220).toInt()
                val linkUrl = news?.linkUrl ?: ""
                val jarString = try {
                    // Expected to hold a JSON object mapping hosts, and an optional default key,
                    // to script bodies; a missing value or a read failure gives an empty string.
                    MMKV.defaultMMKV().decodeString("web_view_js_map") ?: ""
                } catch (th: Exception) {
                    th.printStackTrace()
                    ""
                }
                val cfgMap = try {
                    getGson()
                        .fromJson(jarString, HashMap::class.java) as HashMap<String?, String?>?
                } catch (th: Exception) {
                    th.printStackTrace()
                    null
                }
                // The built-in script takes the element at 50% width and 80% height of the
                // viewport and walks its ancestors, keeping the largest offsetHeight but never
                // less than the viewport height.
                var delayScriptCallback = "(function(){" +
                        "var vWidth = window.innerWidth || document.documentElement.clientWidth\n" +
                        "var vHeight = window.innerHeight || document.documentElement.clientHeight\n" +
                        "\n" +
                        "var el = document.elementFromPoint(vWidth * 0.5, vHeight * 0.8)\n" +
                        "var height = vHeight\n" +
                        "while (el && el.parentNode) {\n" +
                        "  height = Math.max(height, el.offsetHeight)\n" +
                        "  el = el.parentNode\n" +
                        "}\n" +
                        "\n" +
                        "return { width: vWidth, height: height }" +
                        "})()"
                try {
                    val host = Uri.parse(linkUrl).host
                    cfgMap?.let {
                        if (it.containsKey(host)) {
                            // With a default entry, that script replaces the built-in one and the
                            // host script runs only if it returns a falsy value; otherwise the
                            // host script is the built-in's fallback. Hosts without an entry keep
                            // the built-in script.
                            delayScriptCallback = if (it.containsKey("default")) {
                                "(function(){${it["default"]}})()||(function(){${it[host]}})()"

                            } else delayScriptCallback + "||(function(){${it[host]}})()"
                        }
                    }
                } catch (ignore: Exception) {
                }
                webView.evaluateJavascript(delayScriptCallback) {
                    try {
                        // The result arrives as JSON text; Gson reads numbers as doubles, so width
                        // 411 comes back as 411.0 and is parsed through toFloat.
                        val sizeMap = getGson().fromJson(it, HashMap::class.java)
                        if (sizeMap is HashMap<*, *>) {
                            val width = sizeMap["width"].toString()
                            val height = sizeMap["height"].toString()
                            if (height.isNotBlank()) {
                                val delayWidth = if (width.isNotBlank()) {
                                    width.toFloat().roundToInt()
                                } else {
                                    cWidth
                                }
                                // Reload path: uses the screen-derived sizes, clears the pending
                                // rows, sets a dark background and marks the first row compliant
                                // before reloading.
                                fun restartWebView(webView: NestedScrollingNewsWebView) {
                                    if (activity != null) {
                                        if (reloadTimes > 0) return
                                        maxWidth = cWidth
                                        maxHeight = cHeight
                                        pendingParagraphs.clear()
                                        webView.setBackgroundColor(
                                            ContextCompat.getColor(
                                                webView.context,
                                                R.color.reader_bar_dark_bg
                                            )
                                        )
                                        val first = adapter?.currentList?.getOrNull(0)
                                        if (first is ParagraphModel.FirstParagraph) {
                                            first.status = "status_compliance"
                                        }
                                        adapter?.notifyItemChanged(0)
                                        reloadTimes++
                                        webView.reload()
                                    }
                                }
                                // The search takes the first image whose top-left lies inside the
                                // area and that leaves room for a 16:9 box below its top. If none
                                // fits it uses the first image, and returns 0 when there are no
                                // images.
                                val searchScriptCallback: String?
                                if (width.isNotBlank()) {
                                    val delayHeight = height.toFloat().roundToInt()
                                    val csWidth = delayWidth
                                    // The search area is the measured height less 1 dp; a height
                                    // of 812.0 rounds to 812 before the subtraction.
                                    val csHeight = delayHeight - dpToPx(1).toInt()
                                    // script to search the relative top of the first image
                                    searchScriptCallback = "(function() {\n" +
                                            "  var imgs = document.getElementsByTagName('img')\n" +
                                            "  var img = imgs[0]\n" +
                                            "  for (var i = 0; i < imgs.length; i++) {\n" +
                                            "    var rect = imgs[i].getBoundingClientRect()\n" +
                                            "    if (rect.left >= 0 && rect.top >= 0 && rect.left < $csWidth && rect.top < $csHeight && (rect.top + rect.width * 9 / 16) < $csHeight) {\n" +
                                            "      img = imgs[i]\n" +
                                            "      break\n" +
                                            "    }\n" +
                                            "  }\n" +
                                            "  if (img) {\n" +
                                            "    return img.getBoundingClientRect().top\n" +
                                            "  }\n" +
                                            "  return 0\n" +
                                            "})()"

                                    // ContentScrollListener shows the back-to-top button past
                                    // twice this width.
                                    maxWidth = csWidth
                                    maxHeight = csHeight
                                    // A literal "null" result gives 0; otherwise the top is
                                    // rounded and 25 dp added, so "120.6" gives 121 plus 25 dp.
                                    // Unparsable text gives 0.
                                    val callback = ValueCallback<String?> { result ->
                                        val imgScrollY = if (result == "null") {
                                            0
                                        } else {
                                            result?.toFloatOrNull()?.roundToInt()
                                                ?.plus(dpToPx(25))?.toInt() ?: 0
                                        }
                                        val scrollByReadTime = (imgScrollY..Int.MAX_VALUE).random()
                                        scrollByReadTimeInMs = scrollByReadTime
                                    }
                                    webView.evaluateJavascript(searchScriptCallback, callback)
                                } else if (!isReload) {
                                    restartWebView(webView)
                                }
                            }
                        }
                    } catch (th: Exception) {
                        th.printStackTrace()
                    }
                }
            }
        }
    }

    override fun showParagraphs(paragraphs: ArrayList<ParagraphModel>) {
        // Appends to the caller's list instead of replacing its contents.
        paragraphs.addAll(pendingParagraphs)
    }

    override fun loadData() {
        // Runs on the main thread, at once when the event is posted from it.
        EventBusHolder.get()?.subscribe<NewsFontChangeEvent>(this, Dispatchers.Main.immediate) {
            if (viewsDetached) {
                // Cleared before setRefreshing(true), which would otherwise return early. The
                // rebuild detaches the page again and resubmits the rows with the new font gear.
                viewsDetached = false
                adapter?.run {
                    fontGear = try {
                        // The stored gear defaults to 1, which is also used when reading fails.
                        MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
                    } catch (th: Exception) {
                        th.printStackTrace()
                        1
                    }
                }
                setRefreshing(true)
                adapter?.notifyDataSetChanged()
            }
            val fontGear = try {
                MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
            } catch (th: Exception) {
                th.printStackTrace()
                1
            }
            binding?.run {
                // The web page gets the new gear whether or not the rows were rebuilt.
                BaseNewsWebView.applyFontGear(fontGear, webView)
            }
        }
    }

    override fun showError() {
        // Does nothing without an article. Otherwise it keeps the binding's web view, attaches its
        // listeners, applies dark mode and loads the article URL once.
        if (news == null) return
        binding?.run {
            this@NewsContentWebFragment.webView = webView
            var pStartTime = 0L
            this@NewsContentWebFragment.webView?.setFastBottomDetectionListener {
                val binding = this@NewsContentWebFragment.binding
                if (binding != null) {
                    // Fast-bottom events reach the web view only when the list cannot scroll
                    // further: offset at least range minus extent, e.g. 3000 against 5000 − 2000.
                    if (binding.listContent.computeVerticalScrollOffset() <
                        binding.listContent.computeVerticalScrollRange() - binding.listContent.computeVerticalScrollExtent()
                    ) return@setFastBottomDetectionListener
                    it?.let {
                        binding.webView.fastScrollDown(it)
                    }
                }
            }
            webView.setProgressListener(object : ProgressListener {

                override fun onPageStarted() {
                    super.onPageStarted()
                    // Recorded per page start; it stays 0 until a page starts, so no cost is
                    // tracked without a start.
                    pStartTime = System.currentTimeMillis()
                    if (isVisible) {
                        webView.showLoadingAnimation()
                    }
                }

                override fun onPageFinished() {
                    super.onPageFinished()
                    webView.hideLoadingAnimation()
                    if (pStartTime > 0 && isVisible) {
                        val cost = System.currentTimeMillis() - pStartTime
                        UpEventUtils.trackSubBehavior("Webpage_Finish", "Cost", "$cost")
                    }
                }
            })
            webView.setLoadListener(object : LoadListener {
                override fun onReceivedTitle(title: String?) {
                }

                override fun onLoading(url: String) {
                    webView.hideLoadingAnimation()
                }

                override fun onSuccess(desc: String?) {
                    // A reload also ends here with false, so reloadTimes is what limits reloading
                    // to once.
                    measureWeHeightByJs(false)
                }

                override fun onFail(url: String, errorCode: Int, description: String) {
                }
            })
            applyForceDarkMode(requireActivity(), webView)
            news?.let { item ->
                binding?.run {
                    if (!urlLoaded) {
                        webView.loadUrl(item.linkUrl ?: "")
                        urlLoaded = true
                    }
                    fullExpand.setDebouncedClickListener {
                        if (fullExpandContent.visibility == View.GONE) {
                            fullExpand.setText(R.string.news_collapse)
                            fullExpandContent.visibility = View.VISIBLE
                            // -2 is the WRAP_CONTENT value, letting the page take its full height
                            // while expanded; collapsing restores MATCH_PARENT.
                            webView.setWebHeight(-2)
                        } else {
                            fullExpand.setText(R.string.news_read_more)
                            fullExpandContent.visibility = View.GONE
                            webView.setWebHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Default sourcePosition for reportVisibility, taken as the top of the list.
         */
        const val DEFAULT_POSITION = 0
    }
}
