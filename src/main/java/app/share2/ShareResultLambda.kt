/*
 * Forwards each ShareItem it receives, with the held activity, to
 * ShareAppActivity.handleShareItem.
 */
package app.share2

import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda
import sharing.ShareItem

/**
 * Lambda implementation: (result: ShareItem) -> Unit
 */
class ShareResultLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(1), (ShareItem) -> Unit {
    override fun invoke(it: ShareItem) {
        ShareAppActivity.handleShareItem(activity, it)
    }
}
