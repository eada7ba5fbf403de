/*
 * Hosts a search screen where the user types a keyword or taps an earlier one, and results appear
 * in a tabbed pager under a wrapped row of history chips and a hot-news list. Keywords come from
 * the text field's listeners, a history chip or the launch intent, and all of them reach the view
 * model through performSearch. That method fills the field, hides the keyboard and then sets the
 * keyword. The view models' live data is observed by helper observers registered in initData, and
 * onResume reloads the history when needRefresh is set.
 */
package com.telrenia.android.localnews.ui.news.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayoutMediator
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.FavorNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity

import app.news.adapter.SearchHistoryAdapter
import app.news.adapter.TopNewsAdapter2
import analytics.AnalyticsTracker
import ui.base.BaseBindingActivity
import app.callbacks.DispatchListener
import app.binding.SearchBinding
import app.dialog.ActionClickListener
import app.news.weather.HeaderClickListener
import history.SearchHistoryViewModel
import app.home.ResultObserver
import app.newsdetail2.NewsDetailNavigator
import observers.ActivityObserver
import observers.LiveDataObserver
import app.search.ClickListener
import app.search.EditorActionListener
import app.search.SearchKeyListener
import app.search.SearchViewModel
import app.utils.NewsViewUtils
import app.utils.StoreLauncher

/**
 * Views come from SearchBinding through createBinding, and hasToolbar returning false keeps the
 * base class from adding a toolbar.
 */
class SearchActivity : BaseBindingActivity<SearchBinding>() {

    companion object {

        private const val INTENT_KEY_FROM = "INTENT_KEY_FROM"
        private const val INTENT_KEY_DEFAULT_SEARCH_KEY = "INTENT_KEY_DEFAULT_SEARCH_KEY"

        /**
         * Each extra is written only when its argument is non-null, so the receiving side falls
         * back to 0 and "". A null activity builds the intent but never launches it.
         */
        fun start(activity: Activity?, from: Int?, defaultSearchKey: String?) {
            val intent = Intent(activity, SearchActivity::class.java)

            from?.run {
                intent.putExtra(INTENT_KEY_FROM, this)
            }
            defaultSearchKey?.run {
                intent.putExtra(INTENT_KEY_DEFAULT_SEARCH_KEY, this)
            }

            activity?.startActivity(intent)
        }

    }

    /**
     * Holds the current keyword and is observed in initData. It is public, so other classes can
     * reach it through the activity.
     */
    val newsViewModel: SearchViewModel by viewModels()
    /**
     * Loads, refreshes and publishes the saved search history shown in rvHistory.
     */
    private val searchViewModel: SearchHistoryViewModel by viewModels()
    lateinit var mSearchHistoryAdapter: SearchHistoryAdapter
    var hotNewsAdapter: TopNewsAdapter2? = null
    /**
     * Only read in onResume, where true makes the history reload each time the screen comes back
     * to the front.
     */
    var needRefresh = false
    /**
     * The annotation exposes this as a plain public field to Java callers, with no getter or
     * setter.
     */
    @JvmField var from = 0
    private var defaultSearchKey = ""

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initViews() {
        // A missing extra gives 0 and "", which matches what start leaves out when its arguments
        // are null.
        from = intent.getIntExtra(INTENT_KEY_FROM, 0)
        defaultSearchKey = intent.getStringExtra(INTENT_KEY_DEFAULT_SEARCH_KEY) ?: ""

        // Only values 1 and 2 log an analytics event, and any other value, including the default
        // 0, logs nothing.
        when (from) {
            1 -> {
                if (!TextUtils.isEmpty("Home_Search_Click")) {
                    AnalyticsTracker.logEvent("Home_Search_Click", null)
                    NewsApplication.getContext()
                    if (!TextUtils.isEmpty("Home_Search_Click")) {
                        AnalyticsTracker.logEvent(NewsApplication, "Home_Search_Click", null)
                    }
                }
            }
            2 -> {
                if (!TextUtils.isEmpty("Discover_Search_Click")) {
                    AnalyticsTracker.logEvent("Discover_Search_Click", null)
                    NewsApplication.getContext()
                    if (!TextUtils.isEmpty("Discover_Search_Click")) {
                        AnalyticsTracker.logEvent(NewsApplication, "Discover_Search_Click", null)
                    }
                }
            }
        }

        // Tapping a history chip runs the same path as typing, so the chip's key fills the field
        // and becomes the new keyword.
        mSearchHistoryAdapter = SearchHistoryAdapter { _, key ->
            performSearch(key)
        }
        binding.rvHistory.adapter = mSearchHistoryAdapter
        binding.rvHistory.itemAnimator = null
        // Flexbox lets the history chips wrap onto as many rows as they need instead of scrolling
        // in one line.
        binding.rvHistory.layoutManager = FlexboxLayoutManager(this)

        StoreLauncher.fixTouchSlop(binding.pagerResult)
        binding.pagerResult.adapter =
            SearchPagerAdapter(this)

        // Binds the tab strip to the two pages that SearchPagerAdapter supplies, so tabs and
        // swipes stay in step.
        TabLayoutMediator(binding.tblResult, binding.pagerResult, true, true, DispatchListener(this, 7))
            .attach()

        val edit = binding.etKey
        edit.isFocusable = true
        edit.isFocusableInTouchMode = true
        // Focusing the field and asking for a visible soft input opens the keyboard as soon as the
        // screen appears.
        edit.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // Starts the keyword empty. A non-empty default key replaces it at the end of this method,
        // while an empty one leaves it as "".
        newsViewModel.setKeyword("")

        binding.rvHotNews.itemAnimator = null
        // Taps that arrive too quickly after the last one are dropped. View type 0 opens the news
        // detail with the tag "SearchTop", 9 opens the media page of the favoured item's news, and
        // every other type does nothing.
        hotNewsAdapter = TopNewsAdapter2(this, { view, data, viewType ->
            if (NewsViewUtils.isRapidRepeatTap()) {
                return@TopNewsAdapter2
            }
            when (viewType) {
                0 -> {
                    val news = data as? News
                    news?.let {
                        NewsDetailNavigator.openDetail(
                            this,
                            it.id,
                            news.newsId,
                            null,
                            null,
                            "SearchTop"
                        )
                    }
                }
                9 -> {
                    val favorItem = data as? FavorNews.Item
                    val news = favorItem?.news
                    news?.let {
                        MediaDetailActivity.start(
                            this,
                            it.mediaId,
                            it.mediaName,
                            it.mediaIconUrl,
                            it.mediaHomeUrl
                        )
                    }
                }
            }
        }, { view, data, viewType ->
            if (viewType == 6) {
                (data as? News)?.let {
                    (view as? ShapeableImageView)?.run {
                        // Types 6 and 13 both load a fallback image into the ShapeableImageView.
                        // They differ only in the placeholder, small for 6 and big for 13, and the
                        // activity's lifecycleScope is passed along.
                        NewsViewUtils.loadFallbackImage(
                            it,
                            this,
                            this@SearchActivity.lifecycleScope,
                            R.drawable.small_news_loading
                        )
                    }
                }
            }
            if (viewType == 13) {
                (data as? News)?.let {
                    (view as? ShapeableImageView)?.run {
                        NewsViewUtils.loadFallbackImage(
                            it,
                            this,
                            this@SearchActivity.lifecycleScope,
                            R.drawable.big_news_loading
                        )
                    }
                }
            }
        })
        binding.rvHotNews.adapter = hotNewsAdapter

        searchViewModel.loadSearchHistory()

        // With an empty default key this returns at once, so the keyboard opened above stays up.
        performSearch(defaultSearchKey)
    }

