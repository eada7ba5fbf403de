package com.telrenia.android.localnews.ui.news.media

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.req.PageReq
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 28: the media page shows the media's header, and its follow button reaches the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MediaPageTest {
    private fun idleUntil(condition: () -> Boolean) {
        repeat(80) {
            if (!condition()) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun followed() = runBlocking { NewsApiProvider.api.getFollowedMedia(PageReq(1, 20)).data.list!!.map { it.mediaId } }

    @Test
    fun showsTheMediaWithItsNewsAndFollowsIt() {
        // The intent MediaDetailActivity.start builds.
        val intent = Intent(NewsApplication.INSTANCE, MediaDetailActivity::class.java)
            .putExtra("intent_media", 104).putExtra("intent_media_name", "Metro Sports Wire")
            .putExtra("intent_media_iconurl", "").putExtra("intent_media_homeurl", "https://media.example/104")
        val activity = Robolectric.buildActivity(MediaDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { "desk@media.example" in texts(root) }
        // The header from /api/news/newsMediaPage's media_info.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Metro Sports Wire", "Follow", "desk@media.example")))
        // The media's news from the same page, stored on a fresh install.
        idleUntil { "Springfield Hawks win the regional final" in texts(root) }
        assertTrue(texts(root).toString(), "Springfield Hawks win the regional final" in texts(root))

        Thread.sleep(350)
        activity.findViewById<View>(R.id.lly_follow).performClick()
        idleUntil { 104 in followed() && "Following" in texts(root) }
        assertTrue(104 in followed())
        assertTrue("Following" in texts(root))
    }
}
