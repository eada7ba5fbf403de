/*
 * Reports ShareItem.ITEM_WHATSAPP to the dialog's onItemSelected callback on click, if one is set.
 */
package app.dialog

import android.view.View
import sharing.ShareItem

class WhatsappShareClickHandler(private val dialog: ShareDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.onItemSelected?.invoke(ShareItem.ITEM_WHATSAPP)
    }
}
