/*
 * Passes the current news title, the activity's share URL and the image URI to
 * ShareHelper.INSTANCE.shareToTwitter. It shows the install toast when that returns false; with no
 * current news nothing happens.
 */
package app.share2

import android.net.Uri
import app.share.ShareHelper
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

class ShareViaSecondAppLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(1), (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        activity.newsViewModel.currentNews.value?.let {
            val isSuc = ShareHelper.INSTANCE.shareToTwitter(activity, it.title, activity.shareUrl, uri)
            if (!isSuc) {
                NewsViewUtils.showIconToast(R.string.App_Share_install)
            }
        }
    }
}
