/*
 * Dismisses any open login guide dialog, then shows a SingleButtonDialog over the popup's
 * activity.
 */
package app.news.detail

import app.dialog.SingleButtonDialog

class CommonFailedCoroutine(private val pop: CommentPopup) {
    fun run() {
        pop.loginGuideDialog?.dismiss()

        val forwardLoginFailedDialog = SingleButtonDialog()
        forwardLoginFailedDialog.show(pop.activity.supportFragmentManager, "")
    }
}
