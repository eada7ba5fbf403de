/*
 * Renders the like, share, comment and report strip for one news item. It uses either a compact
 * list layout or a detail layout, chosen once at construction from the viewType attribute. Callers
 * pass a News to bindNews, which stores it and calls updateContent to fill whichever binding was
 * inflated. The click handlers receive this view as their argument. The companion keeps one shared
 * report dialog and a lazily created repository, and its like, update and report methods each
 * launch a coroutine on the IO dispatcher, so they return before the work finishes.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import app.news.api.NewsApiProvider
import app.binding.ViewLikeShareBinding
import app.binding.ViewLikeShareDetailBinding
import app.menu.LikeClick
import app.menu.LikeShareClickAction
import app.menu.LikeShareDetailClick
import app.menu.LikeShareHideClick
import app.menu.ShareClick
import app.runtime.AppUtils
import app.dialog.NewsReportDialog
import app.utils.dp
import eventbus.EventBus
import eventbus.EventBusHolder
import app.push.PushDataSource
import app.news.repository.DbNewsRepository
import app.utils.UpEventUtils
import app.utils.NewsViewUtils.dpToPx
import app.utils.setDebouncedClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID
import com.bumptech.glide.Glide

class LikeShareView : ConstraintLayout {

    companion object LikeShareHelper {
        /**
         * One dialog instance is shared by every LikeShareView and every caller, so showing it for
         * a new item first dismisses any copy already added and then overwrites its news, host and
         * source.
         */
        private var noneInterestedDialog = NewsReportDialog()
        /**
         * Created on the first updateLikeShare call with a non-null news and reused after that;
         * because it is public, a caller may also set it beforehand.
         */
        var likeRepository: DbNewsRepository? = null

        /**
         * Walks down through ContextThemeWrapper layers to their base context until it finds an
         * AppCompatActivity; any other context yields null, and then the dialog is not shown.
         */
        private fun findFragmentManager(context: Context): FragmentManager? {
            return when (context) {
                is AppCompatActivity -> {
                    context.supportFragmentManager
                }
                is ContextThemeWrapper -> {
                    findFragmentManager(context.baseContext)
                }
                else -> {
                    null
                }
            }
        }

        /**
         * isClick picks the source label, list when true and menu when false, which is both
         * tracked and stored on the dialog. A null context, or one with no activity behind it,
         * skips showing, although the old dialog has already been dismissed and the news assigned.
         */
        fun showNoneInterestedDialog(context: Context?, news: News, isClick: Boolean) {
            if (noneInterestedDialog.isAdded) {
                noneInterestedDialog.dismiss()
            }
            noneInterestedDialog.news = news
            context?.let {
                val fm = findFragmentManager(context)
                fm?.let {
                    noneInterestedDialog.hostFragmentManager = it
                    val from = if (isClick) {
                        "list"
                    } else {
                        "menu"
                    }
                    noneInterestedDialog.fromSource = from
                    UpEventUtils.trackSubBehavior(
                        "Sum_NoneInterested_Dialog_Show",
                        "From",
                        from
                    )
                    noneInterestedDialog.showDialog(it)
                }
            }
        }

        /**
         * The params are built inside the coroutine, so cancel reflects news.liked() when the
         * coroutine runs: 0 when liked, 1 otherwise. Each call sends a fresh random client_id.
         */
        fun upLoadNewsLike(news: News) {
            CoroutineScope(Dispatchers.IO).launch {
                val params = HashMap<String, String>()
                params["news_id"] = news.newsId.toString()
                params["cancel"] = if (news.liked()) {
                    "0"
                } else {
                    "1"
                }
                params["client_id"] = UUID.randomUUID().toString()
                NewsApiProvider.execute { likeNews(params) }
            }
        }

        /** The name the dialogs and observers reach this helper by. */
        @JvmField
        val helper: LikeShareHelper = this

        fun updateNews(news: News?, isBackHome: Boolean) = updateLikeShare(news, isBackHome)

        /**
         * Runs the action on the IO dispatcher and returns at once; nothing here catches an
         * exception it throws.
         */
        fun makeNoInterested(news: News) {
            CoroutineScope(Dispatchers.IO).launch { MakeNewsNoInterestedAction(news)() }
        }

        fun reportFake(news: News) {
            CoroutineScope(Dispatchers.IO).launch { ReportFakeNewsAction(news)() }
        }

        /**
         * A null news does nothing. The database write, the push removal and the event post run in
         * that order inside one IO coroutine, so the event is posted only after
         * updateNewsLikeShareRead returns.
         */
        fun updateLikeShare(news: News?, isBackHome: Boolean) {
            if (news != null) {
                if (likeRepository == null) {
                    likeRepository = DbNewsRepository(NewsDb.getInstance(NewsApplication.getApplication()))
                }
                CoroutineScope(Dispatchers.IO).launch {
                    likeRepository?.updateNewsLikeShareRead(news)
                    PushDataSource.removePush(news.newsId)
                    // The event copies the counts and flags the news holds at this moment, so
                    // later changes to the same News object are not carried by it.
                    val message = LikeShareEvent(
                        news.newsId,
                        news.likeCount,
                        news.shareCount,
                        news.isLiked,
                        news.isRead,
                        isBackHome
                    )
                    // If the holder returns no EventBus, the post is skipped without error.
                    val eventBus = EventBusHolder.getInstance() as EventBus?
                    eventBus?.post(LikeShareEvent::class.java.name, message)
                }
            }
        }
    }

    interface OnNewsUpdateListener {
        fun onNewsUpdate(news: News)
    }

    /**
     * Kept across rebinds: bindNews replaces it only when a non-null listener is passed.
     */
    internal var listener: OnNewsUpdateListener? = null
    internal var news: News? = null
    internal var lottieView: LottieAnimationView? = null
    /**
     * updateContent sets this to NewsList or NewsDetails according to viewType.
     */
    internal var sourceName = "NewsList"
    /**
     * 0 selects the compact layout and any other value selects the detail layout. Changing it
     * after construction does not inflate the other binding, which stays null.
     */
    var viewType = 0
    private val baseSize = dpToPx(100).toInt()
    /**
     * Exactly one of the two bindings is inflated, so every use goes through a safe call.
     */
    private var simpleBinding: ViewLikeShareBinding? = null
    var detailBinding: ViewLikeShareDetailBinding? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Reads attribute index 0 of the LikeShareView styleable with a default of 0, then
        // recycles the TypedArray before inflating.
        context.obtainStyledAttributes(attrs, R.styleable.LikeShareView).run {
            viewType = getInteger(0, 0)
            recycle()
        }
        if (viewType == 0) {
            // Inflating with this as parent but without attaching gives the root layout params
            // from this ConstraintLayout before addView attaches it.
            simpleBinding = ViewLikeShareBinding.inflate(LayoutInflater.from(context), this, false)
            addView(simpleBinding?.root)
        } else {
            detailBinding =
                ViewLikeShareDetailBinding.inflate(LayoutInflater.from(context), this, false)
            addView(detailBinding?.root)
        }
        if (viewType == 0) {
            // In the compact layout only the report icon is clickable. The detail layout wires
            // like, share, comment and write, and logs a show event every time such a view is
            // constructed.
            simpleBinding?.ivReport?.setDebouncedClickListener(LikeShareDetailClick(this))
        } else {
            UpEventUtils.trackEvent("Back_Home_Show", null)
            detailBinding?.actionLike?.setDebouncedClickListener(LikeClick(this))
            detailBinding?.actionShare?.setDebouncedClickListener(ShareClick(this))
            detailBinding?.actionComment?.setDebouncedClickListener(LikeShareHideClick(this))
            detailBinding?.actionWrite?.setDebouncedClickListener(LikeShareClickAction(this))
        }
    }

    /**
     * Does nothing until a news has been bound.
     */
    fun openCommentList(isClick: Boolean) {
        news?.let {
            CommentListActivity.LAUNCHER.start(context, it.newsId, isClick)
        }
    }

    /**
     * With the default isBackHome of true, the detail layout shows the comment count badge.
     */
    fun bindNews(news: News, isBackHome: Boolean = true, listener: OnNewsUpdateListener? = null) {
        listener?.let {
            this.listener = it
        }
        this.news = news
        updateContent(isBackHome)
    }

    private fun getBgDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.c5))
            cornerRadius = dpToPx(22)
            setStroke(dpToPx(1).toInt(), ContextCompat.getColor(context, R.color.c1))
        }
    }

    /**
     * Acts only in the detail layout. A count of zero hides the badge with INVISIBLE, so it keeps
     * its space; otherwise the badge shows the formatted count on a background sized from the
     * text.
     */
    fun setCommentCount(count: Int) {
        detailBinding?.let { detailBinding ->
            if (count == 0) {
                detailBinding.tvComment.visibility = View.INVISIBLE
            } else {
                detailBinding.tvComment.visibility = View.VISIBLE
                val text = AppUtils.formatCount(count)
                detailBinding.tvComment.text = text
                // The text is measured after it is set so the size fits the new string; for
                // example, bounds of 30 by 12 pixels give 30 + dp(10) by 12 + dp(2).
                val rect = measureTextBounds(detailBinding.tvComment)
                val width = rect.width()
                val height = rect.height()
                // mutate keeps this drawable's state separate from any other drawable that shares
                // its constant state.
                val drawable = getBgDrawable().mutate()
                //设置四个边的内边距
                drawable.setBounds(
                    0,
                    0,
                    dp(10f) + width,
                    dp(2f) + height
                )

                detailBinding.tvComment.background = drawable
                detailBinding.tvComment.requestLayout()
            }
        }
    }

    /**
     * Uses the TextView's own paint, so size and typeface match what is drawn; the result is the
     * tight glyph box, not the line height.
     */
    private fun measureTextBounds(textView: TextView): Rect {
        val bounds = Rect()
        val text = textView.text.toString()
        val paint = textView.paint
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds
    }

    fun updateContent(isBackHome: Boolean) {
        // Nothing changes while no news is bound.
        news?.let { news ->
            if (viewType == 0) {
                sourceName = "NewsList"
                simpleBinding?.let {
                    it.root.setBackgroundColor(Color.TRANSPARENT)
                    it.tvMediaName.text = news.mediaName
                    it.tvTime.text = news.getPublish(context)
                    // Loading through the application context means the request is not tied to
                    // this view's activity lifecycle.
                    Glide.with(
                        NewsApplication.getApplication()
                    )
                        .load(news.mediaIconUrl)
                        .placeholder(R.drawable.menu_icon_bg)
                        .into(it.mediaIcon)
                }
            } else {
                sourceName = "NewsDetails"
                detailBinding?.let {
                    if (news.liked()) {
                        it.icLike.setImageResource(R.drawable.ic_fabulous_selector)
                    } else {
                        it.icLike.setImageResource(R.drawable.ic_fabulous_normal)
                    }
                    // The like badge is sized the same way as in setCommentCount.
                    if (news.likeCount == 0) {
                        it.tvLike.visibility = View.INVISIBLE
                    } else {
                        it.tvLike.visibility = View.VISIBLE
                        val text = AppUtils.formatCount(news.likeCount)
                        it.tvLike.text = text
                        val rect = measureTextBounds(it.tvLike)
                        val width = rect.width()
                        val height = rect.height()
                        val drawable = getBgDrawable().mutate()
                        //设置四个边的内边距
                        drawable.setBounds(
                            0,
                            0,
                            dp(10f) + width,
                            dp(2f) + height
                        )

                        it.tvLike.background = drawable
                        it.tvLike.requestLayout()
                    }
                    // A zero share count shows empty text instead of hiding the view, so tvShare
                    // keeps its place in the layout.
                    val shareText = if (news.shareCount == 0) {
                        ""
                    } else {
                        news.getFormatShare()
                    }
                    it.tvShare.text = shareText
                    // When isBackHome is false, the comment badge is hidden whatever commentCount
                    // holds.
                    if (isBackHome) {
                        setCommentCount(news.commentCount)
                    } else {
                        it.tvComment.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (viewType == 0 && ev != null) {
            simpleBinding?.let {
                // The report icon's left, top, right and bottom are compared with the event's
                // coordinates in this view; a down press inside them gives the icon a ripple
                // background, which clearReportBackground removes.
                if (ev.action == MotionEvent.ACTION_DOWN) {
                    val rect = Rect(
                        it.ivReport.left,
                        it.ivReport.top,
                        it.ivReport.right,
                        it.ivReport.bottom
                    )
                    if (rect.contains(ev.x.toInt(), ev.y.toInt())) {
                        it.ivReport.setBackgroundResource(R.drawable.ripple_c1)
                    }
                }
            }
        }
        // The event is always passed on, so this check never consumes a touch.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only the compact layout has a report icon, so this does nothing in the detail layout.
     */
    fun clearReportBackground() {
        if (simpleBinding != null) {
            simpleBinding?.ivReport?.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
