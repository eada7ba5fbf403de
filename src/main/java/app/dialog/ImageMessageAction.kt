/*
 * A click action that passes ITEM_IMAGE_MESSAGE to the dialog's shareListener; it does nothing
 * when no listener is set.
 */
package app.dialog

import android.view.View
import kotlin.jvm.internal.Lambda
import kotlin.Function1 as OneArgFunction
import sharing.ShareItem

class ImageMessageAction(
    val dialog: ShareImageDialog
) : Lambda<Unit>(1), OneArgFunction<View, Unit> {


    override fun invoke(p: View) {
        dialog.shareListener?.invoke(ShareItem.ITEM_IMAGE_MESSAGE)
    }
}
