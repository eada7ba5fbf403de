package app.dialog

import android.view.View
import app.functional.Lambda
import app.functional.OneArgFunction
import sharing.ShareItem

/**
 * Passes a click to the share dialog as the image-Facebook item. Nothing happens when
 * shareListener is null.
 */
class ImageFacebookAction(
    val dialog: ShareImageDialog
) : Lambda(1), OneArgFunction {

    override fun invoke(p: View) {
        dialog.shareListener?.invoke(ShareItem.ITEM_IMAGE_FACEBOOK)
    }


}
