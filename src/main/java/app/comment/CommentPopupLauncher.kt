/*
 * Opens a CommentPopup at the bottom of the activity's content view and logs a click event tagged
 * with the source name. The result launcher is shared by every popup this object creates.
 */
package app.comment

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.enums.commentFromName
import app.news.detail.CommentPopup
import app.utils.UpEventUtils
import com.applovin.exoplayer2.i.n_2

class CommentPopupLauncher(
    private val fragmentActivity: FragmentActivity,
    private val from: Int
) {
    /**
     * Registered at construction, since the result API requires this before the activity starts;
     * n_2 handles the login result for the popup.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        fragmentActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), n_2(this)::onActivityResult)
    var popup: CommentPopup? = null

    fun show(
        id: Long,
        commentId: Long = -1,
        replyName: String = "",
        commentUserId: Long = 0,
        maxLength: Long = 200,
    ) {
        // The event is logged before the popup is built, so it is sent even if construction fails.
        UpEventUtils.trackSubBehavior("Comment_Click", "From", commentFromName(from))

        try {
            // popup is assigned before the lifecycle check, so it holds the new popup even when
            // that popup is never shown.
            popup = CommentPopup(
                fragmentActivity,
                launcher,
                id,
                commentId,
                replyName,
                commentUserId,
                maxLength
            )

            // Showing a window on a destroyed or finishing activity would fail, so the popup is
            // only displayed while the activity is live.
            if (!fragmentActivity.isDestroyed && !fragmentActivity.isFinishing) {
                val decorView = fragmentActivity.findViewById<View>(android.R.id.content)
                popup?.showAtLocation(decorView, Gravity.BOTTOM, 0, 0)
            }
        } catch (e: Throwable) {
            // Any failure while building or showing the popup is printed and swallowed, so the
            // caller never sees it.
            e.printStackTrace()
        }
    }
}
