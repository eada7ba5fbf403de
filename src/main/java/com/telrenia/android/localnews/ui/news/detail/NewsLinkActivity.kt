/*
 * Shows a news link in an in-app web view, with a load bar, font-size and more-menu toolbar
 * buttons, and a pulsing more-news button that leaves the screen. The News, the source tag and the
 * ad flag arrive as intent extras, either at creation or through onNewIntent, which reloads the
 * page. fontGear is read from MMKV and applied to the web view. onResume schedules the pulse
 * chain, onPause stops it, and onBackPressed may show an ad before leaving.
 */
package com.telrenia.android.localnews.ui.news.detail

import com.applovin.exoplayer2.a.b0_2
import ads.AdHelper
import analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ui.base.BaseBindingActivity
import kotlinx.coroutines.Job
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import databinding.NewsLinkBinding
import app.dialog.TypeFaceFontDialogFragment
import eventbus.EventBusHolder
import app.news.detail.CommonToolbarPop
import app.news.detail.NewsDetailMenu
import app.newsdetail2.NewsLinkScrollListener
import app.utils.UpEventUtils
import app.utils.NewsViewUtils.applyForceDarkMode
import app.utils.NewsViewUtils.copyTextToClipboard
import app.utils.setDebouncedClickListener
import app.webview.BaseNewsWebView as NewsWebView
import app.webview.ProgressListener

class NewsLinkActivity : BaseBindingActivity<NewsLinkBinding>() {

    companion object {
        private const val INTENT_KEY_FROM_MORE = "INTENT_KEY_FROM_MORE"
        private const val INTENT_KEY_NEWS = "INTENT_KEY_NEWS"
        private const val INTENT_KEY_SHOW_BEFORE_AD = "INTENT_KEY_SHOW_BEFORE_AD"

        /**
         * Builds a News with the media name as its title and https prepended to homeUrl, so
         * homeUrl must come without a scheme; the source and ad extras are not set, so their
         * defaults apply.
         */
        fun startFromHomeUrl(context: Context, mediaName: String, homeUrl: String) {
            context.startActivity(Intent(context, NewsLinkActivity::class.java).apply {
                putExtra("INTENT_KEY_NEWS", News().apply {
                    title = mediaName
                    linkUrl = "https://$homeUrl"
                })
            })
        }

        /**
         * fromMore may be null, in which case the stored source becomes an empty string.
         */
        fun createIntent(
            context: Context, news: News, fromMore: String?, showBeforeAd: Boolean = false
        ): Intent {
            val intent = Intent(context, NewsLinkActivity::class.java)
            intent.putExtra(INTENT_KEY_FROM_MORE, fromMore)
            intent.putExtra(INTENT_KEY_NEWS, news)
            intent.putExtra(INTENT_KEY_SHOW_BEFORE_AD, showBeforeAd)
            return intent
        }

    }

    private var news: News? = null

    private var moreMenuPopup: CommonToolbarPop? = null
    @JvmField var scrollPosition = 0
    @JvmField var backFromAd = false
    @JvmField var hasLoadedPage = false
    @JvmField var scrollJob: Job? = null
    @JvmField var webView: NewsWebView? = null
    private var fontSettingsDialog: TypeFaceFontDialogFragment? = null
    /**
     * Read once per instance; any exception from MMKV falls back to gear 1, which is also the
     * stored default.
     */
    private var fontGear = try {
        MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
    } catch (e: Exception) {
        e.printStackTrace()
        1
    }
    /**
     * Empty means no source was given, and the more-news click then reports "Media".
     */
    private var fromMoreSource = ""

    private var pulseAnimator: AnimatorSet? = null

    private var pendingPulse: Runnable? = null

    /**
     * When true, leaving through onBackPressed skips the read-more ad.
     */
    private var showBeforeAd = false

    override fun createBinding(parent: ViewGroup?): NewsLinkBinding {
        return NewsLinkBinding.bind(
            layoutInflater.inflate(
                R.layout.activity_news_link, parent, false
            )
        )
    }

