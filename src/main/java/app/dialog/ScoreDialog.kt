/*
 * Shows a star-rating dialog that builds its views by hand and lets the user pick one to five
 * stars. createBinding inflates the layout and checks every view. setupViews then wires the star,
 * close, review and submit clicks. Each star click goes through selectRating, which stores the
 * rating that submit later reads. Five stars swap the rating panel for a feedback panel with a
 * store link, and anything lower shows a thanks toast and closes. Shows, clicks and ratings are
 * each sent to the analytics tracker.
 */
package app.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import analytics.AnalyticsTracker
import app.binding.GradeViewBinding
import app.utils.NewsViewUtils
import app.utils.StoreLauncher
import androidx.viewbinding.ViewBindings as ViewLookup
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.event.ReviewRateEvent
import com.tencent.mmkv.MMKV
import observers.BaseBindingDialog

class ScoreDialog : BaseBindingDialog<GradeViewBinding>() {
    /**
     * Holds the last star count picked, from 1 to 5, or 0 until a star is clicked; submit reads it
     * to choose its branch.
     */
    private var selectedRating = 0

    override fun createBinding(): GradeViewBinding {
        // Inflated without a parent, so the view comes back detached and is only placed once the
        // binding is used.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_grade_view, null, false)
        // Every view of the layout must be present; the first missing one is reported.
        var missingId = R.id.action_close
        run {
            val actionClose =
                ViewLookup.findChildViewById(view, R.id.action_close) as LinearLayout? ?: return@run
            missingId = R.id.action_review
            val actionReview =
                ViewLookup.findChildViewById(view, R.id.action_review) as TextView? ?: return@run
            missingId = R.id.app_icon
            // Looked up only to confirm it exists, and the binding does not keep it; the same
            // holds for feedback_title, ll_rate, rate_bottom, rate_top, score_hint, score_hint_op,
            // score_phone and tv_gp.
            ViewLookup.findChildViewById(view, R.id.app_icon) as AppCompatImageView? ?: return@run
            missingId = R.id.feedback_close
            val feedbackClose =
                ViewLookup.findChildViewById(view, R.id.feedback_close) as LinearLayout? ?: return@run
            missingId = R.id.feedback_layout
            val feedbackLayout =
                ViewLookup.findChildViewById(view, R.id.feedback_layout) as ConstraintLayout? ?: return@run
            missingId = R.id.feedback_title
            ViewLookup.findChildViewById(view, R.id.feedback_title) as TextView? ?: return@run
            missingId = R.id.iv_rate_1
            val ivRate1 =
                ViewLookup.findChildViewById(view, R.id.iv_rate_1) as AppCompatImageView? ?: return@run
            missingId = R.id.iv_rate_2
            val ivRate2 =
                ViewLookup.findChildViewById(view, R.id.iv_rate_2) as AppCompatImageView? ?: return@run
            missingId = R.id.iv_rate_3
            val ivRate3 =
                ViewLookup.findChildViewById(view, R.id.iv_rate_3) as AppCompatImageView? ?: return@run
            missingId = R.id.iv_rate_4
            val ivRate4 =
                ViewLookup.findChildViewById(view, R.id.iv_rate_4) as AppCompatImageView? ?: return@run
            missingId = R.id.iv_rate_5
            val ivRate5 =
                ViewLookup.findChildViewById(view, R.id.iv_rate_5) as AppCompatImageView? ?: return@run
            missingId = R.id.ll_rate
            ViewLookup.findChildViewById(view, R.id.ll_rate) as LinearLayout? ?: return@run
            missingId = R.id.rate_bottom
            ViewLookup.findChildViewById(view, R.id.rate_bottom) as ConstraintLayout? ?: return@run
            missingId = R.id.rate_layout
            val rateLayout =
                ViewLookup.findChildViewById(view, R.id.rate_layout) as ConstraintLayout? ?: return@run
            missingId = R.id.rate_top
            ViewLookup.findChildViewById(view, R.id.rate_top) as ConstraintLayout? ?: return@run
            missingId = R.id.score_hint
            ViewLookup.findChildViewById(view, R.id.score_hint) as TextView? ?: return@run
            missingId = R.id.score_hint_op
            ViewLookup.findChildViewById(view, R.id.score_hint_op) as TextView? ?: return@run
            missingId = R.id.score_phone
            ViewLookup.findChildViewById(view, R.id.score_phone) as AppCompatImageView? ?: return@run
            missingId = R.id.submit
            val submit =
                ViewLookup.findChildViewById(view, R.id.submit) as TextView? ?: return@run
            missingId = R.id.tv_gp
            ViewLookup.findChildViewById(view, R.id.tv_gp) as TextView? ?: return@run
            // Reached only when every lookup succeeded, and this return leaves createBinding
            // itself, skipping the throw below. The root cast throws ClassCastException if the
            // layout's root is not a ConstraintLayout.
            return GradeViewBinding(
                view as ConstraintLayout,
                actionClose,
                actionReview,
                feedbackClose,
                feedbackLayout,
                ivRate1,
                ivRate2,
                ivRate3,
                ivRate4,
                ivRate5,
                rateLayout,
                submit
            )
        }
        // Reached only through return@run, so missingId names the first absent view, and its full
        // resource name goes into the exception text.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Writes true under the grade_view key in default MMKV storage. Any storage failure is
        // printed and swallowed, so the views below are still wired.
        try {
            MMKV.defaultMMKV().encode("grade_view", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the binding is null, nothing below runs and no clicks are wired.
        binding?.apply {
            // Each setup starts on the rating panel with the feedback panel hidden; only a
            // five-star submit swaps them.
            rateLayout.visibility = View.VISIBLE
            feedbackLayout.visibility = View.GONE
            // Star n fills stars 1 to n with icon_stars and outlines the rest with
            // icon_stars_line, then records n; star 3, for example, gives three filled and two
            // outlined. All five images are reset on each click, so picking a lower star after a
            // higher one clears the extra stars.
            NewsViewUtils.setDebouncedClickListener(ivRate1) {
                ivRate1.setImageResource(R.drawable.icon_stars)
                ivRate2.setImageResource(R.drawable.icon_stars_line)
                ivRate3.setImageResource(R.drawable.icon_stars_line)
                ivRate4.setImageResource(R.drawable.icon_stars_line)
                ivRate5.setImageResource(R.drawable.icon_stars_line)
                selectRating(1)
            }
            NewsViewUtils.setDebouncedClickListener(ivRate2) {
                ivRate1.setImageResource(R.drawable.icon_stars)
                ivRate2.setImageResource(R.drawable.icon_stars)
                ivRate3.setImageResource(R.drawable.icon_stars_line)
                ivRate4.setImageResource(R.drawable.icon_stars_line)
                ivRate5.setImageResource(R.drawable.icon_stars_line)
                selectRating(2)
            }
            NewsViewUtils.setDebouncedClickListener(ivRate3) {
                ivRate1.setImageResource(R.drawable.icon_stars)
                ivRate2.setImageResource(R.drawable.icon_stars)
                ivRate3.setImageResource(R.drawable.icon_stars)
                ivRate4.setImageResource(R.drawable.icon_stars_line)
                ivRate5.setImageResource(R.drawable.icon_stars_line)
                selectRating(3)
            }
            NewsViewUtils.setDebouncedClickListener(ivRate4) {
                ivRate1.setImageResource(R.drawable.icon_stars)
                ivRate2.setImageResource(R.drawable.icon_stars)
                ivRate3.setImageResource(R.drawable.icon_stars)
                ivRate4.setImageResource(R.drawable.icon_stars)
                ivRate5.setImageResource(R.drawable.icon_stars_line)
                selectRating(4)
            }
            NewsViewUtils.setDebouncedClickListener(ivRate5) {
                ivRate1.setImageResource(R.drawable.icon_stars)
                ivRate2.setImageResource(R.drawable.icon_stars)
                ivRate3.setImageResource(R.drawable.icon_stars)
                ivRate4.setImageResource(R.drawable.icon_stars)
                ivRate5.setImageResource(R.drawable.icon_stars)
                selectRating(5)
            }
            // Sends the close event through both tracker calls, then dismisses; the stored rating
            // is not read here.
            NewsViewUtils.setDebouncedClickListener(actionClose) {
                if (!TextUtils.isEmpty("ScoreDialog_Close_Click")) {
                    AnalyticsTracker.track("ScoreDialog_Close_Click", null)
                    val appContext = NewsApplication.appContext()
                    if (!TextUtils.isEmpty("ScoreDialog_Close_Click")) {
                        AnalyticsTracker.logEvent(appContext, "ScoreDialog_Close_Click", null)
                    }
                }
                dismiss()
            }
            // Close button on the feedback panel, which only a five-star submit makes visible; it
            // follows the same track-then-dismiss flow under its own event name.
            NewsViewUtils.setDebouncedClickListener(feedbackClose) {
                if (!TextUtils.isEmpty("FeedBackDialog_Close_Click")) {
                    AnalyticsTracker.track("FeedBackDialog_Close_Click", null)
                    val appContext = NewsApplication.appContext()
                    if (!TextUtils.isEmpty("FeedBackDialog_Close_Click")) {
                        AnalyticsTracker.logEvent(appContext, "FeedBackDialog_Close_Click", null)
                    }
                }
                dismiss()
            }
            // Opens the store listing for this app's own package name, then dismisses the dialog.
            NewsViewUtils.setDebouncedClickListener(actionReview) {
                if (!TextUtils.isEmpty("FeedBackDialog_Go_Click")) {
                    AnalyticsTracker.track("FeedBackDialog_Go_Click", null)
                    val appContext = NewsApplication.appContext()
                    if (!TextUtils.isEmpty("FeedBackDialog_Go_Click")) {
                        AnalyticsTracker.logEvent(appContext, "FeedBackDialog_Go_Click", null)
                    }
                }
                StoreLauncher.openInStore(requireContext(), requireContext().packageName)
                dismiss()
            }
            NewsViewUtils.setDebouncedClickListener(submit) { _ ->
                // Top ratings are asked for a store review, lower ones just get thanked.
                if (selectedRating >= 5) {
                    if (!TextUtils.isEmpty("FeedBackDialog_Show")) {
                        AnalyticsTracker.track("FeedBackDialog_Show", null)
                        val appContext = NewsApplication.appContext()
                        if (!TextUtils.isEmpty("FeedBackDialog_Show")) {
                            AnalyticsTracker.logEvent(appContext, "FeedBackDialog_Show", null)
                        }
                    }
                    // The dialog stays open here, and the feedback panel's own buttons close it.
                    feedbackLayout.visibility = View.VISIBLE
                    rateLayout.visibility = View.GONE
                } else {
                    // Ratings 1 to 4, or none, end here: the thanks text from resources is toasted
                    // and the dialog closes.
                    val text = resources.getText(R.string.App_Feedback_Thanks)
                    NewsViewUtils.showTextToast(text)
                    dismiss()
                }
            }
        }
    }

    /**
     * Called by every star click, including a repeat of the same star, so each click sends one
     * star event and one ReviewRateEvent with its count.
     */
    private fun selectRating(rating: Int) {
        if (!TextUtils.isEmpty("ScoreDialog_Star_Click")) {
            AnalyticsTracker.track("ScoreDialog_Star_Click", null)
            val appContext = NewsApplication.appContext()
            if (!TextUtils.isEmpty("ScoreDialog_Star_Click")) {
                AnalyticsTracker.logEvent(appContext, "ScoreDialog_Star_Click", null)
            }
        }
        ReviewRateEvent.onReviewRateEvent(rating)
        // Submit is enabled on the first pick. The ?. skips this if the binding is null, but
        // selectedRating below is still stored.
        binding?.submit?.isEnabled = true
        selectedRating = rating
    }


    /**
     * Empty; all click handlers are wired in setupViews.
     */
    override fun setupListeners() {}

    /**
     * Records the show event before handing display to the base class.
     */
    override fun showDialog(fragmentManager: FragmentManager) {
        if (!TextUtils.isEmpty("ScoreDialog_Show")) {
            AnalyticsTracker.track("ScoreDialog_Show", null)
            val appContext = NewsApplication.appContext()
            if (!TextUtils.isEmpty("ScoreDialog_Show")) {
                AnalyticsTracker.logEvent(appContext, "ScoreDialog_Show", null)
            }
        }
        super.showDialog(fragmentManager)
    }
}
