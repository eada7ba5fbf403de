/*
 * Checks that video and voice news render through the news row layouts. A HeadlinesAdapter in a
 * bare RecyclerView gets two News objects built by hand, and both titles must show. Two category
 * tabs load the backend's data, where news 1037 and 1038 must use the video and voice layouts and
 * open NewsDetailActivity with their ids. The voice news's detail must then fill its player
 * container.
 */
package app.news.adapter

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import app.home.news.PreferenceFragment
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.waitFor

/** A headlines list with a video and a voice news: their rows bind the news row's views and show the titles. */
@RunWith(RobolectricTestRunner::class)
class VideoVoiceRowsTest {
    /**
     * Builds a News with Gson from JSON with a fixed publish time and empty text fields. media is
     * spliced in raw, so it must be a whole key-value pair such as "video_url":"v1".
     */
    private fun news(id: Int, title: String, media: String) = Gson().fromJson(
        """{"news_id":$id,"title":"$title","publish_time":1765000000000,$media,"tags":"","area_keywords":"","src_image_wh":"","hotCommentJson":"","articleTag":""}""",
        News::class.java
    )

    @Test
    fun videoAndVoiceRowsShowTheirTitles() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        // Both click callbacks do nothing; this test only reads titles.
        val adapter = HeadlinesAdapter(activity, { _, _, _ -> }, { _, _, _ -> })
        list.adapter = adapter
        adapter.submitList(listOf(
            NewsModel.HeadlinesNewsItem(news(1, "Bridge repairs filmed from the air", "\"video_url\":\"v1\"")),
            NewsModel.HeadlinesNewsItem(news(2, "Mayor reads the weekly notes", "\"voice_url\":\"a2\""))
        ))
        shadowOf(Looper.getMainLooper()).idle()
        // measure and a 1080 by 4000 layout give the list room, so both rows exist as children.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Both the video and the voice row must hold R.id.news_title, or findViewById returns null
        // and the test fails.
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.news_title).text.toString() }
        assertEquals(listOf("Bridge repairs filmed from the air", "Mayor reads the weekly notes"), titles)
    }

    @Test
    fun theStandInsVideoAndVoiceNewsOpenFromTheirCategoryTabs() {
        val food = PreferenceFragment().apply { newsCategory = NewsCategory(7, 1, "Food") }
        val nature = PreferenceFragment().apply { newsCategory = NewsCategory(5, 1, "Environment") }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_LocalNews) }.setup().get()
        listOf(food, nature).forEach { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        var opened: Intent? = null
        // Each triple pairs a tab with the news id it should list and the layout that news's row
        // should use.
        for ((tab, id, layout) in listOf(Triple(food, 1037L, R.layout.item_video_news_style), Triple(nature, 1038L, R.layout.item_voice_news_style))) {
            val row = { tab.adapter!!.currentList.indexOfFirst { it is NewsModel.PreferenceNewsItem && it.news.newsId == id } }
            // takeIf turns -1, meaning no such row yet, into null, so the wait goes on.
            waitFor { row().takeIf { it >= 0 } }
            assertEquals(layout, tab.adapter!!.getItemViewType(row()))
            // An 8000 px tall layout lets a row far down the list get a holder.
            val list = tab.binding!!.list.apply { measure(0, 0); layout(0, 0, 1080, 8000) }
            list.findViewHolderForAdapterPosition(row())!!.itemView.performClick()
            val detail = shadowOf(activity).nextStartedActivity
            assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
            assertEquals(id, detail.getLongExtra("intent_key_news_id", 0L))
            assertTrue(detail.getLongExtra("intent_key_news_auto_id", 0L) > 0)
            // After the loop, opened holds the detail intent for news 1038, the voice news.
            opened = detail
        }
        // The voice news' detail shows its player above the text.
        val voice = Robolectric.buildActivity(NewsDetailActivity::class.java, opened).setup().get()
        assertNotNull(waitFor { voice.findViewById<ViewGroup>(R.id.voice_view_container)?.takeIf { it.childCount > 0 } })
    }
}
