/*
 * Click handler for the stories row. It forwards ITEM_STORIES to the dialog's onItemSelected, or
 * does nothing when it is unset.
 */
package app.dialog

import android.view.View
import kotlin.Function1 as OneArgFunction
import sharing.ShareItem

class ShareStoriesClick constructor(val shareDialog: ShareDialog) : OneArgFunction<View, Unit> {
    override fun invoke(view: View) {
        shareDialog.onItemSelected?.invoke(ShareItem.ITEM_STORIES)
    }
}
