package app.dialog

import android.view.View
import sharing.ShareItem

/**
 * Click handler that passes ITEM_INSTAGRAM to the host's onItemSelected, when set.
 */
class InstagramClick(
    val host: ShareDialog
) : (View) -> Unit {

    override fun invoke(view: View) {
        host.onItemSelected?.invoke(ShareItem.ITEM_INSTAGRAM)
    }

}
