package com.telrenia.android.localnews.ui.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.news.api.NewsApiProvider
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start: NewsApplication, then the launcher's splash, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun started(activity: Activity) = waitFor { shadowOf(activity).nextStartedActivity }

    @Test
    fun firstLaunchGoesThroughTheGuideToTheNews() {
        assertTrue(RuntimeEnvironment.getApplication() is NewsApplication)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash shows the stand-in's weather for the city.
        assertNotNull(waitFor { splash.binding.temp.text.toString().takeIf { it.isNotEmpty() } })
        // A new user who chose no interests gets the first-run guide, which has its words.
        val guideIntent = started(splash)!!
        assertEquals(NewGuideLocationActivity::class.java.name, guideIntent.component!!.className)
        val guide = Robolectric.buildActivity(NewGuideLocationActivity::class.java, guideIntent).setup().get()
        assertEquals(guide.getString(R.string.App_Guide_Location_Skip), guide.binding.actionSkip.text.toString())
        guide.binding.actionSkip.performClick()
        val mainIntent = started(guide)!!
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        // Home opens on For You with the stand-in's news.
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        assertNotNull(waitFor { texts(main.window.decorView).firstOrNull { it == "City council approves new bike lanes on Main Street" } })
    }

    @Test
    fun aDeepLinkOpensANewsTheFeedHadStored() {
        val stored = runBlocking {
            val item = NewsApiProvider.api.getForYouNews(ForyouNewsReq("", 0, "")).first().data.list!![0]
            item.type = "foryou"
            item.newsType = item.mediaId.toString()
            NewsDetailNavigator.newsRepository.saveNews(item)
            item
        }
        val sub1 = Base64.encodeToString("""{"news_id":"${stored.newsId}","type":"news"}""".toByteArray(), Base64.NO_WRAP)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/?deep_link_value=news&deep_link_sub1=$sub1"))
            .setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        // a returning user: the splash goes straight home
        MMKV.defaultMMKV().encode("boot_time", 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val target = started(splash)!!
        assertEquals(13, target.getIntExtra("intent_param_from", 0))
        val main = Robolectric.buildActivity(MainActivity::class.java, target).setup().get()
        val detail = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == NewsDetailActivity::class.java.name } }
        assertEquals(stored.newsId, detail!!.getLongExtra("intent_key_news_id", 0L))
    }
}
