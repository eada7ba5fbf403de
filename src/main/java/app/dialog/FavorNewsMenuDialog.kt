/*
 * Shows a share-or-delete menu for a saved news item held in news, which must be set before the
 * dialog shows. Share logs analytics, raises the item's shareCount, pushes the change through
 * LikeShareView.helper, opens the share screen and dismisses. Delete logs an event and posts the
 * item as a fragment result under "favor_dialog_request_key". A listener on the parent fragment
 * manager is expected to act on that result. The dialog then dismisses.
 */
package app.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsTracker
import app.binding.FavorNewsMenuBinding
import app.utils.UpEventUtils
import app.utils.setDebouncedClickListener
import app.utils.NewsViewUtils.startShareActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView
import observers.BaseBindingDialog

class FavorNewsMenuDialog : BaseBindingDialog<ViewBinding>() {

    var news: News? = null

    override fun setupViews() {
    }

    override fun setupListeners() {
        (binding as FavorNewsMenuBinding?)?.apply {
            root.setDebouncedClickListener {
                dismiss()
            }
            // Giving rateLayout a listener makes it clickable, so taps on the panel are consumed
            // there instead of reaching root's dismiss listener.
            rateLayout.setDebouncedClickListener {
                // ignore
            }
            menuShare.setDebouncedClickListener {
                UpEventUtils.trackSimpleEvent("Me_Collection_Share_Click")
                // Copied to a local value so the null check smart-casts; news is a mutable
                // property.
                val items = news
                if (items != null) {
                    UpEventUtils.trackBehavior(
                        "Share_Click",
                        "Loction",
                        "Me_Collection",
                        "NewsID",
                        items.newsId.toString(),
                        "KeyWord",
                        items.getReportKeyword()
                    )
                    // The count is changed on the same object news refers to, so updateNews
                    // receives the raised count.
                    items.shareCount = items.shareCount + 1
                    LikeShareView.helper.updateNews(news, false)
                }
                // Runs whether or not news was null.
                startShareActivity(
                    requireContext(),
                    news
                )
                dismiss()
            }
            menuDelete.setDebouncedClickListener {
                track("Me_Collection_Delete_Click")
                Bundle().let {
                    // The parcelable goes under "favor_news"; a null news still puts the key with
                    // a null value.
                    it.putParcelable("favor_news", news)
                    this@FavorNewsMenuDialog.setFragmentResult("favor_dialog_request_key", it)
                }
                dismiss()
            }
        }
    }

    // Reports the event to both analytics trackers.
    private fun track(event: String) {
        if (!TextUtils.isEmpty(event)) {
            AnalyticsTracker.instance.logEvent(event, null)
            val appHelper = NewsApplication.helper
            appHelper.application
            if (!TextUtils.isEmpty(event)) {
                AnalyticsTracker.logEvent(appHelper, event, null)
            }
        }
    }

    /**
     * setupListeners relies on this exact binding type for its cast.
     */
    override fun createBinding(): ViewBinding {
        return FavorNewsMenuBinding.inflate(LayoutInflater.from(context))
    }
}
