/*
 * Passes a click to the owner ShareDialog as the Twitter item, when onItemSelected is set.
 */
package app.dialog

import android.view.View
import sharing.ShareItem

class ShareTwitterClickListener(val owner: ShareDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        owner.onItemSelected?.invoke(ShareItem.ITEM_TWITTER)
    }
}
