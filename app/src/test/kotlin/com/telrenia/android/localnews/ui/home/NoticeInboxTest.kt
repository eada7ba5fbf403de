/*
 * Exercises the notice inbox against the backend: another reader replies to, likes and mentions
 * the app reader. The tests check the Me bell's count, the wording of the inbox rows, muting,
 * deleting and clearing, the divider shown for notices new since the last visit, and paging.
 * Backend data is made through InteractSeed's HTTP helpers with separate tokens, while appToken
 * sets the app's own session. toggleNotices opens a row's menu, taps the mute item and returns the
 * word it showed, so a test can tell whether that row offered to mute or to unmute.
 */
package com.telrenia.android.localnews.ui.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.NoticeMoreDialog
import app.dialog.TitleButtonDialog
import app.home.MeFragment
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.InteractSeed.appToken
import com.telrenia.android.localnews.ui.comment.InteractSeed.comment
import com.telrenia.android.localnews.ui.comment.InteractSeed.newReader
import com.telrenia.android.localnews.ui.comment.InteractSeed.notices
import com.telrenia.android.localnews.ui.comment.InteractSeed.obj
import com.telrenia.android.localnews.ui.comment.InteractSeed.pause
import com.telrenia.android.localnews.ui.comment.InteractSeed.post
import com.telrenia.android.localnews.ui.comment.InteractSeed.texts
import com.telrenia.android.localnews.ui.comment.InteractSeed.waitFor
import com.telrenia.android.localnews.ui.comment.InteractSeed.NEWS_ID
import com.telrenia.android.localnews.ui.me.PlainHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.TestBackend

/**
 * Notice inbox (job 34): the Me bell counts another reader's reply, mention and like and opens the
 * inbox, where they show as what they are; one is muted, one deleted, then all are cleared.
 */
@RunWith(RobolectricTestRunner::class)
class NoticeInboxTest {
    private val app = org.robolectric.RuntimeEnvironment.getApplication()

    @Test
    fun noticesSayWhatHappenedAndCanBeDeletedAndCleared() {
        val me = appToken()
        val other = newReader()
        val otherName = "Reader " + TestBackend.server.userIdForToken(other)
        val commentId = comment(me, "Ferry times please")
        post("/api/interact/reply", obj("news_id" to NEWS_ID, "comment_id" to commentId, "content" to "6:15 daily"), other)
        post("/api/interact/commentLike", obj("news_id" to NEWS_ID, "comment_id" to commentId, "cancel" to 0), other)
        // My own reply only supplies the id that the next reply refers to; with refer_id that
        // reply is the mention, giving three notices: a reply, a like and a mention.
        val myReply = post("/api/interact/reply", obj("news_id" to NEWS_ID, "comment_id" to commentId, "content" to "Thanks"), me)
            .getAsJsonObject("data").getAsJsonObject("reply").get("reply_id").asLong
        post("/api/interact/reply", obj("news_id" to NEWS_ID, "comment_id" to commentId, "refer_id" to myReply, "content" to "Welcome"), other)

        // The Me tab's bell shows the stand-in's unread count and opens the inbox.
        val host = Robolectric.buildActivity(PlainHostActivity::class.java).setup().get()
        // The Me tab is added on its own to a plain host, so no other home screens are loaded.
        val meTab = MeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, meTab).commitNow()
        // 3 matches the three notices made above.
        waitFor("bell shows 3") { meTab.binding!!.tvNoticeCount.let { it.isShown && it.text == "3" } }
        pause()
        meTab.binding!!.btnNotice.performClick()
        // This intent is kept and reused below to open the inbox twice more.
        val inbox = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(NoticeListActivity::class.java, inbox).setup().get()
        // Each expected row is a notice string formatted with the other reader's display name.
        val rows = listOf(R.string.notice_reply_15, R.string.notice_like_15, R.string.notice_mention_15).map { app.getString(it, otherName) }
        waitFor("rows say what happened") { texts(screen.window.decorView).containsAll(rows) }

        val list = screen.findViewById<RecyclerView>(R.id.list)
        // The first visit's row count, used later to check that exactly one row is deleted.
        val before = screen.adapter!!.itemCount
        // On the first visit nothing was seen yet, so no divider.
        assertTrue(screen.adapter!!.items.none { it is NoticeModel.NoticeDividerItem })
        // Row 0 is not muted yet, so its menu offers to cancel notices; tapping mutes it.
        assertEquals(app.getString(R.string.App_Content_Cancel_Push), toggleNotices(screen, 0))
        waitFor("menu closed") { screen.supportFragmentManager.fragments.none { it is NoticeMoreDialog } }

