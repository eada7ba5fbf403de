/*
 * A one-argument click action for ShareImageDialog that closes the dialog and ignores the view.
 */
package app.dialog

import android.view.View
import kotlin.jvm.internal.Lambda
import kotlin.Function1 as OneArgFunction

class DismissAction(
    val dialog: ShareImageDialog
) : Lambda<Unit>(1), OneArgFunction<View, Unit> {

    override fun invoke(v: View) {
        dialog.dismiss()
    }
}
