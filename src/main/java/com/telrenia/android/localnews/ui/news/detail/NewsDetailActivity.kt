/*
 * Reads the launch extras in initViews and records this screen in NewsDetailNavigator's stack and
 * recent entries, then initData wires the toolbar buttons, the view model's LiveData, the
 * event-bus handlers and the database load. NewsByIdJob is given newsAutoId, so initViews must
 * have read the extras before initData runs. isFavored and moreMenuPopup are the state the menu,
 * the server check and setFavorState share. onDestroy undoes what initViews and onResume
 * registered: the stack entry, the TTS menu slot and the application lifecycle callback.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.binding.NewsDetailBinding
import app.dialog.TypeFaceFontDialogFragment
import app.news.detail.CommonToolbarPop
import app.news.detail.NewsDetailMenu
import app.newsdetail2.ActivityLifecycleCallback
import app.newsdetail2.CommentCountHandler
import app.newsdetail2.DelayedFloatViewUpdate
import app.newsdetail2.LikeShareEventHandler2
import app.newsdetail2.NewsByIdJob
import app.newsdetail2.NewsDetailFragment
import app.newsdetail2.NewsDetailNavigator
import app.newsdetail2.NewsDetailViewModel
import app.newsdetail2.OpenCountTracker
import app.newsdetail2.TtsMenuListener
import app.newsdetail2.TtsShowClickListener
import app.utils.NewsViewUtils
import app.utils.setDebouncedClickListener
import com.airbnb.lottie.LottieAnimationView
import com.applovin.exoplayer2.i.n_2
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import eventbus.EventBusHolder
import java.lang.ref.WeakReference
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observers.DispatchingObserver
import observers.NewsObserver
import observers.ResultObserver
import tts.TtsHost
import ui.base.BaseBindingActivity

/**
 * The news detail screen. NewsDetailNavigator starts it with the news ids; it loads the news from
 * the local database, then NewsObserver adds the page fragment (web or native) and binds the
 * like/share bar. The toolbar holds the menu, the font size and the listen (TTS) button.
 */
class NewsDetailActivity : BaseBindingActivity<NewsDetailBinding>() {

    companion object {
        /** Delegated property references, read by the observers that serve this screen. */
        @JvmField
        val propertyRefs: Array<KProperty<Any>> = emptyArray()

        /** True while the news is in the user's favourites. */
        @JvmStatic
        fun isAdEnabled(activity: NewsDetailActivity): Boolean = activity.isFavored
    }

    @JvmField
    var news: News? = null
    @JvmField
    var newsAutoId: Long = 0L
    @JvmField
    var newsId: Long = 0L
    @JvmField
    var upEventFrom: String? = null
    @JvmField
    var searchKey: String? = null
    @JvmField
    var fromSource: Int = 0
    /**
     * Stays -1 when the launch intent carries no preference id.
     */
    @JvmField
    var preferenceId: Int = -1
    @JvmField
    var currentFragment: NewsDetailFragment<*>? = null
    @JvmField
    var lottieView: LottieAnimationView? = null

    /**
     * Kept on the activity because the more-menu popup is rebuilt on each tap and must be handed
     * the current state.
     */
    var isFavored = false

    val viewModel: NewsDetailViewModel by viewModels()

    /**
     * Holds only the latest popup, so the next tap and onDestroy can dismiss it.
     */
    private var moreMenuPopup: CommonToolbarPop? = null
    private var fontSettingsDialog: TypeFaceFontDialogFragment? = null
    /**
     * One instance per screen, so onDestroy can tell by identity whether the TTS host still points
     * at this screen's menu.
     */
    private val ttsMenu = TtsMenuListener(this)
    private val lifecycleCallback = ActivityLifecycleCallback(this)

    override fun createBinding(parent: ViewGroup?): NewsDetailBinding {
        return NewsDetailBinding.inflate(layoutInflater, parent, false)
    }

    fun getDetailBinding(): NewsDetailBinding = binding

    override fun initViews() {
        // A missing extra leaves 0, and 0 is then used both as the recentEntries key and as the
        // row id NewsByIdJob loads.
        newsAutoId = intent.getLongExtra("intent_key_news_auto_id", 0L)
        newsId = intent.getLongExtra("intent_key_news_id", 0L)
        fromSource = intent.getIntExtra("INTENT_KEY_FROM", 0)
        searchKey = intent.getStringExtra("INTENT_KEY_SEARCH_KEY")
        upEventFrom = intent.getStringExtra("INTENT_KEY_UP_EVENT_FROM")
        preferenceId = intent.getIntExtra("INTENT_KEY_PREFERENCE_ID", -1)

        // A weak reference, so the stack does not keep a finished detail screen in memory;
        // onDestroy removes this entry.
        NewsDetailNavigator.detailStack.addLast(WeakReference(this))
        // The callback is built with this activity and registered on the application, so it must
        // be unregistered in onDestroy or the application keeps the activity reachable.
        application.registerActivityLifecycleCallbacks(lifecycleCallback)
        // Maps auto id to news id; opening the same row again just overwrites its entry.
        NewsDetailNavigator.recentEntries[newsAutoId] = newsId

        mToolbarBinding.actionRightMainMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.icon_more)
        mToolbarBinding.actionRightViceMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightViceMenu.setImageResource(R.drawable.icon_typeface_size)
        // The listen button starts hidden; its click handler is one shared instance rather than
        // one per screen.
        mToolbarBinding.actionRightViceMenu2.visibility = View.GONE
        mToolbarBinding.actionRightViceMenu2.setOnClickListener(TtsShowClickListener.instance)

