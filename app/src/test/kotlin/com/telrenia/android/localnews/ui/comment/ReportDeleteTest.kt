/*
 * Checks the comment menu on RepliesListActivity: on another reader's comment it leads to a report
 * dialog, on the app reader's own comment to a delete dialog and a confirmation. Comments are
 * created directly on the backend, the thread screen is opened on one, and its menu button is
 * tapped. Dialogs are located by the shown helper among the activity's fragments. Success is
 * judged by the latest toast and, for a delete, by the comment missing from the backend's list.
 * The second test recreates the activity while the delete dialog is open and checks that the
 * restored dialog still deletes.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import androidx.fragment.app.DialogFragment
import app.dialog.CommentDeleteDialog
import app.dialog.ReportCommentDialog
import app.dialog.TitleButtonDialog
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.comment.InteractSeed.NEWS_ID
import com.telrenia.android.localnews.ui.comment.InteractSeed.appToken
import com.telrenia.android.localnews.ui.comment.InteractSeed.comment
import com.telrenia.android.localnews.ui.comment.InteractSeed.newReader
import com.telrenia.android.localnews.ui.comment.InteractSeed.obj
import com.telrenia.android.localnews.ui.comment.InteractSeed.pause
import com.telrenia.android.localnews.ui.comment.InteractSeed.post
import com.telrenia.android.localnews.ui.comment.InteractSeed.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Report and delete (job 33): from a thread's menu, another reader's comment is reported and my
 * own is deleted; each says it worked and closes, and the delete reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ReportDeleteTest {
    private val app = org.robolectric.RuntimeEnvironment.getApplication()

    /**
     * Waits until the thread's comment is loaded before tapping, so the menu acts on a known
     * comment.
     */
    private fun openMenu(commentId: Long): RepliesListActivity {
        val screen = Robolectric.buildActivity(
            RepliesListActivity::class.java, RepliesListActivity.createIntent(app, NEWS_ID, commentId, false)
        ).setup().get()
        waitFor("thread loaded") { screen.comment != null }
        screen.findViewById<View>(R.id.action_menu).performClick()
        return screen
    }

    /**
     * Only a dialog of type T whose view exists counts; null when none has one, which the tests
     * read as closed.
     */
    private inline fun <reified T : DialogFragment> RepliesListActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }

    @Test
    fun reportAndDeleteSaySoAndClose() {
        // The app's session must belong to me before my comment is made, so the screen treats that
        // comment as its own reader's.
        val me = appToken()
        // A second guest's comment, which is not the app reader's, so its menu offers a report.
        val theirs = comment(newReader(), "Rude remark")
        val report = openMenu(theirs)
        waitFor("report dialog") { report.shown<ReportCommentDialog>() != null }
        // Tapping this reason both picks it and submits the report.
        report.shown<ReportCommentDialog>()!!.requireView().findViewById<View>(R.id.tv_violence).performClick()
        waitFor("report answered") { report.shown<ReportCommentDialog>() == null }
        assertEquals(app.getString(R.string.App_Report_Submit_Success), ShadowToast.getTextOfLatestToast())

        val mine = comment(me, "Typo, sorry")
        val delete = openMenu(mine)
        waitFor("delete dialog") { delete.shown<CommentDeleteDialog>() != null }
        delete.shown<CommentDeleteDialog>()!!.requireView().findViewById<View>(R.id.ll_del).performClick()
        waitFor("confirm") { delete.shown<TitleButtonDialog>() != null }
        // The debounce must pass between the tap on ll_del and the tap on the confirm button.
        pause()
        delete.shown<TitleButtonDialog>()!!.requireView().findViewById<View>(R.id.btn_ok).performClick()
        waitFor("delete answered") { delete.shown<CommentDeleteDialog>() == null }
        assertEquals(app.getString(R.string.App_Common_Action_Success), ShadowToast.getTextOfLatestToast())
        // A page size of 100 is used so that one page holds the test's comments.
        val left = post("/api/interact/commentList", obj("news_id" to NEWS_ID, "page_no" to 1, "page_size" to 100), me)
            .getAsJsonObject("data").getAsJsonArray("list").map { it.asJsonObject.get("comment_id").asLong }
        assert(mine !in left)
    }

    @Test
    fun deleteDialogSurvivesRecreationAndDeletesMyComment() {
        val me = appToken()
        val kept = comment(me, "Keep this one")
        val mine = comment(me, "Delete after rotating")
        val controller = Robolectric.buildActivity(
            RepliesListActivity::class.java, RepliesListActivity.createIntent(app, NEWS_ID, mine, false)
        ).setup()
        waitFor("thread loaded") { controller.get().comment != null }
        controller.get().findViewById<View>(R.id.action_menu).performClick()
        waitFor("delete dialog") { controller.get().shown<CommentDeleteDialog>() != null }
        // recreate returns a new activity instance; the dialog and every later lookup must go
        // through it.
        val screen = controller.recreate().get()
        waitFor("delete dialog restored") { screen.shown<CommentDeleteDialog>() != null }
        screen.shown<CommentDeleteDialog>()!!.requireView().findViewById<View>(R.id.ll_del).performClick()
        waitFor("confirm") { screen.shown<TitleButtonDialog>() != null }
        pause()
        screen.shown<TitleButtonDialog>()!!.requireView().findViewById<View>(R.id.btn_ok).performClick()
        waitFor("delete answered") { screen.shown<CommentDeleteDialog>() == null }
        assertEquals(app.getString(R.string.App_Common_Action_Success), ShadowToast.getTextOfLatestToast())
        val left = post("/api/interact/commentList", obj("news_id" to NEWS_ID, "page_no" to 1, "page_size" to 100), me)
            .getAsJsonObject("data").getAsJsonArray("list").map { it.asJsonObject.get("comment_id").asLong }
        // The kept comment must remain, so only the chosen comment was deleted.
        assert(mine !in left && kept in left)
    }
}
