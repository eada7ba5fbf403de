/*
 * Robolectric tests that open the news detail the way a reader does and check what shows and what
 * gets stored. Each test saves a feed item from the news API into the repository and opens it
 * through NewsDetailNavigator from a bare host activity. It then builds NewsDetailActivity, or the
 * share or link activity, from the intent the host recorded. The tests poll the main looper until
 * rows, texts or stored counts settle, then assert on shown text, started activities, dialogs,
 * toasts and database rows. MMKV keys and the AppCompat night mode outlive a test, so the tests
 * that change them set them back at the end.
 */
package com.telrenia.android.localnews.ui.news.detail

import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ShareDialog
import app.dialog.ShareImageDialog
import app.news.api.NewsApiProvider
import app.newsdetail2.NewsDetailNavigator
import app.utils.NewsViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testsupport.waitFor

/**
 * The news detail as a reader meets it: a stored feed item (1001 or 1002) opened with the intent
 * NewsDetailNavigator.openFromNews builds, the article and related news loaded from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class NewsDetailReadTest {
    /** The database outlives a test in this JVM: the related news saved here must not meet other tests. */
    @After
    fun clearStoredNews() {
        val db = NewsDb.getInstance(RuntimeEnvironment.getApplication())
        // The clear runs on a fresh thread that is joined at once, so it is off the main thread
        // yet finished before the next test starts.
        Thread { db.clearAllTables() }.apply { start(); join() }
    }

    /**
     * Polls up to 60 rounds, about 6 s in all. It returns early once the condition holds and
     * otherwise returns silently, so each caller asserts afterwards. The sleep gives work on other
     * threads time to post back before idle() runs what is queued on the main looper.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(60) {
            if (condition()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Picks the feed item by id, which throws if the first for-you page lacks it. It sets the type
     * and newsType that the precise lookup matches on, saves the item, and reads back the stored
     * row so that row's auto id goes into the intent. setup() takes the detail through create,
     * start and resume.
     */
    private fun open(newsId: Long): ActivityController<NewsDetailActivity> {
        val repo = NewsDetailNavigator.newsRepository
        val stored = runBlocking {
            val item = NewsApiProvider.api.getForYouNews(ForyouNewsReq("", 0, "")).first().data.list!!
                .first { it.newsId == newsId }
            item.type = "foryou"
            item.newsType = item.mediaId.toString()
            repo.saveNews(item)
            // A news stored earlier (e.g. as another detail's related news) is opened as stored.
            repo.getNewsByPrecise(item.newsId, item.type, item.newsType) ?: repo.getNewsByNewsId(newsId)!!
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NewsDetailNavigator.openFromNews(host, stored)
        // nextStartedActivity removes the recorded intent from the host's queue, so each call to
        // open uses its own intent.
        return Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
    }

    /**
     * An empty list while the RecyclerView is not yet inflated keeps idleUntil conditions false
     * instead of throwing. The cast assumes the list's adapter is a ListAdapter.
     */
    private fun rows(activity: NewsDetailActivity): List<Any?> {
        val list = activity.findViewById<RecyclerView>(R.id.list_content) ?: return emptyList()
        return (list.adapter as ListAdapter<*, *>).currentList
    }

    /**
     * Depth-first in child order. isShown also requires every ancestor to be visible, and button
     * labels count because buttons are TextViews.
     */
    private fun shownTexts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) shownTexts(view.getChildAt(i), out)
        return out
    }

    /**
     * True only when no part of the height is clipped: a 48 px row with 20 px cut off gives a 28
     * px rect and fails. Width is not checked.
     */
    private fun wholeOnScreen(view: View) = Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height }

    /**
     * Reads the count fresh from the API on each call, so it can be polled. The !! operators throw
     * if the body or the news is missing.
     */
    private fun likeCount(newsId: Long) = runBlocking {
        NewsApiProvider.api.getNewsInfo(FullNewsReq(newsId)).body()!!.data.news!!.likeCount
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun readsTheArticleWithCoverAndRelatedNewsAndSurvivesResume() {
        val controller = open(1001L)
        val activity = controller.get()
        // Related news rows arrive after the article, so waiting for them means the whole page has
        // loaded.
        idleUntil { rows(activity).any { it is ParagraphModel.NormalNews } }

        val texts = shownTexts(activity.window.decorView)
        assertTrue(texts.contains("City council approves new bike lanes on Main Street"))
        assertTrue(texts.contains("Riverside Daily"))
        // The body paragraph must show as plain text, with no HTML paragraph tags left in it.
        assertTrue(texts.any { it.startsWith("The council voted six to one") && !it.contains("<p>") })
        val cover = activity.findViewById<android.widget.ImageView>(R.id.news_image)
        assertNotNull(cover.drawable)
        // The related news must not list the article that is open.
        assertTrue(rows(activity).filterIsInstance<ParagraphModel.NormalNews>().none { it.news.newsId == 1001L })

        // The delayed TTS-icon and float updates run after 1 s and on every resume.
        repeat(15) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        // Pausing and resuming runs the resume-path updates again. The activity must still be
        // alive afterwards.
        controller.pause().resume()
        repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        assertFalse(activity.isFinishing)

        // The cover opens the image viewer.
        cover.performClick()
        // The cover click must be the next activity start recorded on the detail.
        assertEquals(ImageViewerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The next-step hint shows over the first detail only.
        assertNotNull(activity.lottieView?.parent)
        val next = open(1002L).get()
        idleUntil { rows(next).any { it is ParagraphModel.NormalNews } }
        // A second detail opened after the first shows no hint.
        assertNull(next.lottieView?.parent)
        // 1002 lays out in twelve lines (text measured as on a device): its whole text and the source link show.
        val nextTexts = shownTexts(next.window.decorView)
        assertTrue(nextTexts.any { it.contains("Residents who want to know more") })
        // Scrolling 600 px down brings the source link into view. It also lays out the
        // last-paragraph row that is looked up below.
        next.findViewById<RecyclerView>(R.id.list_content).scrollBy(0, 600)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(next.window.decorView).contains(next.getString(R.string.App_Read_Source)))
        // A like in the bar under it opens no comment list, and the detail's bottom bar shows the same count.
        val bar = next.findViewById<RecyclerView>(R.id.list_content)
            .findViewHolderForAdapterPosition(rows(next).indexOfFirst { it is ParagraphModel.NewsLastParagraph })!!.itemView
        bar.findViewById<View>(R.id.action_like).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The generated sequence drains every queued start until null, so a comment list start
        // anywhere in the queue fails the test.
        assertTrue(generateSequence { shadowOf(next).nextStartedActivity }.none { it.component?.className == CommentListActivity::class.java.name })
        assertEquals(bar.findViewById<TextView>(R.id.tv_like).text.toString(), next.binding.likeShareView.findViewById<TextView>(R.id.tv_like).text.toString())
    }

    @Test
    fun fontGearRebuildsTheListOnceWithTheRelatedNewsAndDayNightAppliesInTheDetail() {
        val activity = open(1002L).get()
        idleUntil { rows(activity).any { it is ParagraphModel.NormalNews } }
        // The related count is taken before the font change, to check afterwards that the rebuild
        // neither drops nor duplicates rows.
        val related = rows(activity).count { it is ParagraphModel.NormalNews }
        val body = activity.findViewById<TextView>(R.id.news_content)
        val before = body.textSize

        // Gear 3 is stored under the key the article reads, then sent as the fragment result the
        // detail listens to.
        MMKV.defaultMMKV().encode("news_content_font_gear", 3)
        activity.supportFragmentManager.setFragmentResult(
            "typeface_font_request_key", Bundle().apply { putInt("type_font_gear", 3) }
        )
        // The body TextView is looked up again on each check because the rebuilt list may bind a
        // new view.
        idleUntil { activity.findViewById<TextView>(R.id.news_content).textSize > before }
        val after = rows(activity)
        assertTrue(after.first() is ParagraphModel.FirstParagraph)
        // After the rebuild there is exactly one first paragraph, at the head of the list.
        assertEquals(1, after.count { it is ParagraphModel.FirstParagraph })
        assertEquals(related, after.count { it is ParagraphModel.NormalNews })
        assertTrue(activity.findViewById<TextView>(R.id.news_content).textSize > before)
        // Gear 1 is written back so later tests start from the same font.
        MMKV.defaultMMKV().encode("news_content_font_gear", 1)

        // The menu's day/night item stores the mode and posts DayNightEvent; the detail applies it.
        MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", true)
        Thread.sleep(350)
        // If the holder returns null, nothing is posted and the wait below times out before the
        // assert fails.
        EventBusHolder.get()?.post(DayNightEvent(true, false))
        idleUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", false)
        // Night mode is process-wide, so it is reset to day for the next tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun likeFromTheDetailBarReachesTheStandInAndShareShowsTargetNames() {
        val activity = open(1002L).get()
        idleUntil { activity.news != null }
        // The baseline is read from the API, so the check below needs the server count to rise by
        // exactly one.
        val likes = likeCount(1002L)
        activity.findViewById<View>(R.id.like_share_view).findViewById<View>(R.id.action_like).performClick()
        idleUntil { likeCount(1002L) == likes + 1 }
        assertEquals(likes + 1, likeCount(1002L))

        // The dialog is shown directly with the detail's news. idle() then creates its view so the
        // tag lookup finds it.
        ShareDialog().apply { news = activity.news }.show(activity.supportFragmentManager, "share")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("share") as ShareDialog
        val texts = shownTexts(dialog.requireView())
        assertTrue(texts.containsAll(listOf("Copy link", "WhatsApp", "Telegram", "Email", "Text message", "More")))
    }

    @Test
    fun menuSavesTheNewsAndThenReadsSaved() {
        val controller = open(1003L)
        val activity = controller.get()
        idleUntil { activity.news != null }
        // Opens the right menu on the current activity, since the controller holds a new instance
        // after a rebuild. It returns the texts of the latest popup window.
        fun menuTexts(): List<String> {
            Thread.sleep(600)
            controller.get().findViewById<View>(R.id.action_right_main_menu).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shownTexts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
        }
        // The index counts rows in the popup's lly_body: 2 is the save row and 3 the night mode
        // row, as the checks after each tap show.
        fun tapMenuItem(index: Int) = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<ViewGroup>(R.id.lly_body).getChildAt(index).performClick()
        assertTrue(menuTexts().contains("Save"))
        tapMenuItem(2)
        idleUntil { activity.isFavored }
        // The toast confirms the save.
        assertEquals("Saved to your favorites", ShadowToast.getTextOfLatestToast())
        assertTrue(menuTexts().contains("Saved"))

        // Night mode rebuilds the detail, which stays saved without a second toast.
        val toasts = ShadowToast.shownToastCount()
        tapMenuItem(3)
        // Waits until the controller holds a new activity instance, meaning the detail was
        // rebuilt, and that instance reports the news as saved.
        idleUntil { controller.get() !== activity && controller.get().isFavored }
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertTrue(menuTexts().contains("Saved"))
        MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", false)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun sharingFromTheMenuKeepsTheStoredReadCountThroughALikeFromTheBar() {
        val controller = open(1002L)
        val activity = controller.get()
        // Re-reads the stored row by auto id on every call, so the checks see what the activity
        // wrote.
        fun stored() = runBlocking { NewsDetailNavigator.newsRepository.getNewsById(activity.newsAutoId) }!!
        // Opening counts one read, which is stored.
        idleUntil { activity.news != null && stored().readCount == activity.news!!.readCount }
        val before = stored()
        // If readCount already equalled shareCount + 1, the final readCount check could not tell
        // the two fields apart.
        assertTrue(before.readCount != before.shareCount + 1)

        activity.findViewById<View>(R.id.action_right_main_menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Row 1 of the popup is the share entry.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<ViewGroup>(R.id.lly_body).getChildAt(1).performClick()
        val bar = activity.binding.likeShareView
        // Waits until the bottom bar shows the share count raised by one.
        idleUntil { bar.findViewById<TextView>(R.id.tv_share).text.toString() == "${before.shareCount + 1}" }
        bar.findViewById<View>(R.id.action_like).performClick()
        idleUntil { stored().likeCount == before.likeCount + 1 }
        assertEquals(before.likeCount + 1, stored().likeCount)
        assertEquals(before.shareCount + 1, stored().shareCount)
        // Neither the share nor the like may change the stored read count.
        assertEquals(before.readCount, stored().readCount)
        // The reader leaves, so this detail does not follow the next test's night mode.
        controller.pause().stop().destroy()
    }

    @Test
    fun shareAsImageShowsTheCardInItsDialog() {
        val detail = open(1002L).get()
        idleUntil { detail.news != null }
        NewsViewUtils.startShareActivity(detail, detail.news)
        // The share screen is built from the intent that startShareActivity recorded on the
        // detail.
        val share = Robolectric.buildActivity(ShareAppActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        idleUntil { share.supportFragmentManager.fragments.any { it is ShareDialog } }
        val sheet = share.supportFragmentManager.fragments.single { it is ShareDialog } as ShareDialog
        // On this short window (320x470) the sheet, dragged up and scrolled to its end, shows its last row whole.
        fun scroller(v: View): View? = if (v.canScrollVertically(1)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { scroller(g.getChildAt(it)) } }
        val drag = (sheet.dialog as BottomSheetDialog).behavior.apply { state = BottomSheetBehavior.STATE_EXPANDED }
        // Once a scroller exists and the sheet is expanded, it scrolls by the sheet's full height
        // to reach the end.
        waitFor { scroller(sheet.requireView())?.takeIf { drag.state == BottomSheetBehavior.STATE_EXPANDED } }?.scrollBy(0, sheet.requireView().height)
        assertTrue(listOf(sheet.requireView().findViewById<View>(R.id.item_share_image).parent as View, sheet.requireView().findViewById(R.id.item_more)).all(::wholeOnScreen))
        sheet.requireView().findViewById<View>(R.id.item_share_image).performClick()
        // Null until exactly one ShareImageDialog exists and its binding is set. It is re-read on
        // each call because the dialog appears later.
        fun card() = share.supportFragmentManager.fragments.filterIsInstance<ShareImageDialog>().singleOrNull()?.binding?.ivShareImage
        idleUntil { card()?.drawable != null }
        assertTrue(card()!!.isShown)
        assertNotNull(card()!!.drawable)
        assertTrue(shownTexts(card()!!.rootView).contains("Save to gallery"))
        // On this short window (320x470) the card gives way: every target shows whole, its circle as big as Text message's.
        val targets = card()!!.rootView.findViewById<View>(R.id.item_image_more).parent as ViewGroup
        // Comparing against an empty list makes a failure name the resource ids of the clipped
        // targets.
        assertEquals(emptyList<String>(), (0 until targets.childCount).map { targets.getChildAt(it) }
            .filterNot(::wholeOnScreen).map { it.resources.getResourceEntryName(it.id) })
        val icon = card()!!.rootView.findViewById<ViewGroup>(R.id.item_image_facebook).getChildAt(0)
        // The Facebook icon's content height, its height minus vertical padding, must equal the
        // height of the message item's top drawable.
        assertEquals(card()!!.rootView.findViewById<TextView>(R.id.item_image_message).compoundDrawables[1].bounds.height(), icon.height - icon.paddingTop - icon.paddingBottom)
    }

    @Test
    fun sourcePageFontGearFollowsTheDialog() {
        // The link page is opened straight from the API news with the "Foryou" source, with no
        // stored row.
        val news = runBlocking { NewsApiProvider.api.getNewsInfo(FullNewsReq(1001L)).body()!!.data.news!! }
        val activity = Robolectric.buildActivity(
            NewsLinkActivity::class.java,
            NewsLinkActivity.createIntent(RuntimeEnvironment.getApplication(), news, "Foryou")
        ).setup().get()
        activity.supportFragmentManager.setFragmentResult(
            "typeface_font_request_key", Bundle().apply { putInt("type_font_gear", 3) }
        )
        shadowOf(Looper.getMainLooper()).idle()
        // Gear 3 gives a web text zoom of 130.
        assertEquals(130, activity.webView!!.settings.textZoom)
    }
}
