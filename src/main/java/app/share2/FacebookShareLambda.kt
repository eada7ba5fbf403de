/*
 * Wraps one image URI as single-photo share content and shows it in a share dialog bound to the
 * activity; the result callback is registered before the dialog opens.
 */
package app.share2

import android.net.Uri
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda
import sharing.BadgeHelper
import sharing.ShareHelpers

/**
 * Shares the image URI as photo content through a Facebook dialog.
 */
class FacebookShareLambda(
    private val activity: ShareAppActivity
) : Lambda<Unit>(1), (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        val shareDialog = ShareDialog(
            activity
        )
        // Per the Facebook SDK signature, the first argument is the callback manager and the
        // second the callback that gets the share result.
        shareDialog.registerCallback(ShareHelpers.shareDialogHelper, BadgeHelper)
        val sharePhoto = SharePhoto.Builder()
        sharePhoto.setImageUrl(uri)
        val photo = sharePhoto.build()
        val content = SharePhotoContent.Builder()
        content.addPhoto(photo)
        // Showing must come after registerCallback, or the result of this dialog would not be
        // delivered.
        shareDialog.show(content.build())
    }
}
