/*
 * Checks that the reply setting on the notice screen, once changed and sent, filters the notices
 * the backend creates. The switch is clicked and the screen paused. Then the test posts a comment
 * and a reply of its own, waits, and has another reader reply plainly, reply referring to that
 * reply, and like the comment.
 */
package com.telrenia.android.localnews.ui.home

import android.content.Intent
import com.telrenia.android.localnews.ui.comment.InteractSeed.NEWS_ID
import com.telrenia.android.localnews.ui.comment.InteractSeed.appToken
import com.telrenia.android.localnews.ui.comment.InteractSeed.comment
import com.telrenia.android.localnews.ui.comment.InteractSeed.newReader
import com.telrenia.android.localnews.ui.comment.InteractSeed.notices
import com.telrenia.android.localnews.ui.comment.InteractSeed.obj
import com.telrenia.android.localnews.ui.comment.InteractSeed.post
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Notice settings (job 35): turning the reply switch off stops reply notices on the stand-in while
 * mention and like notices still come.
 */
@RunWith(RobolectricTestRunner::class)
class NoticeSettingTest {
    @Test
    fun theReplySwitchChangesOnlyReplyNotices() {
        val me = appToken()
        val controller = Robolectric.buildActivity(
            NoticeSettingActivity::class.java,
            Intent(org.robolectric.RuntimeEnvironment.getApplication(), NoticeSettingActivity::class.java)
        ).setup()
        // One click flips the reply switch; nothing is sent until the pause below.
        controller.get().binding.menuPushReply.switch.performClick()
        controller.pause()

        val other = newReader()
        val commentId = comment(me, "Settings check")
        // The reply's id is kept so the other reader's second reply can refer to it through
        // refer_id.
        val myReply = post("/api/interact/reply", obj("news_id" to NEWS_ID, "comment_id" to commentId, "content" to "Mine"), me)
            .getAsJsonObject("data").getAsJsonObject("reply").get("reply_id").asLong
        // The settings go out on a background thread when the screen pauses.
        repeat(20) { Thread.sleep(100); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }
        post("/api/interact/reply", obj("news_id" to NEWS_ID, "comment_id" to commentId, "content" to "Plain reply"), other)
        post("/api/interact/reply", obj("news_id" to NEWS_ID, "comment_id" to commentId, "refer_id" to myReply, "content" to "Mention"), other)
        post("/api/interact/commentLike", obj("news_id" to NEWS_ID, "comment_id" to commentId, "cancel" to 0), other)
        // Only notices on this test's comment count, and sorting makes the check independent of
        // the backend's order; three actions leaving two entries means one raised no notice.
        val types = notices(me).map { it.asJsonObject }.filter { it.get("comment_id").asLong == commentId }.map { it.get("type").asInt }.sorted()
        assertEquals(listOf(2, 3), types)
    }
}
