/*
 * Click handler for the share dialog's email row. It passes ITEM_EMAIL to onItemSelected when that
 * is set.
 */
package app.dialog

import android.view.View
import kotlin.Function1 as OneArgFunction
import sharing.ShareItem

class ShareEmailClick constructor(val shareDialog: ShareDialog) : OneArgFunction<View, Unit> {
    override fun invoke(view: View) {
        shareDialog.onItemSelected?.invoke(ShareItem.ITEM_EMAIL)
    }
}