    override fun initViews() {
        mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.icon_more)
        mToolbarBinding.actionRightViceMenu.visibility = View.VISIBLE
        mToolbarBinding.actionRightViceMenu.setImageResource(R.drawable.icon_typeface_size)

        // Without a News extra, setup stops here: no web view, progress or scroll listener, and
        // the later webView calls are null-safe.
        val news = intent.getParcelableExtra<News>(INTENT_KEY_NEWS) ?: return
        this.news = news
        
        fromMoreSource = intent.getStringExtra(INTENT_KEY_FROM_MORE) ?: ""
        

        showBeforeAd = intent.getBooleanExtra(INTENT_KEY_SHOW_BEFORE_AD, false)

        // The web view is created in code and added to the content container, and it is the view
        // that onNewIntent reloads and onDestroy destroys.
        webView = NewsWebView(this)
        binding.content.addView(
            webView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
        applyForceDarkMode(this, webView)
        webView?.loadUrl(news.linkUrl)

        // The title bar shows the link URL, and tapping it copies that text to the clipboard.
        showBgTitle(news.linkUrl) {
            copyTextToClipboard(this, it as TextView)
        }

        webView?.setProgressListener(object : ProgressListener {
            override fun onProgressChanged(p0: Int) {
                binding.loadBar.progress = p0
                // At 100 the bar hides, and any lower value shows it again, so a reload in the
                // same view brings it back.
                if (p0 == 100) {
                    binding.loadBar.visibility = View.GONE
                } else {
                    binding.loadBar.visibility = View.VISIBLE
                }
            }

            override fun isReady() {

            }
        })

        webView?.setOnScrollChangeListener(NewsLinkScrollListener(this))
        // Passes the stored gear, which equals fontGear, so no font change event is posted here
        // and only the web view is updated.
        applyFontSize(fontGear)

        binding.actionMoreNews.setDebouncedClickListener {
            // Reports the given source, or "Media" when none was given, then leaves through
            // onBackPressed so that the ad rule there still applies.
            if (fromMoreSource.isNotEmpty()) {
                UpEventUtils.trackSubBehavior(
                    "Sum_OfficialWebsite_MoreNews_Click",
                    "From",
                    fromMoreSource
                )
            } else {
                UpEventUtils.trackSubBehavior(
                    "Sum_OfficialWebsite_MoreNews_Click", "From", "Media"
                )
            }

            onBackPressed()
        }
    }

