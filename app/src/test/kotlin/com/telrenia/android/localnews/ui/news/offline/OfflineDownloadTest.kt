package com.telrenia.android.localnews.ui.news.offline

import android.os.Looper
import android.view.View
import androidx.core.graphics.ColorUtils
import app.binding.CommonBinding
import app.dialog.CommonDialog
import app.offline.OfflineDownloadManager
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.en.R
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.waitFor

/**
 * Job 41: the offline screen reads the downloaded news from the Room DB. With nothing downloaded
 * it stops the spinner, hides the list and shows the empty view; delete asks before it clears.
 * "Cancel download" stops a running download and never starts one.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadTest {
    @Test
    fun offlineScreenWithoutDownloadsShowsTheEmptyView() {
        val activity = Robolectric.buildActivity(OfflineNewsActivity::class.java).setup().get()
        repeat(60) {
            if (activity.loadingView == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertNotNull(activity.loadingView)
        assertEquals(View.VISIBLE, activity.loadingView!!.visibility)
        assertEquals(View.GONE, activity.binding.listOfflineNews.visibility)
        assertEquals(false, activity.binding.swipeRefresh.isRefreshing)
        assertEquals("Nothing downloaded yet. Download news on Wi-Fi to read it without a connection", activity.loadingView!!.binding.content.text.toString())
        // Delete asks first: the question is the dialog's text, and its buttons keep their words.
        activity.binding.btnDel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        val views = dialog.binding as CommonBinding
        assertEquals("Delete all downloaded news?", views.tvTitle.text.toString())
        assertEquals(activity.getString(R.string.App_Comment_Cancel), views.btnCancle.text.toString())
        // Idle, the red button (c5) reads "Download" in white, as the app's other red buttons.
        val onRed = { screen: OfflineNewsActivity -> ColorUtils.calculateContrast(screen.binding.tvDownload.currentTextColor, screen.getColor(R.color.c5)) }
        assertEquals(activity.getColor(R.color.white), activity.binding.tvDownload.currentTextColor)
        assertTrue("idle: ${onRed(activity)}", onRed(activity) > 4.5)
        // While a download runs the button is grey (c2) and "Cancel download" stands out on it, by day and by night.
        // The test holds the database, so the download waits at its first item while "Cancel download" shows.
        val label = { activity.binding.tvDownload.text.toString() }
        val db = NewsDb.getInstance(activity).openHelper.writableDatabase
        val stored = { db.query("select count(*) from offline_news").use { it.moveToFirst(); it.getInt(0) } }
        val starts = ArrayList<OfflineEvent>()
        EventBusHolder.eventBus()!!.observe(activity, OfflineEvent::class.java.name, Dispatchers.Main.immediate) { event: OfflineEvent ->
            if (event.state == OfflineEvent.DOWNLOAD_STATE_START) starts.add(event)
        }
        dialog.dismiss()
        Thread.sleep(350)
        db.beginTransaction()
        activity.binding.btnDownload.performClick()
        waitFor { activity.binding.tvDownload.text.toString().takeIf { it == "Cancel download" } }
        val contrast = { screen: OfflineNewsActivity -> ColorUtils.calculateContrast(screen.binding.tvDownload.currentTextColor, screen.getColor(R.color.c2)) }
        assertTrue("day: ${contrast(activity)}", contrast(activity) > 4.5)
        // A tap on "Cancel download" stops it: the button reads "Download" again, in white, and not all is stored.
        Thread.sleep(550)
        activity.binding.btnDownload.performClick()
        db.endTransaction()
        waitFor { label().takeIf { it == "Download" && !OfflineDownloadManager.isDownloading } }
        assertTrue("after: ${onRed(activity)}", onRed(activity) > 4.5)
        assertTrue("stored ${stored()} of ${starts.single().total}", stored() < starts.single().total)
        // Download again and let it finish; the screen has not yet shown its events, so it still reads
        // "Cancel download" for 300 ms after the end: a tap then starts nothing.
        Thread.sleep(550)
        activity.binding.btnDownload.performClick()
        repeat(100) { if (stored() < starts.single().total || OfflineDownloadManager.isDownloading) Thread.sleep(50) }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(550)
        activity.binding.btnDownload.performClick()
        waitFor { label().takeIf { it == "Download" && !OfflineDownloadManager.isDownloading } }
        waitFor(3) { null }
        assertEquals(listOf(38, 38), starts.map { it.total })
        RuntimeEnvironment.setQualifiers("+night")
        val night = Robolectric.buildActivity(OfflineNewsActivity::class.java).setup().get()
        assertTrue("night: ${contrast(night)}", contrast(night) > 4.5)
    }
}
