package app.news.detail

import app.dialog.SingleButtonDialog

class CommonFailedCoroutine(private val pop: CommentPopup) {
    fun run() {
        pop.loginGuideDialog?.q0()

        // On failure the popup is not dismissed; only this dialog appears.
        val forwardLoginFailedDialog = SingleButtonDialog()
        forwardLoginFailedDialog.y0(pop.activity.supportFragmentManager, "")
    }
}
