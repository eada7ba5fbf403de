/*
 * Finishes a successful submission. It closes any login guide dialog, logs a Comment_Sent event
 * through two AnalyticsTracker.logEvent overloads, then shows the success toast and dismisses the
 * popup.
 */
package app.news.detail

import android.text.TextUtils
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import analytics.AnalyticsTracker

class CommonSuccessCoroutine(private val pop: CommentPopup) {
    fun run() {
        pop.loginGuideDialog?.dismiss()

        if (!TextUtils.isEmpty("Comment_Sent")) {
            AnalyticsTracker.logEvent("Comment_Sent", /*params = */null)
            NewsApplication.getApplication()
            if (!TextUtils.isEmpty("Comment_Sent")) {
                AnalyticsTracker.logEvent(NewsApplication.Companion, "Comment_Sent", null)
            }
        }
        NewsViewUtils.showIconToast(
            R.string.App_Comment_Success
        )
        // The popup is closed only after the toast is shown.
        pop.dismiss()
    }
}
