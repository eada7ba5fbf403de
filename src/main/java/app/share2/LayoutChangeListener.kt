/*
 * Waits for the view's next layout change, then starts building the share image. It removes itself
 * first, so it fires only once, and posts a ShareImageTask built from the activity's share
 * binding, the news item and the callbacks.
 */
package app.share2

import android.net.Uri
import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import java.io.File

class LayoutChangeListener(
    private val activity: ShareAppActivity,
    private val news: News,
    private val onGetUri: (File, Uri) -> Unit,
    private val viewSizeCallback: Pair<Int, Int>
) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        // Posting instead of running inline puts the task after the current layout pass has
        // finished.
        view.post(
            ShareImageTask(
                activity.shareImageBinding,
                news,
                activity,
                view,
                onGetUri,
                viewSizeCallback
            )
        )
    }
}
