package app.dialog

import android.view.View
import app.functional.Lambda
import app.functional.OneArgFunction

/**
 * One-argument click action that only closes the share dialog.
 */
class DismissAction(
    val dialog: ShareImageDialog
) : Lambda(1), OneArgFunction {

    override fun invoke(v: View) {
        dialog.dismiss()
    }
}