    override fun initData() {
        binding.ivBack.setOnClickListener(HeaderClickListener(this, 1))

        binding.etKey.setOnEditorActionListener(EditorActionListener(this@SearchActivity))
        binding.etKey.setOnKeyListener(SearchKeyListener(this))
        binding.etKey.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The search icon is in its selected state exactly while the field holds at least one
            // character, for example "a" selects it and clearing it deselects it.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etKey.text.toString().isNotEmpty()) {
                    binding.ivSearch.isSelected = true
                } else {
                    binding.ivSearch.isSelected = false
                }
            }
        })
        binding.llBtn.setOnClickListener(ActionClickListener(this, 1))
        binding.ivHistoryDel.setOnClickListener(ClickListener(this, 0))

        // These three observers are registered here, after initViews has already asked for history
        // and may have set a keyword.
        searchViewModel.searchHistory.observe(this, LiveDataObserver(this, 4))
        newsViewModel.searchHistoryList.observe(this, ActivityObserver(this, 4))
        newsViewModel.keyword.observe(this, ResultObserver(this, 2))
    }

    /**
     * Null or empty input is ignored. Otherwise the text fills the field, the cursor moves to its
     * end (for "rain" the selection is 4), the keyboard is hidden, and only then is the keyword
     * handed to the view model.
     */
    fun performSearch(_key: String?) {
        if (TextUtils.isEmpty(_key)) {
            return
        }
        _key?.run {
            binding.etKey.setText(this)
            binding.etKey.setSelection(this.length)
            val v = binding.etKey
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
            newsViewModel.setKeyword(this)
        }
    }

    /**
     * On ACTION_DOWN outside the focused EditText the keyboard is hidden. The event is always
     * passed on to super, so the touch still reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val isShouldHideInput: Boolean = ev?.let {
                    val leftTop = intArrayOf(0, 0)
                    //获取输入框当前的location位置
                    v.getLocationInWindow(leftTop)
                    val left = leftTop[0]
                    val top = leftTop[1]
                    val bottom = top + v.height
                    val right = left + v.width
                    // The bounds are strict, so a touch exactly on an edge counts as outside. For
                    // example, with left 20 and width 300, x = 320 hides the keyboard.
                    !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
                } ?: false
                if (isShouldHideInput) {
                    // The keyboard is hidden through etKey's window token whichever EditText holds
                    // focus.
                    val edit = binding.etKey
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(edit.windowToken, 0)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The parent is passed only for layout parameters, and false leaves attaching the view to the
     * base class.
     */
    override fun createBinding(group: ViewGroup?): SearchBinding = SearchBinding.inflate(layoutInflater, group, false)

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            searchViewModel.refreshSearchHistory()
        }
    }
}
