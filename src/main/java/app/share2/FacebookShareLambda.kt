package app.share2

import android.net.Uri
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

    /**
     * Wraps the single image URI as photo content and shows it through the dialog built here. No
     * caption or link is set.
     */
    override fun invoke(uri: Uri) {
        val shareDialog = f6.d_2(
            activity,
            f6.d_2.i
        )
        shareDialog.c(ShareHelpers.shareDialogHelper, BadgeHelper())
        val sharePhoto = e6.i_2.a_2()
        sharePhoto.c = uri
        val photo = e6.i_2(sharePhoto)
        val content = e6.j.a_2()
        content.a(photo)
        shareDialog.e(e6.j(content), com.facebook.internal.l_2.e)
    }
}
