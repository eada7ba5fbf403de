package com.telrenia.android.localnews.ui.me

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import app.home.NewsViewModel
import app.news.repository.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity
import com.telrenia.android.localnews.ui.news.offline.OfflineSettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 41: the count chosen in the offline settings is the number downloaded, and the offline
 * screen's panel goes back to "Download" when the download ends.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadSettingTest {
    private fun downloaded() = runBlocking {
        DbNewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE)).db.offlineNewsDao()
            .getOfflineNewsList(NewsModel.TYPE_OFFLINE).size
    }

    @Test
    fun theChosenCountIsDownloadedAndThePanelResets() {
        // For You stored its first page, as home does: those news are downloaded all the same.
        runBlocking { NewsViewModel.ForyouNewsLoader(NewsViewModel()).loadForyouNews(0) }
        val screen = Robolectric.buildActivity(
            OfflineNewsActivity::class.java,
            Intent(NewsApplication.INSTANCE, OfflineNewsActivity::class.java).putExtra("from", "Me")
        ).setup().get()
        // The settings icon in the title bar opens the settings.
        screen.findViewById<View>(R.id.action_right_main_menu).performClick()
        val settings = Robolectric.buildActivity(OfflineSettingActivity::class.java).setup().get()
        val texts = visibleTexts(settings.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Download automatically on Wi-Fi", "Delete news once read", "20 news", "80 news", "Download")))

        settings.findViewById<RadioButton>(R.id.rb_20).performClick()
        assertEquals(R.id.rb_20, settings.binding.radioGroup.checkedRadioButtonId)
        settings.binding.btnDownload.performClick()
        waitFor { downloaded() == 20 && screen.binding.tvDownload.text.toString() == "Download" }

        assertEquals(20, downloaded())
        assertEquals("Download", screen.binding.tvDownload.text.toString())
        assertEquals(View.GONE, screen.binding.viewDownload.visibility)
    }
}