    override fun initData() {
        mToolbarBinding.actionRightViceMenu.setDebouncedClickListener {

            if (!TextUtils.isEmpty("Sum_NewsDetail_Menu_ChangeSize_Click")) {
                AnalyticsTracker.trackEvent("Sum_NewsDetail_Menu_ChangeSize_Click", null)
                NewsApplication.getApplication()
                if (!TextUtils.isEmpty("Sum_NewsDetail_Menu_ChangeSize_Click")) {
                    AnalyticsTracker.logEvent(
                        NewsApplication, "Sum_NewsDetail_Menu_ChangeSize_Click", null
                    )
                }
            }
            // One dialog instance is created on the first tap and reused on later taps.
            if (fontSettingsDialog == null) {
                fontSettingsDialog = TypeFaceFontDialogFragment()
            }
            fontSettingsDialog?.showDialog(supportFragmentManager)
        }

        mToolbarBinding.actionRightMainMenu.setDebouncedClickListener {

            // The popup is built with the news current at the first tap after each new intent.
            // Later taps only show it again.
            if (moreMenuPopup == null) {
                moreMenuPopup =
                    NewsDetailMenu.showMenu(news, this, false, mToolbarBinding.actionRightMainMenu) { }
            } else {
                moreMenuPopup?.showBelow(mToolbarBinding.actionRightMainMenu)
            }
        }


        // Font choices from the dialog arrive as a fragment result under this key, and the
        // listener is tied to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(
            "typeface_font_request_key", this, b0_2(this)
        )
    }

    /**
     * Posts a NewsFontChangeEvent only when the gear changes, then stores the new gear; the web
     * view gets the gear on every call. Example: with fontGear 1, a call with 3 posts one event
     * and sets fontGear to 3, and a second call with 3 posts nothing.
     */
    fun applyFontSize(selectedFont: Int) {
        if (fontGear != selectedFont){
            val newsFontChangeEvent = NewsFontChangeEvent()
            EventBusHolder.get()?.post(newsFontChangeEvent)
            fontGear = selectedFont
        }
        NewsWebView.applyFontGear(selectedFont, webView)
    }

    /**
     * Each run scales the more-news button in 1.5 s cycles, repeated 20 more times. When the set
     * ends and count is 10 or less, the next run is posted 1.5 s later with count + 1. Starting
     * from 0, this gives runs for counts 0 through 11, twelve in all.
     */
    fun startPulseAnimation(count: Int) {
        // A posted run that arrives after the activity is finishing or destroyed does nothing.
        if (isFinishing || isDestroyed) return
        try {
            // The five evenly spaced keyframes rise to 1.1 at the first quarter, return to 1.0 by
            // the half, and hold there for the rest of each cycle.
            val scaleX = ObjectAnimator.ofFloat(
                binding.actionMoreNews,
                View.SCALE_X,
                1f,
                1.1f,
                1.0f,
                1.0f,
                1.0f
            )
            val scaleY = ObjectAnimator.ofFloat(
                binding.actionMoreNews,
                View.SCALE_Y,
                1f,
                1.1f,
                1.0f,
                1.0f,
                1.0f
            )

            scaleX.repeatCount = 20
            scaleY.repeatCount = 20

            pulseAnimator = AnimatorSet()
            pulseAnimator?.play(scaleX)?.with(scaleY)
            pulseAnimator?.interpolator = LinearInterpolator()
            pulseAnimator?.duration = 1500
            pulseAnimator?.start()
            pulseAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isFinishing && !isDestroyed && count <= 10) {
                        val pulse = Runnable { startPulseAnimation(count + 1) }
                        // The runnable is kept in pendingPulse so that onPause can remove it
                        // before it fires.
                        pendingPulse = pulse
                        binding.actionMoreNews.postDelayed(pulse, 1500)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        } catch (ignore: Throwable) {

        }
    }

    override fun onBackPressed() {
        // The read-more ad is shown only when the showBeforeAd extra was false or absent.
        if (!showBeforeAd) {
            AdHelper.showReadMoreAd(this, false, null)
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // A failure while destroying the web view is only logged, so the popup is still dismissed
        // and super.onDestroy still runs.
        try {
            webView?.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        moreMenuPopup?.dismissIfShowing()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent == null) return
        // An intent without a News leaves the current page, menu and flags as they are.
        val news = intent.getParcelableExtra<News>(INTENT_KEY_NEWS) ?: return
        this.news = news
        moreMenuPopup?.dismissIfShowing()
        moreMenuPopup = null
        // The source and the ad flag are replaced from the new intent, with the same empty and
        // false fallbacks as initViews.
        fromMoreSource = intent.getStringExtra(INTENT_KEY_FROM_MORE) ?: ""
        showBeforeAd = intent.getBooleanExtra(INTENT_KEY_SHOW_BEFORE_AD, false)
        webView?.loadUrl(news.linkUrl)


        showBgTitle(news.linkUrl) {
            copyTextToClipboard(this, it as TextView)
        }
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
        // Removes the pending run, then stops the current set. Listeners are removed before
        // cancel, because cancel ends the set, and onAnimationEnd would otherwise schedule another
        // run.
        pendingPulse?.let { binding.actionMoreNews.removeCallbacks(it) }
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        // Each resume starts a new pulse chain from count 0 after 3 s. onPause stopped the
        // previous chain, so only one runs at a time.
        val pulse = Runnable { startPulseAnimation(0) }
        pendingPulse = pulse
        binding.actionMoreNews.postDelayed(pulse, 3 * 1000L)
    }

}
