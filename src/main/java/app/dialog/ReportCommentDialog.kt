/*
 * Lets the user report a comment for one of four reasons or hide it locally. Hiding writes the
 * comment's record with show set to 0 through the comment DAO on the IO dispatcher, then posts a
 * HiddenCommentEvent so other screens can react. Report taps hand the reason code to
 * ReportCommentSubmitAction. Both kinds of work run in the host activity's lifecycleScope, so
 * dismissing this dialog does not cancel them.
 */
package app.dialog

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.binding.ReportCommentBinding
import app.utils.ColorClickSpan
import app.utils.setDebouncedClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import observers.BaseBindingDialog

/**
 * The ids are kept in the arguments bundle, so a dialog the fragment manager recreates still has
 * them.
 */
class ReportCommentDialog(
    newsId: Long = 0,
    commentId: Long = 0,
    userId: Long = 0,
) : BaseBindingDialog<ReportCommentBinding?>() {
    /**
     * The constructor defaults of 0 are stored in the bundle as well, so a dialog built without
     * ids reads 0 for each one.
     */
    init {
        arguments = bundleOf("newsId" to newsId, "commentId" to commentId, "userId" to userId)
    }
    val newsId get() = requireArguments().getLong("newsId")
    val commentId get() = requireArguments().getLong("commentId")
    val userId get() = requireArguments().getLong("userId")
    val eventBus = lazy { LoadingDialogFragment() }

    private val db = NewsDb.getInstance(NewsApplication.helper.application)
    /**
     * Looks up the stored record for the three ids, or builds a fresh CommentRecord if there is
     * none. Either way show is set to 0 before the record is inserted. The event is posted only
     * after the IO block returns, so a listener that rereads the database sees the change. If the
     * bus holds no EventBus, nothing is posted.
     */
    suspend fun hideComment() {
        withContext(Dispatchers.IO) {
            val pageComments = db.commentDao().getCommentsPage(newsId, commentId, userId)
            val record = if(pageComments.isEmpty()) {
                CommentRecord(newsId, commentId, userId, 0, 0).apply {
                    show = 0
                }
            } else {
                pageComments[0].apply {
                    show = 0
                }
            }
            db.commentDao().insertComment(record)
        }
        val event = HiddenCommentEvent(newsId, commentId, userId)
        (EventBusHolder.bus.value as EventBus?)?.postEvent(HiddenCommentEvent::class.java.name, event)
    }

    private fun submitReport(reason: Int) {
        requireActivity().lifecycleScope.launch {
            ReportCommentSubmitAction(this@ReportCommentDialog, reason)()
        }
    }

    override fun setupViews() {
        val reportKey = "Comment_Report"
        if(!TextUtils.isEmpty(reportKey)) {
            AnalyticsTracker.instance.logEvent(reportKey, null)
            NewsApplication.helper.application
            if(!TextUtils.isEmpty(reportKey)) {
                AnalyticsTracker.trackEvent(NewsApplication.helper, reportKey, null)
            }
        }
        // The guideline text is substituted into the removal message, and a click span over just
        // that substring opens the community guidelines screen. For example, if the guide text is
        // 9 characters long and starts at index 20, the span covers 20 to 29.
        binding?.run {
            val contactUs = getString(R.string.App_Comment_Remove)
            val terms = getString(R.string.App_Comment_Guide)
            val source = String.format(contactUs, terms)
            val spannable = SpannableString(source)
            val color = ContextCompat.getColor(requireContext(), R.color.t6)
            val clickableSpan = ColorClickSpan(color) {
                AllCommunityGuidelinesActivity.LAUNCHER.start(requireActivity())
            }
            val startIndex = source.indexOf(terms)
            spannable.setSpan(
                clickableSpan,
                startIndex,
                startIndex + terms.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the TextView ignores taps on the ClickableSpan.
            tvTip.movementMethod = LinkMovementMethod.getInstance()
            tvTip.text = spannable
        }
    }

    override fun setupListeners() {
        binding?.run {
            actionClose.setDebouncedClickListener {
                dismiss()
            }
            // Each reason view submits its own fixed code, from 1 to 4.
            tvViolence.setDebouncedClickListener {
                submitReport(1)
            }
            tvSafety.setDebouncedClickListener {
                submitReport(2)
            }
            tvContent.setDebouncedClickListener {
                submitReport(3)
            }
            tvIntegrity.setDebouncedClickListener {
                submitReport(4)
            }
            tvHide.setDebouncedClickListener {
                // dismiss runs only after hideComment finishes, because both calls run in order
                // within the same coroutine.
                requireActivity().lifecycleScope.launch {
                    hideComment()
                    dismiss()
                }
            }
        }
    }

    override fun createBinding(): ReportCommentBinding? {
        return ReportCommentBinding.inflate(LayoutInflater.from(context))
    }
}
