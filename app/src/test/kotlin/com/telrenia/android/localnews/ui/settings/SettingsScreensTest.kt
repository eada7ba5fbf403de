/*
 * Drives the interest list, the image display mode and About under Robolectric, checking what each
 * screen shows and what it stores. The interest test lays the list out at a fixed size so its rows
 * exist as views. It clicks two interests, taps Done and destroys the screen, then polls the
 * backend until the saved categories appear, while a subscriber on a bare activity counts
 * PreferenceEvent posts. The order-number test edits the backend's category JSON by reflection
 * before the category sync runs, and restores it afterwards.
 */
package com.telrenia.android.localnews.ui.settings

import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.media.NewsMediaRequestTask
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.me.visibleTexts
import com.telrenia.android.localnews.ui.me.waitFor
import com.google.gson.JsonArray
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.network.event.PreferenceEvent
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import app.news.api.NewsApiProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend

/** Jobs 42, 43 and 47: the interest list on a new install, the list display mode, About. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    @Test
    fun interestsAreListedOnANewInstallAndDoneReachesTheBackendThoughTheScreenGoes() {
        val intent = Intent(NewsApplication.INSTANCE, PreferenceSettingsActivity::class.java).putExtra("KEY_FROM", "Me")
        val controller = Robolectric.buildActivity(PreferenceSettingsActivity::class.java, intent).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Interests load asynchronously, so the test polls until the adapter has at least one
        // item; asserting earlier would see an empty list.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Exact 1080x4000 specs give the RecyclerView a size, and its layout pass then creates and
        // binds row views; without them findViewsWithText and visibleTexts have no rows to search.
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
        }
        layOut()
        val texts = visibleTexts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("Politics", "Sports")))

        for (name in listOf("Politics", "Sports")) {
            // The list is laid out again before each search, so the rows reflect any rebind the
            // previous click caused.
            layOut()
            val views = ArrayList<View>().also { list.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
            // Walks from the matched text up through its parents to the first view with a click
            // listener, because the text itself need not be clickable; first() throws if no
            // ancestor listens.
            generateSequence(views.first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            // Gives the click's handling time to finish before the next one.
            Thread.sleep(600)
        }
        // Home, behind the screen, refreshes its tabs on the event.
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var told = 0
        // The counter changes on the main thread. If get() returns null, `?.` skips the
        // subscription and the wait for told below never succeeds.
        EventBusHolder.get()?.subscribe(home, PreferenceEvent::class.java.name, Dispatchers.Main.immediate) { _: PreferenceEvent -> told++ }
        // The screen is destroyed straight after Done, so the save must outlive the activity to
        // reach the backend.
        activity.findViewById<View>(R.id.bottom_layout).performClick()
        controller.pause().stop().destroy()
        // A lambda, so that each poll makes a fresh fetchUserInfo call instead of reading one
        // stored answer.
        val saved = { runBlocking { NewsApiProvider.api.fetchUserInfo().data.user.preferenceCategories } }
        waitFor { saved()?.size == 2 }
        // Sorted, so the order in which the two ids were saved does not matter.
        assertEquals(listOf(2, 3), saved()?.sorted())
        waitFor { told > 0 }
        // Exactly one event: Done must post once, not once per click.
        assertEquals(1, told)
    }

    @Test
    fun topCategoriesWithTheSameOrderNumberBothListTheirInterests() {
        // The stand-in has no hook for its categories: "Life" takes the order number of "Sports and Tech" for this case only.
        val backend = TestBackend.server.javaClass.getDeclaredField("backend").apply { isAccessible = true }.get(TestBackend.server)
        val data = backend.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(backend)
        val tops = data.javaClass.getDeclaredField("topCategories").apply { isAccessible = true }.get(data) as JsonArray
        val life = tops.map { it.asJsonObject }.first { it.get("name").asString == "Life" }
        // Only the in-memory JSON changes, so only requests made before the finally see the tie.
        life.addProperty("order_num", 2)
        try {
            // What the main screen starts: the categories are fetched fresh and cached for the day.
            NewsMediaRequestTask.run()
            // decodeLong reads 0 while the key is unset, so a nonzero value means the sync has
            // fetched and cached the tied categories.
            waitFor { MMKV.defaultMMKV().decodeLong("key_category_last_update_time") != 0L }
        } finally {
            life.addProperty("order_num", 3)
        }
        val intent = Intent(NewsApplication.INSTANCE, PreferenceSettingsActivity::class.java).putExtra("KEY_FROM", "Me")
        val list = Robolectric.buildActivity(PreferenceSettingsActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for more than one item, because the row at adapter position 1 is read below.
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // findViewHolderForAdapterPosition returns null unless position 1 is laid out, which the
        // !! turns into a failure; the interests of both tied categories must appear in that one
        // row.
        val unchecked = visibleTexts(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertTrue(unchecked.toString(), unchecked.containsAll(listOf("Sports", "Technology", "Environment", "Health")))
    }

    @Test
    fun choosingSmallImagesIsStoredAndShown() {
        val activity = Robolectric.buildActivity(BrowserModeActivity::class.java).setup().get()
        val texts = visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Large images", "Small images", "No images", "Show all images")))
        // Large images are selected before any choice is made.
        assertTrue(activity.findViewById<ImageView>(R.id.iv_big).isSelected)

        activity.findViewById<View>(R.id.small_mode).performClick()

        // decodeInt falls back to 0 when the key is absent, so reading 1 shows that the click
        // stored the small mode.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("browser_mode_key", 0))
        assertTrue(activity.findViewById<ImageView>(R.id.iv_small).isSelected)
        assertFalse(activity.findViewById<ImageView>(R.id.iv_big).isSelected)
        // The caption follows the chosen mode.
        assertTrue(visibleTexts(activity.window.decorView).contains("Show small images"))
    }

    @Test
    fun aboutShowsTheVersionAndThePrivacyLinks() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val texts = visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("About us", "Local News", "Version 2.11.2")))
        // Both links must sit in a single text, not in separate views.
        assertTrue(texts.toString(), texts.any { it.contains("Privacy Policy") && it.contains("Terms of Service") })
    }
}
