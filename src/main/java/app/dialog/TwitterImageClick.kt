/*
 * Forwards a view click to the owner's share listener as ITEM_IMAGE_TWITTER, and does nothing when
 * no listener is set.
 */
package app.dialog

import android.view.View
import sharing.ShareItem

internal class TwitterImageClick(private val owner: ShareImageDialog) : Function1<View, Unit> {
    override fun invoke(view: View) {
        owner.shareListener?.invoke(ShareItem.ITEM_IMAGE_TWITTER)
    }
}
