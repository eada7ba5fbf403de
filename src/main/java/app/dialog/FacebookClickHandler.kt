package app.dialog

import android.view.View
import sharing.ShareItem

class FacebookClickHandler(private val dialog: ShareDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // A tap reports ITEM_FACEBOOK and does nothing if onItemSelected is unset.
        dialog.onItemSelected?.invoke(ShareItem.ITEM_FACEBOOK)
    }
}