        NewsDetailInitListener(this).start()
    }

    override fun initData() {
        mToolbarBinding.actionRightViceMenu.setDebouncedClickListener {
            // The dialog is made on the first tap and reused after that.
            if (fontSettingsDialog == null) {
                fontSettingsDialog = TypeFaceFontDialogFragment()
            }
            fontSettingsDialog?.showDialog(supportFragmentManager)
        }
        mToolbarBinding.actionRightMainMenu.setDebouncedClickListener {
            moreMenuPopup?.dismissIfShowing()
            // Built with the current news, which is still null if the tap comes before the load
            // has finished.
            moreMenuPopup = NewsDetailMenu.showMenu(
                news, this, true, mToolbarBinding.actionRightMainMenu
            ) { CollectionMenuClickHandler(this).invoke(it) }
            moreMenuPopup?.setFavorState(isFavored)
        }
        // Tied to this activity as lifecycle owner, so the listener is removed when the screen is
        // destroyed.
        supportFragmentManager.setFragmentResultListener("typeface_font_request_key", this, n_2(this))

        // LiveData observers bound to this activity only receive values while it is started and
        // are removed on destroy.
        viewModel.newsLiveData.observe(this, NewsObserver(this, 2))
        viewModel.pageCountLiveData.observe(this, ResultObserver(this, 3))
        viewModel.favorLiveData.observe(this, DispatchingObserver(this, 3))
        EventBusHolder.subscribe<LikeShareEvent>(this, LikeShareEventHandler2(this))
        EventBusHolder.subscribe<CommentListActivityUpdateCommentCountEvent>(this, CommentCountHandler(this))
        // The menu's day/night item stores the mode and posts the event; the detail applies it too.
        EventBusHolder.subscribe<DayNightEvent>(this) { NewsViewUtils.applyDayNightMode() }

        // Runs on the IO dispatcher in the view model's scope, so a configuration change does not
        // cancel the load the way it would cancel a lifecycleScope job.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            NewsByIdJob(viewModel, newsAutoId).invoke()
        }
        lifecycleScope.launch { OpenCountTracker().run() }
        lifecycleScope.launch { DelayedLoadSuspendLambda(this@NewsDetailActivity).run() }
    }

    override fun onResume() {
        super.onResume()
        // Each resume claims the host's menu slot, so the most recently resumed detail screen owns
        // it.
        TtsHost.host().menu = ttsMenu
        // Only set once the page fragment and its news exist; otherwise the previous nextNews
        // stays.
        currentFragment?.news?.let { TTSPushReceiver.nextNews = it }
        lifecycleScope.launch { DelayedFloatViewUpdate().run() }
    }

    /** Shows or hides the bottom like/share bar. */
    fun setLikeShareVisible(visible: Boolean) {
        binding.likeShareView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The listen icon is reset unless this news is the one being read aloud. */
    fun updateTtsIcon(id: Long) {
        // The icon is not touched once the screen is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        // While news 42 is being read, updateTtsIcon(42) keeps the icon and updateTtsIcon(7)
        // resets it; with nothing being read, currentNews is null and the icon is reset for any
        // id.
        if (TTSPushReceiver.currentNews?.newsId != id) {
            mToolbarBinding.actionRightViceMenu2.setImageResource(R.drawable.ic_fan)
        }
    }

    /** Favourite state from the server check. */
    fun applyStatus(favored: Boolean) {
        setFavorState(favored)
    }

    fun setFavorState(favored: Boolean) {
        // Also pushes the state to the popup if one is open, so an open menu shows the change.
        isFavored = favored
        moreMenuPopup?.setFavorState(favored)
    }

    override fun onDestroy() {
        moreMenuPopup?.dismissIfShowing()
        // Also removes entries whose activity has already been collected, so the stack does not
        // fill with empty references.
        NewsDetailNavigator.detailStack.removeAll { it.get() == null || it.get() == this }
        // Cleared only if no other detail screen has claimed the slot since this one resumed.
        if (TtsHost.host().menu === ttsMenu) TtsHost.host().menu = null
        application.unregisterActivityLifecycleCallbacks(lifecycleCallback)
        super.onDestroy()
    }
}
