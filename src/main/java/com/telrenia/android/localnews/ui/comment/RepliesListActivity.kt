/*
 * Shows the replies under one comment on a news item and lets the user reply to, like, delete or
 * report that comment. The intent supplies the news and comment ids, and loadReplies runs a
 * LoadRepliesCoroutine in the view model's scope on the IO dispatcher. Results come back through
 * repliesResult as functions that are applied to this activity. Event bus subscriptions keep the
 * list and the like state in step with changes made elsewhere. On back, the caller gets the
 * comment id and whether the empty view is showing.
 */
package com.telrenia.android.localnews.ui.comment

import analytics.AnalyticsTracker
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.news.adapter.CommentAdapter2
import app.news.adapter.LoadMoreScrollListener
import ui.base.BaseBindingActivity
import comment.CommentManager
import app.comment.CommentPopupLauncher as CommentReplyHelper
import comment.LoadRepliesCoroutine
import comment.RepliesViewModel
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.network.rsp.comment.Comment
import databinding.ActivityRepliesListBinding
import app.dialog.CommentDeleteDialog
import app.dialog.ReportCommentDialog
import eventbus.EventBusHolder
import app.utils.setDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.runtime.AppUtils
import app.menu.CommonEmptyView

class RepliesListActivity : BaseBindingActivity<ActivityRepliesListBinding>() {

    /**
     * Both ids default to -1 when absent, and initViews finishes the activity if either one is
     * still -1.
     */
    var newsId: Long = -1
    var commentId: Long = -1
    private var fromRemind: Boolean = false

    val viewModel: RepliesViewModel by viewModels()
    /**
     * Created lazily so the action handler gets this activity only when the adapter is first used.
     */
    val adapter by lazy {
        CommentAdapter2(ReplyActionHandler(this))
    }
    /**
     * Reset once on creation; each refresh through loadReplies(true) resets it again.
     */
    private val exposureTracker by lazy {
        LoadMoreScrollListener("RepliesListActivity", RepliesStateCheckAction(this))
            .apply {
                reset()
            }
    }
    var replyHelper: CommentReplyHelper? = null
    var comment: Comment? = null
    /**
     * Page number sent with the next load; a refresh sets it back to 1.
     */
    var page = 1
    var firstLoad = true
    var emptyView: CommonEmptyView? = null

