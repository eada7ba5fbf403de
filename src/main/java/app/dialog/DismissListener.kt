/*
 * Wraps a share dialog as a view callback that dismisses it, whatever view is passed.
 */
package app.dialog

import android.view.View

class DismissListener(private val dialog: ShareDialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        dialog.dismiss()
    }
}
