/*
 * Lists the paged comments of one news item, whose id arrives as an intent extra, and keeps the
 * list, empty view, toolbar count and other listeners in step. initViews reads the extras and
 * wires the RecyclerView, then initData registers the view-model observers and event-bus handlers
 * and starts the first load. Loads go through loadComments to the view model, and their results
 * come back through the observers registered in initData. Add, reply, hide, delete and like events
 * are filtered by newsId and applied to the adapter and to commentCount. updateCommentCount is the
 * one place that changes the count, the title and the broadcast count event together.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import ui.base.BaseBindingActivity
import app.comment.CommentCountObserver
import app.comment.CommentListViewModel
import app.comment.CommentPopupLauncher
import app.comment.NewsLiveDataObserver
import app.comment.UpdateCommentCountJob
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.en.R
import app.binding.NewsListBinding
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.adapter.CommentAdapter
import app.news.adapter.LoadMoreScrollListener
import app.utils.NewsViewUtils
import app.menu.CommonEmptyView

class CommentListActivity : BaseBindingActivity<ViewBinding>() {

    companion object {
        @JvmField
        val LAUNCHER = CommentListLauncher()
        /**
         * These keys are shared by CommentListLauncher, which writes them, and initViews, which
         * reads them back.
         */
        private const val EXTRA_KEY_NEWS_ID = "extra_key_news_id"
        private const val EXTRA_KEY_SHOW_SOFT_KEYBOARD = "extra_key_show_soft_keyboard"

        @JvmStatic
        fun start(context: Context, newsId: Long, showSoftKeyboard: Boolean) = LAUNCHER.start(context, newsId, showSoftKeyboard)

        /**
         * Events for another news item are ignored. A replyId of 0 means a top-level comment was
         * removed, and any other value means one reply under commentId. The count drops by one and
         * the row is removed only when the view model returns a non-null id, so removing an
         * unknown comment leaves both untouched.
         */
        @JvmStatic
        fun onCommentRemoved(activity: CommentListActivity, newsId: Long, commentId: Long, replyId: Long) {
            if (newsId == activity.newsId) {
                activity.lifecycleScope.launch {
                    if (replyId == 0L) {
                        // The lambda parameter shadows the commentId argument, so adapter.del
                        // receives the id that removeComment returned.
                        activity.viewModel.removeComment(commentId)?.let { commentId ->
                            activity.updateCommentCount(toReset = false, toPlusOne = false, newCommentCount = 0)
                            activity.adapter.del(commentId)
                        }
                    } else {
                        activity.viewModel.removeReply(commentId, replyId)?.let { replyId ->
                            activity.updateCommentCount(toReset = false, toPlusOne = false, newCommentCount = 0)
                            activity.adapter.del(commentId, replyId)
                        }
                    }
                }
            }
        }

        /**
         * isEmpty is passed positionally as toPlusOne, so true adds one and false subtracts one.
         * The -1 is ignored because toReset is false. The add and reply handlers pass true, so
         * each new comment or reply adds one.
         */
        @JvmStatic
        fun refreshCommentCount(activity: CommentListActivity, isEmpty: Boolean) {
            activity.updateCommentCount(
                toReset = false,
                isEmpty,
                newCommentCount = -1,
            )
        }

        /**
         * emptyCheckPending is set before posting, so the comment popup is posted at most once
         * while the flag stays set. Posting to the root view defers show until the current layout
         * pass has finished.
         */
        @JvmStatic
        fun updateEmptyState(activity: CommentListActivity) {
            // When the screen was opened with showSoftKeyboard, the popup opens whether or not
            // comments exist.
            if (activity.showSoftKeyboard && !activity.emptyCheckPending) {
                activity.emptyCheckPending = true
                (activity.binding as NewsListBinding).root.post {
                    activity.commentLoader?.show(activity.newsId)
                }
            }

            // An empty adapter swaps the list for the empty view and, if the popup has not been
            // posted yet, opens it so the user can write the first comment.
            if (activity.adapter.getItemCount() == 0) {
                // The empty view is created and attached once, then only its visibility is toggled
                // on later calls.
                if (activity.emptyView == null) {
                    activity.emptyView = CommonEmptyView(activity)
                    activity.emptyView?.setTipTxt(R.string.App_commet_notexist)
                    activity.emptyView?.attachTo((activity.binding as NewsListBinding).rootView)
                    (activity.binding as NewsListBinding).emptyContainer.bringToFront()
                }
                activity.emptyView?.visibility = View.VISIBLE
                (activity.binding as NewsListBinding).list.visibility = View.GONE
                if (!activity.emptyCheckPending) {
                    activity.emptyCheckPending = true
                    (activity.binding as NewsListBinding).root.post {
                        activity.commentLoader?.show(activity.newsId)
                    }
                }
            } else {
                activity.emptyView?.visibility = View.GONE
                (activity.binding as NewsListBinding).list.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The view model comes from the activity's ViewModelStore, so it outlives configuration
     * changes while the views are rebuilt.
     */
    val viewModel by viewModels<CommentListViewModel>()
    /**
     * This lazy is unsynchronized, which relies on it being touched only from the main thread.
     * reset() puts the listener in its initial paging state before first use.
     */
    val loadMoreListener by lazy(LazyThreadSafetyMode.NONE) {
        LoadMoreScrollListener(
            "followNews",
            CommentListEmptyCheck(this@CommentListActivity)
        ).apply { reset() }
    }

    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        CommentAdapter(CommentItemActionHandler(this@CommentListActivity))
    }

    /**
     * -1 marks a missing extra, and initViews finishes the activity when it sees it.
     */
    var newsId = -1L
    var emptyView: CommonEmptyView? = null
    var commentLoader: CommentPopupLauncher? = null
    /**
     * Pages are numbered from 1, and a refresh sets pageNo back to 1.
     */
    var pageNo = 1

    var initialLoad = true

    /**
     * Changed only through updateCommentCount. There is no clamping, so a decrement from 0 yields
     * -1.
     */
    var commentCount = 0

    var showSoftKeyboard = false

    var emptyCheckPending = false

    override fun createBinding(rootView: ViewGroup?): ViewBinding {
        return NewsListBinding.inflate(layoutInflater, rootView, false)
    }

    override fun initViews() {
        newsId = intent.getLongExtra(EXTRA_KEY_NEWS_ID, -1L)
        showSoftKeyboard = intent.getBooleanExtra(EXTRA_KEY_SHOW_SOFT_KEYBOARD, false)
        // Without a news id nothing can be loaded, so the screen closes before any views are
        // wired.
        if (newsId == -1L) {
            finish()
            return
        }

        showTitle(getString(R.string.App_Comment))
        commentLoader = CommentPopupLauncher(this, 2)
        toolbarBinding.actionRightMainMenu.visibility = View.GONE

        (binding as NewsListBinding).refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(this@CommentListActivity, R.color.c5)
        )
        (binding as NewsListBinding).refreshLayout.isRefreshing = true

        (binding as NewsListBinding).list.itemAnimator = null
        (binding as NewsListBinding).list.addOnScrollListener(loadMoreListener)
        (binding as NewsListBinding).list.adapter = adapter
    }

    override fun initData() {
        viewModel.commentPageLiveData.observe(this, NewsLiveDataObserver(this, 0))
        viewModel.newCount.observe(this, CommentCountObserver(this, 0))

        // Main.immediate runs each handler synchronously when the event is posted on the main
        // thread. If getInstance() returns null, no subscription is made.
        EventBusHolder.getInstance()?.observe(
            this,
            AddCommentEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event: AddCommentEvent ->
            if (event.commentInfo.newId == newsId) {
                // The count goes up only after the add coroutine's run() has finished.
                lifecycleScope.launch {
                    AddCommentCoroutine(this@CommentListActivity, event).run()
                    refreshCommentCount(this@CommentListActivity, true)
                }
            }
        }
        EventBusHolder.getInstance()?.observe(
            this,
            AddReplyEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event: AddReplyEvent ->
            if (event.replyInfo.newId == newsId) {
                lifecycleScope.launch {
                    AddReplyCoroutine(this@CommentListActivity, event).run()
                    refreshCommentCount(this@CommentListActivity, true)
                }
            }
        }
        // Hide and delete share onCommentRemoved, which does its own newsId filtering.
        EventBusHolder.getInstance()?.observe(
            this,
            HiddenCommentEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { hiddenCommentEvent: HiddenCommentEvent ->
            onCommentRemoved(
                this,
                hiddenCommentEvent.newsId,
                hiddenCommentEvent.commentId,
                hiddenCommentEvent.replyId
            )
        }
        EventBusHolder.getInstance()?.observe(
            this,
            DelCommentEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { delCommentEvent: DelCommentEvent ->
            onCommentRemoved(
                this,
                delCommentEvent.newsId,
                delCommentEvent.commentId,
                delCommentEvent.replyId
            )
        }
        EventBusHolder.getInstance()?.observe(
            this,
            CommentLikeChangeEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { commentLikeChangeEvent: CommentLikeChangeEvent ->
            if (commentLikeChangeEvent.newsId == newsId) {
                lifecycleScope.launch {
                    LikeChangeCoroutine(commentLikeChangeEvent, this@CommentListActivity).run()
                }
            }
        }
        (binding as NewsListBinding).refreshLayout.setOnRefreshListener {
            loadComments(true)
        }
        // Debouncing keeps rapid taps from opening several comment popups.
        NewsViewUtils.setDebouncedClickListener((binding as NewsListBinding).actionWrite) {
            commentLoader?.show(newsId)
        }

        loadComments(true)
    }

    /**
     * A refresh shows the spinner, resets load-more paging and loads page 1. Otherwise the current
     * pageNo is loaded as it stands.
     */
    fun loadComments(isRefresh: Boolean) {
        if (isRefresh) {
            (binding as NewsListBinding).refreshLayout.isRefreshing = true
            loadMoreListener.reset()
            pageNo = 1
        }

        viewModel.loadCommentPage(newsId, pageNo)
    }

    /**
     * If toReset is true, newCommentCount is taken as is, so 12 sets the count to 12. If not,
     * toPlusOne moves the count by one, so 5 becomes 6 or 4. The new value is then broadcast,
     * shown in the title and passed to UpdateCommentCountJob.
     */
    fun updateCommentCount(
        toReset: Boolean, toPlusOne: Boolean, newCommentCount: Int
    ) {
        commentCount = if (toReset) {
            newCommentCount
        } else {
            if (toPlusOne) {
                commentCount + 1
            } else {
                commentCount - 1
            }
        }
        // The event carries the count after this update, so other screens see the same number as
        // the title.
        val event =
            CommentListActivityUpdateCommentCountEvent(
                newsId = newsId,
                newCommentCount = commentCount
            )
        EventBusHolder.getInstance()?.post(
            CommentListActivityUpdateCommentCountEvent::class.java.name,
            event
        )

        // The title reads as the comment label, a space and the count, for example the label
        // followed by 6.
        showTitle(getString(R.string.App_Comment) + " " + commentCount)
        lifecycleScope.launch { UpdateCommentCountJob(viewModel, newsId, commentCount) }
    }

    class CommentListLauncher {

        fun start(context: Context, newsId: Long, showSoftKeyboard: Boolean) {
            val intent = Intent(
                context,
                CommentListActivity::class.java
            )
            // Non-Activity callers need FLAG_ACTIVITY_NEW_TASK to start an activity, as in the
            // guidelines launcher.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_KEY_NEWS_ID, newsId)
            intent.putExtra(EXTRA_KEY_SHOW_SOFT_KEYBOARD, showSoftKeyboard)
            context.startActivity(intent)
        }

    }
}