    override fun createBinding(container: ViewGroup?): ActivityRepliesListBinding {
        return ActivityRepliesListBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        // The tested string is a non-empty literal, so both checks pass and the event is logged
        // through both calls.
        if (!TextUtils.isEmpty("Comment_Showmore_Click")) {
            AnalyticsTracker.logger.log("Comment_Showmore_Click", null)
            NewsApplication.getApp()
            if (!TextUtils.isEmpty("Comment_Showmore_Click")) {
                AnalyticsTracker.logEvent(NewsApplication, "Comment_Showmore_Click", null)
            }
        }
        newsId = intent.getLongExtra("extra_key_news_id", -1)
        commentId = intent.getLongExtra("extra_key_comment_id", -1)
        fromRemind = intent.getBooleanExtra("extra_key_is_from_remind", false)
        // A missing extra reads as -1, so the activity closes before any view is set up.
        if (newsId == -1L || commentId == -1L) {
            finish()
            return
        }
        showTitle(getString(R.string.App_Comment_Reply))
        replyHelper = CommentReplyHelper(this, 2)
        mToolbarBinding.actionRightMainMenu.isVisible = false
        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(this, R.color.c5)
        )
        // The spinner is shown before the first load starts, so the screen opens in a loading
        // state.
        binding.swipeRefresh.isRefreshing = true
        // With no item animator, inserts and full refreshes redraw at once, without change
        // animations.
        binding.list.itemAnimator = null
        binding.list.addOnScrollListener(exposureTracker)
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (recyclerView.layoutManager as? LinearLayoutManager)?.apply {
                    // When any row other than the first is at the top, flyTop is shown with the
                    // comment collapsed to two lines and the down arrow. When position 0 is
                    // visible again, flyTop is hidden.
                    if (this.findFirstVisibleItemPosition() != 0) {
                        binding.flyTop.isVisible = true
                        binding.layoutTop.commentText.maxLines = 2
                        binding.ivFold.setImageResource(R.drawable.icon_line_arrow_lower_small)
                    } else {
                        binding.flyTop.isVisible = false
                    }
                }
            }
        })
        binding.list.adapter = adapter
        binding.ivFold.setDebouncedClickListener {
            val maxLines = binding.layoutTop.commentText.maxLines
            // Int.MAX_VALUE marks the expanded state. A tap switches between two lines with the
            // down arrow and unlimited lines with the up arrow.
            if (maxLines == Int.MAX_VALUE) {
                binding.layoutTop.commentText.maxLines = 2
                binding.ivFold.setImageResource(R.drawable.icon_line_arrow_lower_small)
            } else {
                binding.layoutTop.commentText.maxLines = Int.MAX_VALUE
                binding.ivFold.setImageResource(R.drawable.icon_line_arrow_upper_small)
            }
        }
    }

    override fun initData() {
        // Each emitted value is a function applied to this activity; a null value is ignored.
        viewModel.repliesResult.observe(this) {
            it?.invoke(this)
        }
        EventBusHolder.get()?.subscribe<AddReplyEvent>(
            owner = this,
            key = AddReplyEvent::class.java.name,
            context = Dispatchers.Main.immediate
        ) {
            // The new reply goes in at index 1, so whatever sits at index 0 stays first. The full
            // notify redraws every row.
            adapter.comments.add(1, CommentModel.CommentSecondary(it.replyInfo))
            adapter.notifyDataSetChanged()
        }
        EventBusHolder.get()?.subscribe<HiddenCommentEvent>(
            owner = this,
            key = HiddenCommentEvent::class.java.name,
            context = Dispatchers.Main.immediate
        ) {
            // The handler runs in lifecycleScope, so work still pending is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch { handleHiddenComment(this@RepliesListActivity, it) }
        }
        EventBusHolder.get()?.subscribe<DelCommentEvent>(
            owner = this,
            key = DelCommentEvent::class.java.name,
            context = Dispatchers.Main.immediate
        ) {
            lifecycleScope.launch { handleDelComment(this@RepliesListActivity, it) }
        }
        EventBusHolder.get()?.subscribe<CommentLikeChangeEvent>(
            owner = this,
            key = CommentLikeChangeEvent::class.java.name,
            context = Dispatchers.Main.immediate
        ) {
            lifecycleScope.launch { handleCommentLike(this@RepliesListActivity, it) }
        }
        binding.animLike.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // This undoes the disabling done when the animation started, so the like button
                // cannot be tapped again while the animation plays.
                binding.actionLike.isEnabled = true
                binding.animLike.isVisible = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        binding.swipeRefresh.setOnRefreshListener {
            loadReplies(true)
        }
        binding.actionWrite.setDebouncedClickListener {
            // comment stays null until it has been loaded, so taps before then do nothing.
            comment?.let {
                replyHelper?.show(newsId, commentId, it.userName)
            }
        }
        binding.actionLike.setDebouncedClickListener {
            comment?.let {
                // The animation plays only when going from unliked to liked, while toggleLike gets
                // the new state in either direction.
                if (!it.isLike()) {
                    binding.animLike.isVisible = true
                    binding.animLike.playAnimation()
                    binding.actionLike.isEnabled = false
                }
                CommentManager.toggleLike(it, !it.isLike())
            }
        }
        binding.actionMenu.setDebouncedClickListener {
            // Own comments get the delete dialog, everything else the report dialog
            if (comment?.isSelf() == 1) {
                CommentDeleteDialog(newsId, commentId, 0L).showDialog(supportFragmentManager)
            } else {
                ReportCommentDialog(newsId, commentId, 0L).showDialog(supportFragmentManager)
            }
        }
        loadReplies(true)
    }

    fun loadReplies(refresh: Boolean) {
        // On refresh, the page goes back to 1 and exposure tracking restarts. Without refresh, the
        // current page value is requested.
        if (refresh) {
            binding.swipeRefresh.isRefreshing = true
            exposureTracker.reset()
            page = 1
        }
        // The page value is captured when the block is created, so later changes to page do not
        // affect a load already running.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = LoadRepliesCoroutine(viewModel, newsId, commentId, page, fromRemind)
        )
    }

    override fun onBackPressed() {
        val intent = Intent()
        // If emptyView was never assigned, the result reports false.
        emptyView?.apply {
            intent.putExtra("result_key_is_empty", this.isVisible)
        } ?: run {
            intent.putExtra("result_key_is_empty", false)
        }
        intent.putExtra("result_key_comment_id", commentId)
        // The result is set before super.onBackPressed so it is in place when the activity
        // finishes.
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    companion object {
        fun start(context: Context, newsId: Long, commentId: Long) {
            context.startActivity(createIntent(context, newsId, commentId, false))
        }

        fun createIntent(
            context: Context,
            newsId: Long,
            commentId: Long,
            fromRemind: Boolean
        ): Intent {
            val intent = Intent(context, RepliesListActivity::class.java)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("extra_key_news_id", newsId)
            intent.putExtra("extra_key_comment_id", commentId)
            intent.putExtra("extra_key_is_from_remind", fromRemind)
            return intent
        }

        /**
         * Updates the like icon and count for the given activity. A likeCount of 0 hides the count
         * label, while 12 is shown as formatted by AppUtils.formatCount.
         */
        fun updateLikeState(activity: RepliesListActivity, comment: Comment) {
            activity.binding.icLike.apply {
                if (comment.isLike()) {
                    setImageResource(R.drawable.ic_fabulous_selector)
                } else {
                    setImageResource(R.drawable.ic_fabulous_normal)
                }
            }
            activity.binding.tvLike.apply {
                text = AppUtils.formatCount(comment.likeCount)
                isVisible = comment.likeCount != 0
            }
        }
    }
}
