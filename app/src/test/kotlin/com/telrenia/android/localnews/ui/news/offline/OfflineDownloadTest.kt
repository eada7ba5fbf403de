package com.telrenia.android.localnews.ui.news.offline

import android.os.Looper
import android.view.View
import androidx.core.graphics.ColorUtils
import app.binding.CommonBinding
import app.dialog.CommonDialog
import com.telrenia.android.localnews.en.R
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
        // While a download runs the button is grey (c2) and "Cancel download" stands out on it, by day and by night.
        dialog.dismiss()
        Thread.sleep(350)
        activity.binding.btnDownload.performClick()
        waitFor { activity.binding.tvDownload.text.toString().takeIf { it == "Cancel download" } }
        val contrast = { screen: OfflineNewsActivity -> ColorUtils.calculateContrast(screen.binding.tvDownload.currentTextColor, screen.getColor(R.color.c2)) }
        assertTrue("day: ${contrast(activity)}", contrast(activity) > 4.5)
        waitFor { activity.binding.tvDownload.text.toString().takeIf { it == "Download" } }
        RuntimeEnvironment.setQualifiers("+night")
        val night = Robolectric.buildActivity(OfflineNewsActivity::class.java).setup().get()
        assertTrue("night: ${contrast(night)}", contrast(night) > 4.5)
    }
}
