/*
 * Checks the My content screen against the test backend: a comment posted with the app's own token
 * shows on the first tab, and a second reader's like of it shows on the second tab under that
 * reader's name. The comment and the like are sent before the activity is built, so the screen
 * finds both when it loads. Loading is asynchronous, so each check polls the rendered texts with
 * waitFor.
 */
package com.telrenia.android.localnews.ui.mycontent

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.comment.InteractSeed.NEWS_ID
import com.telrenia.android.localnews.ui.comment.InteractSeed.appToken
import com.telrenia.android.localnews.ui.comment.InteractSeed.comment
import com.telrenia.android.localnews.ui.comment.InteractSeed.newReader
import com.telrenia.android.localnews.ui.comment.InteractSeed.obj
import com.telrenia.android.localnews.ui.comment.InteractSeed.post
import com.telrenia.android.localnews.ui.comment.InteractSeed.texts
import com.telrenia.android.localnews.ui.comment.InteractSeed.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend

/**
 * My content (job 36): my comment is on the comments tab, and another reader's like of it is on
 * the likes tab under that reader's name.
 */
@RunWith(RobolectricTestRunner::class)
class MyContentTest {
    @Test
    fun showsMyCommentsAndTheLikesTheyGot() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val me = appToken()
        val other = newReader()
        val commentId = comment(me, "Great ferry news")
        // Sent with the other reader's token, so the like comes from someone other than me.
        post("/api/interact/commentLike", obj("news_id" to NEWS_ID, "comment_id" to commentId, "cancel" to 0), other)

        val screen = Robolectric.buildActivity(MyContentActivity::class.java, Intent(app, MyContentActivity::class.java)).setup().get()
        waitFor("my comment listed") { texts(screen.window.decorView).contains("Great ferry news") }
        // Page 1 of the pager is the likes tab.
        screen.findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
        // The expected text comes from the app's own string resource and the backend's user id for
        // that token: for id 7, the argument is "Reader 7" followed by a tab.
        val liked = app.getString(R.string.App_Mycontent_Liked, "Reader " + TestBackend.server.userIdForToken(other) + "\t")
        waitFor("the like listed") { texts(screen.window.decorView).contains(liked) }
    }
}