        // Reopened, a notice come since the last visit stands above a divider, and the muted one
        // offers to turn notices on again, which works.
        post("/api/interact/reply", obj("news_id" to NEWS_ID, "comment_id" to commentId, "content" to "Later"), other)
        val reopened = Robolectric.buildActivity(NoticeListActivity::class.java, inbox).setup().get()
        // 5 rows: the notice that came since the last visit, the divider, and the three seen ones.
        waitFor("new, divider, seen") { reopened.adapter!!.itemCount == 5 }
        // Child 1 is the divider: it has no menu button but takes up height.
        val divider = reopened.findViewById<RecyclerView>(R.id.list).getChildAt(1)
        assertTrue(divider.findViewById<View>(R.id.more) == null && divider.height > 0)
        // Row 2 is the notice muted earlier, so it offers to turn notices on; tapping does so.
        assertEquals(app.getString(R.string.App_Content_Push), toggleNotices(reopened, 2))
        val third = Robolectric.buildActivity(NoticeListActivity::class.java, inbox).setup().get()
        waitFor("rows") { third.adapter!!.itemCount == 4 }
        // On a third visit there is no divider, so the same notice sits at row 1; it offers muting
        // again, which shows that turning notices back on worked.
        assertEquals(app.getString(R.string.App_Content_Cancel_Push), toggleNotices(third, 1))
        pause()
        // Works on the first screen's list: the last row's menu deletes that notice.
        list.getChildAt(list.childCount - 1).findViewById<View>(R.id.more).performClick()
        waitFor("menu open") { screen.supportFragmentManager.fragments.any { it is NoticeMoreDialog && it.view != null } }
        screen.supportFragmentManager.fragments.filterIsInstance<NoticeMoreDialog>().first()
            .requireView().findViewById<View>(R.id.ll_del).performClick()
        // Four notices existed after the later reply; deleting one leaves 3 on the backend and one
        // row fewer on the first screen.
        waitFor("one deleted") { notices(me).size() == 3 && screen.adapter!!.itemCount == before - 1 }

        // Clearing all notices asks for confirmation first.
        screen.findViewById<View>(R.id.action_right_vice_menu).performClick()
        waitFor("confirm shown") { screen.supportFragmentManager.fragments.any { it is TitleButtonDialog && it.view != null } }
        screen.supportFragmentManager.fragments.filterIsInstance<TitleButtonDialog>().first()
            .requireView().findViewById<View>(R.id.btn_ok).performClick()
        // Once all are cleared, the backend and the list are both empty, and the empty view
        // replaces the list.
        waitFor("all cleared") { notices(me).size() == 0 && screen.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, screen.emptyView!!.visibility)
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun theMeBellCountsANoticeThatCameWhileTheAppWasOpen() {
        val me = appToken()
        val commentId = comment(me, "Parking on Sundays?")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Showing Me with no notices yet must leave the bell hidden.
        main.binding.bottomBar.selectedItemId = R.id.navigation_me
        val bell = main.meFragment.binding!!.tvNoticeCount
        pause()
        assertFalse(bell.isShown)
        main.binding.bottomBar.selectedItemId = R.id.navigation_news
        post("/api/interact/reply", obj("news_id" to NEWS_ID, "comment_id" to commentId, "content" to "Free"), newReader())
        // Returning to Me after a reply made while the app was open must show the new count.
        main.binding.bottomBar.selectedItemId = R.id.navigation_me
        waitFor("bell shows 1") { bell.isShown && bell.text == "1" }
        // Once read in the inbox, the notice no longer counts when Me is shown again.
        pause()
        main.meFragment.binding!!.btnNotice.performClick()
        // Other activities may have been started before, so started intents are taken until the
        // inbox's is found.
        val inbox = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == NoticeListActivity::class.java.name }
        val screen = Robolectric.buildActivity(NoticeListActivity::class.java, inbox).setup().get()
        // Loading the inbox counts as reading its notices.
        waitFor("inbox read") { screen.adapter!!.itemCount > 0 }
        main.binding.bottomBar.selectedItemId = R.id.navigation_news
        main.binding.bottomBar.selectedItemId = R.id.navigation_me
        pause()
        // After leaving and reopening Me, the read notice no longer counts.
        assertFalse(bell.isShown)
    }

    @Test
    fun scrollingToTheEndOfTheInboxLoadsTheNextPage() {
        val me = appToken()
        val other = newReader()
        val commentId = comment(me, "Is the library open late?")
        // One more notice than the stand-in's page of 20.
        repeat(21) { post("/api/interact/reply", obj("news_id" to NEWS_ID, "comment_id" to commentId, "content" to "Until ${it + 1}"), other) }
        val screen = Robolectric.buildActivity(NoticeListActivity::class.java, Intent(app, NoticeListActivity::class.java)).setup().get()
        // 20 rows is the backend's first page; the 21st reply is still unloaded.
        waitFor("first page") { screen.adapter!!.itemCount == 20 }
        // Scrolling to the last loaded row must trigger the next page, bringing the count to 21.
        screen.findViewById<RecyclerView>(R.id.list).scrollToPosition(19)
        waitFor("next page") { screen.adapter!!.itemCount == 21 }
    }

    /** Opens a row's menu, taps its notices item and answers the word that item showed. */
    private fun toggleNotices(screen: NoticeListActivity, row: Int): String {
        // Lets the debounce pass, since the previous tap may have been only moments ago.
        pause()
        screen.findViewById<RecyclerView>(R.id.list).getChildAt(row).findViewById<View>(R.id.more).performClick()
        waitFor("menu open") { screen.supportFragmentManager.fragments.any { it is NoticeMoreDialog && it.view != null } }
        val menu = screen.supportFragmentManager.fragments.filterIsInstance<NoticeMoreDialog>().first().requireView()
        val word = menu.findViewById<TextView>(R.id.tv_mute).text.toString()
        // Cleared so that the wait below can only match a toast from this tap.
        ShadowToast.reset()
        menu.findViewById<View>(R.id.ll_mute).performClick()
        waitFor("notices switched") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.App_Common_Action_Success) }
        return word
    }
}
