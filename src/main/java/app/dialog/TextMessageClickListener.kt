/*
 * Click handler that reports a text-message share to the host dialog's optional callback.
 */
package app.dialog

import android.view.View
import sharing.ShareItem

class TextMessageClickListener(private val host: ShareDialog) : (View) -> Unit {
  override fun invoke(view: View) {
    host.onItemSelected?.invoke(ShareItem.ITEM_TEXT_MESSAGE)
  }
}
