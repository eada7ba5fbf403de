/*
 * Robolectric test of the detail's font dialog. It stores and opens news 1002, opens the dialog
 * from the detail's second menu button and finds its slider. The slider is drawn onto a white
 * bitmap to check that a gear dot differs from the track beside it. A tap near the slider's right
 * end must then store gear 3 in MMKV and enlarge the article's body text.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.TypeFaceFontDialogFragment
import app.news.api.NewsApiProvider
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.widget.TypeFaceFontView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The detail's font dialog: its slider shows the gears, and a tap on the large-text end sets the article's font. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TypeFaceFontDialogTest {
    /**
     * Advances the main looper's clock by 100 ms each round, so tasks posted with a delay come
     * due. Up to 60 rounds, then it returns silently.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(60) {
            if (condition()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
    }

    @Test
    fun theSliderShowsItsGearsAndTheLargestGearEnlargesTheArticle() {
        val stored = runBlocking {
            val item = NewsApiProvider.api.getForYouNews(ForyouNewsReq("", 0, "")).first().data.list!!.first { it.newsId == 1002L }
            item.type = "foryou"
            item.newsType = item.mediaId.toString()
            NewsDetailNavigator.newsRepository.saveNews(item)
            // The row is read back by server news id alone.
            NewsDetailNavigator.newsRepository.getNewsByNewsId(1002L)!!
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NewsDetailNavigator.openFromNews(host, stored)
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Waits until the article body is inflated, so its starting text size can be read.
        idleUntil { activity.findViewById<TextView>(R.id.news_content) != null }
        val before = activity.findViewById<TextView>(R.id.news_content).textSize

        activity.findViewById<View>(R.id.action_right_vice_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one font dialog fragment is open.
        val slider = activity.supportFragmentManager.fragments.filterIsInstance<TypeFaceFontDialogFragment>().single()
            .requireView().findViewById<TypeFaceFontView>(R.id.font_view)
        // reduceRect is the anchor for the geometry below, so its value is needed first.
        idleUntil { slider.reduceRect != null }
        // On the dialog's light page the dot of gear 2 stands out from the track beside it.
        val page = Bitmap.createBitmap(slider.width, slider.height, Bitmap.Config.ARGB_8888)
        // Drawing onto white mimics the dialog's light page.
        Canvas(page).apply { drawColor(Color.WHITE); slider.draw(this) }
        // The x of gear 2's dot: with reduceRect.left 20 and gearSpacing 50, this is 20 + 100 =
        // 120.
        val dot = (slider.reduceRect!!.left + 2 * slider.gearSpacing).toInt()
        val y = slider.height / 2
        // Red at the midpoint to the next dot, minus red at the dot. A value above 6 means the dot
        // is clearly darker than the track.
        val contrast = Color.red(page.getPixel(dot + (slider.gearSpacing / 2).toInt(), y)) - Color.red(page.getPixel(dot, y))
        assertTrue("contrast $contrast", contrast > 6)

        val t = SystemClock.uptimeMillis()
        // A down and up pair 2 px inside the right edge, at mid-height, is a tap on the largest
        // gear.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.width - 2f, y.toFloat(), 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, slider.width - 2f, y.toFloat(), 0))
        idleUntil { activity.findViewById<TextView>(R.id.news_content).textSize > before }
        // decodeInt returns 1 when the key is absent, so the result is 3 only if the tap stored
        // it.
        assertEquals(3, MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1))
        assertTrue(activity.findViewById<TextView>(R.id.news_content).textSize > before)
    }
}
