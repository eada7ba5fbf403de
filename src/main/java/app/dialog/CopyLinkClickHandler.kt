package app.dialog

import android.view.View
import sharing.ShareItem

class CopyLinkClickHandler(private val dialog: ShareDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // A tap reports ITEM_COPY_LINK and does nothing if onItemSelected is unset.
        dialog.onItemSelected?.invoke(ShareItem.ITEM_COPY_LINK)
    }
}
