package com.telrenia.android.localnews.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import java.time.Duration
import testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job 49: the home dialog queue offers a hot-word news in its pop, and a tap opens it; on the
 * second launch the queue goes on to the rating dialog (job 46), also after Back and a relaunch.
 */
@RunWith(RobolectricTestRunner::class)
class HotWordTest {
    @Test
    fun theHotWordPopOffersAHotWordNewsAndOpensIt() {
        MMKV.defaultMMKV().encode("boot_time", 1)
        // the first launch records its time, the second one asks for a rating
        repeat(2) { Robolectric.buildActivity(SplashActivity::class.java).create().destroy() }
        // Back, then the launcher again in the same process: the new home starts a fresh queue.
        Robolectric.buildActivity(MainActivity::class.java).setup().apply { waitFor { get().hotWordPop?.news } }
            .pause().stop().destroy()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        assertEquals(1, waitFor { main.hotWordPop?.news }!!.hotWordFlag)
        // For You's first page reaches the home's pending list whenever its load ends, so the pop
        // below can tell which hot words that page shows.
        waitFor { runCatching { main.viewModel.pendingNews.toList() }.getOrNull()?.takeIf { it.containsAll((1001L..1010L).toList()) } }
        // Each return to the app (a new intent) offers the next hot word; the pop passes over one
        // the For You page already shows, and shows once the offer is one the user has not seen.
        val pop = (1..5).firstNotNullOfOrNull {
            controller.pause().newIntent(Intent(main, MainActivity::class.java)).resume()
            waitFor(30) { main.hotWordPop?.takeIf { it.isShowing } }
        }!!
        val offered = pop.news!!
        assertEquals(1, offered.hotWordFlag)
        // Not on For You's first page (the pending list also holds top news, which a pop shown
        // after that page arrives does not check).
        assertFalse(offered.newsId in main.viewModel.foryouFirstPageIds)
        val content = pop.contentView
        assertEquals(offered.title, content.findViewById<TextView>(R.id.news_title).text.toString())
        // A tap in the first two seconds after the pop shows is ignored.
        content.findViewById<View>(R.id.news_content).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        Thread.sleep(2100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        content.findViewById<View>(R.id.news_content).performClick()
        val detail = waitFor { shadowOf(main).nextStartedActivity }!!
        assertEquals(NewsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(offered.newsId, detail.getLongExtra("intent_key_news_id", 0L))
        // The pop closes itself on the app's scope, right after the tap.
        waitFor { pop.takeUnless { it.isShowing } }
        assertFalse(pop.isShowing)
        assertNotNull(waitFor { main.reviewFragment?.dialog?.takeIf { it.isShowing } })
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
