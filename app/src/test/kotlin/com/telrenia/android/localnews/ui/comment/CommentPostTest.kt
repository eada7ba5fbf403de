/*
 * Drives the comment list and reply screens through Robolectric as a signed-in reader and checks
 * each posted text both on the backend and on screen. The send helper opens the write popup when
 * needed, checks that the send button is off until text is typed, and waits for the popup to
 * close. Every text ends with one nanoTime stamp, so this run's items can be picked out of
 * everything else the shared backend holds. The first comment's id then opens its reply thread,
 * where a reply is liked, and a reopened list is checked for nesting, indent and the header count.
 */
package com.telrenia.android.localnews.ui.comment

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.comment.CommentPopupLauncher
import app.util.getGson
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.comment.InteractSeed.NEWS_ID
import com.telrenia.android.localnews.ui.comment.InteractSeed.appToken
import com.telrenia.android.localnews.ui.comment.InteractSeed.obj
import com.telrenia.android.localnews.ui.comment.InteractSeed.pause
import com.telrenia.android.localnews.ui.comment.InteractSeed.post
import com.telrenia.android.localnews.ui.comment.InteractSeed.texts
import com.telrenia.android.localnews.ui.comment.InteractSeed.waitFor
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Comments and replies (jobs 31, 32): a signed-in reader sends from the comment popup; each text
 * reaches the stand-in and shows on screen dated today; an empty text cannot be sent.
 */
@RunWith(RobolectricTestRunner::class)
class CommentPostTest {
    private val app = org.robolectric.RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        // Saved before each test so the app sees a signed-in reader when the popup sends.
        MMKV.defaultMMKV().encode("third_auth_key", getGson().toJson(ThirdAuthModel("ann@example.com", "", 3)))
    }

    private fun send(launcher: CommentPopupLauncher, write: View, text: String) {
        // A popup that is still showing is reused; otherwise the click debounce is let pass and
        // the write action is tapped, after which the launcher must hold a popup.
        val popup = launcher.popup?.takeIf { it.isShowing } ?: run {
            pause()
            write.performClick()
            launcher.popup!!
        }
        val edit = popup.contentView.findViewById<EditText>(R.id.et_comment)
        val sendButton = popup.contentView.findViewById<View>(R.id.iv_send)
        // Each send first proves that an empty text leaves the button disabled and that typing
        // enables it.
        assertFalse("empty text can't be sent", sendButton.isEnabled)
        edit.setText(text)
        assertTrue(sendButton.isEnabled)
        sendButton.performClick()
        // The popup closing is taken as the send having been handled.
        waitFor("popup closes after $text") { !popup.isShowing }
    }

    @Test
    fun commentsAndRepliesFromThePopupReachTheStandInAndTheScreen() {
        // Gives the app a fresh guest session; the same token queries the backend directly below.
        val token = appToken()
        val intent = Intent(app, CommentListActivity::class.java)
            .putExtra("extra_key_news_id", NEWS_ID).putExtra("extra_key_show_soft_keyboard", false)
        val list = Robolectric.buildActivity(CommentListActivity::class.java, intent).setup().get()
        // The first page must finish loading before writing, so the new comments are not mixed
        // into a load still running.
        waitFor("first page") { !list.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing }
        // Appending this stamp makes the texts unique to this run, so the endsWith filter below
        // finds exactly the two comments sent here.
        val stamp = System.nanoTime()
        listOf("Bike lanes at last $stamp", "Mind the crossing $stamp").forEach {
            send(list.commentLoader!!, list.findViewById(R.id.action_write), it)
        }
        val stored = post("/api/interact/commentList", obj("news_id" to NEWS_ID, "page_no" to 1), token)
            .getAsJsonObject("data").getAsJsonArray("list").map { it.asJsonObject }
        val mine = stored.filter { it.get("content").asString.endsWith("$stamp") }
        assertTrue(mine.size == 2)
        // Both texts must be visible and the "right now" label must appear at least twice, once
        // for each new comment.
        waitFor("both on screen, dated today") {
            val shown = texts(list.window.decorView)
            shown.contains("Bike lanes at last $stamp") && shown.contains("Mind the crossing $stamp") &&
                shown.count { it == app.getString(R.string.App_News_RightNow) } >= 2
        }

        val commentId = mine[0].get("comment_id").asLong
        val replies = Robolectric.buildActivity(
            RepliesListActivity::class.java, RepliesListActivity.createIntent(app, NEWS_ID, commentId, false)
        ).setup().get()
        waitFor("thread loaded") { replies.comment != null }
        listOf("Agreed $stamp", "Me too $stamp").forEach {
            send(replies.replyHelper!!, replies.findViewById(R.id.action_write), it)
        }
        val thread = post("/api/interact/replyList", obj("news_id" to NEWS_ID, "comment_id" to commentId, "page_no" to 1), token)
            .getAsJsonObject("data").getAsJsonArray("list").map { it.asJsonObject.get("content").asString }
        assertTrue(thread.containsAll(listOf("Agreed $stamp", "Me too $stamp")))
        waitFor("replies on screen") {
            texts(replies.window.decorView).containsAll(listOf("Agreed $stamp", "Me too $stamp"))
        }

        // A like on a just-posted reply counts once, though the comment list behind shows it too.
        val row = { replies.findViewById<ViewGroup>(R.id.list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            .first { texts(it).contains("Agreed $stamp") } }
        // row() searches the list's current children on every call, so each read sees the view
        // that shows the reply at that moment.
        pause()
        row().findViewById<View>(R.id.action_like).performClick()
        waitFor("one like") { row().findViewById<TextView>(R.id.like_num).text == "1" }
        pause()
        // After another pause the count must still be 1, so a second like applied late, through
        // the comment list behind, would fail here.
        assertEquals("1", row().findViewById<TextView>(R.id.like_num).text.toString())

        // A comment with three replies shows all three under it.
        send(replies.replyHelper!!, replies.findViewById(R.id.action_write), "Count me in $stamp")
        // A new list activity with the same intent loads the thread fresh from the backend.
        val again = Robolectric.buildActivity(CommentListActivity::class.java, intent).setup().get()
        waitFor("three replies under the comment") {
            // Only secondary items whose parent is this comment count; all three reply texts must
            // be among them.
            again.adapter.items.filterIsInstance<CommentModel.CommentSecondary>().filter { it.comment.commentId == commentId }
                .map { it.comment.content }.containsAll(listOf("Agreed $stamp", "Me too $stamp", "Count me in $stamp"))
        }
        // Replies sit indented under their comment.
        val avatarX = { text: String -> again.findViewById<ViewGroup>(R.id.list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            .first { texts(it).contains(text) }.findViewById<View>(R.id.avatar).let { IntArray(2).apply { it.getLocationOnScreen(this) }[0] } }
        // Compares the avatars' on-screen x: the reply's avatar lies further right than its
        // comment's.
        assertTrue(avatarX("Agreed $stamp") > avatarX(mine[0].get("content").asString))
        // The list's header counts the comments as the feed does, replies included.
        val feedCount = post("/api/news/newsInfo", obj("news_id" to NEWS_ID), token)
            .getAsJsonObject("data").getAsJsonObject("news_info").get("comment_count").asInt
        // The header reads the App_Comment string, a space, and the comment_count that newsInfo
        // reports for the same news.
        waitFor("header matches the feed") { texts(again.window.decorView).contains(app.getString(R.string.App_Comment) + " " + feedCount) }
    }
}
