package com.telrenia.android.localnews.ui.news.detail

import app.utils.NewsViewUtils
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.news.api.NewsApiProvider
import app.newsdetail2.NewsDetailNavigator
import app.utils.TtsManager
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.NewestReq2
import com.telrenia.android.localnews.service.NotificationService
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTextToSpeech
import testsupport.PlayServicesDevice
import testsupport.SpeakingTtsEngine
import testsupport.waitFor
import tts.TtsHost
import java.time.Duration
import java.util.Locale

/**
 * Job 18, listening to news, on a device with Play services and Google's TTS engine: play from the
 * detail's voice item, the next article at the end of one, and the notification's next, previous,
 * pause and stop broadcasts, each acting on the news being read; the listen control on another
 * detail covers none of its controls, and follows the reader back home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesDevice::class, SpeakingTtsEngine::class])
class NewsDetailListenTest {
    private val app = RuntimeEnvironment.getApplication()

    /** No engine or listening state carries into the next test: the engine is let go, and the receiver's state cleared. */
    @After
    fun clearStoredNews() {
        SpeakingTtsEngine.goOn = { _, _ -> false }
        TtsManager.tts?.shutdown()
        TtsManager.tts = null
        TTSPushReceiver.run {
            currentNews = null; nextNews = null; prevNewsIds.clear(); nextNewsIds.clear(); paragraphTexts.clear(); paragraphIndexes.clear()
            isPaused = false; isParagraphMode = false; hasShownPushNotice = false; speakKey = ""; speakTag = ""; playCount = 0; paragraphCharOffset = 0
        }
        val db = NewsDb.getInstance(app)
        Thread { db.clearAllTables() }.apply { start(); join() }
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun titles() = shadowOf(TtsManager.tts!!).spokenTextList

    private fun notificationTitle(): String? {
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(10002)
            ?: return null
        val view = notification.contentView.apply(app, FrameLayout(app))
        return view.findViewById<TextView>(R.id.tv_title).text.toString()
    }

    /** Lets the engine speak until a title other than the known ones is spoken, and holds it at that title. */
    private fun listenUntilNewTitle(known: Set<String>, allTitles: Set<String>): String {
        val isNew = { title: String -> title in allTitles && title !in known }
        SpeakingTtsEngine.goOn = { id, _ -> id != "title" || titles().none(isNew) }
        idleUntil { titles().any(isNew) }
        return titles().last(isNew)
    }

    private fun broadcast(action: String) {
        // The receiver drops taps repeated within a second of the app's clock (the host's virtual
        // one): the last tap is put a second and a half back, as a user's next tap comes.
        NewsViewUtils.lastEventTime -= 1500
        Thread.sleep(1100) // and a user's pause in real time, for the work of the last tap
        shadowOf(Looper.getMainLooper()).idle()
        app.sendBroadcast(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun installGoogleTts() {
        // Google's TTS engine is installed and speaks US English.
        val engine = ComponentName("com.google.android.tts", "com.google.android.tts.service.GoogleTTSService")
        shadowOf(app.packageManager).addServiceIfNotPresent(engine)
        shadowOf(app.packageManager).addIntentFilterForService(
            engine, IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE).apply { addCategory(Intent.CATEGORY_DEFAULT) }
        )
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        // The app's notification service registers the listen-news receiver. Its resident-notice
        // refresh, ten seconds on, shares the tap throttle that the steps below time; it is left out.
        Robolectric.buildService(NotificationService::class.java).create().get().refreshJob?.cancel()
    }

    @Test
    fun playsFromTheDetailThenNextPreviousPauseAndStopActOnTheNewsBeingRead() {
        installGoogleTts()

        // Nothing but For You's 1001 is stored: the next news come from the newest news the app fetches.
        val repo = NewsDetailNavigator.newsRepository
        val headlines = runBlocking { NewsApiProvider.api.getNewestNewsV2(NewestReq2("")).first().data.list!! }
        val item = runBlocking { NewsApiProvider.api.getForYouNews(ForyouNewsReq("", 0, "")).first().data.list!! }
            .first { it.newsId == 1001L }.apply { type = "foryou"; newsType = mediaId.toString() }
        val stored = runBlocking {
            repo.saveNews(item)
            repo.getNewsByPrecise(item.newsId, item.type, item.newsType) ?: repo.getNewsByNewsId(item.newsId)!!
        }
        val allTitles = headlines.map { it.title }.toSet() + item.title
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        NewsDetailNavigator.openFromNews(host, stored)
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val voice = activity.findViewById<View>(R.id.action_right_vice_menu2)
        idleUntil { voice.visibility == View.VISIBLE && TTSPushReceiver.nextNews?.newsId == 1001L }

        // Play: the engine starts, then reads the title of the news on screen. A user's pause first:
        // the receiver drops a play tap within a second of the last tap, and the detail's start counts as one.
        Thread.sleep(1100)
        voice.performClick()
        idleUntil { TtsManager.tts != null }
        val tts = TtsManager.tts!!
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        idleUntil { titles().contains(item.title) }
        assertTrue(titles().contains(item.title))
        idleUntil { notificationTitle() == item.title }
        assertEquals(item.title, notificationTitle())

        // The end of the article plays the next one.
        val second = listenUntilNewTitle(setOf(item.title), allTitles)
        idleUntil { notificationTitle() == second }
        assertEquals(second, notificationTitle())

        // Next, then previous (back to a news read before).
        broadcast("INTENT_KEY_NEXT")
        val third = listenUntilNewTitle(setOf(item.title, second), allTitles)
        assertNotEquals(second, third)
        val played = runBlocking { repo.getNewsByNewsId(TTSPushReceiver.currentNews!!.newsId)!! }
        assertEquals(1, played.isShown)
        // Previous steps back one news at a time, and Next forward again: the news the app moves to,
        // its title handed to the engine after the tap and shown in the notification.
        fun step(action: String): String {
            val before = titles().size
            val left = TTSPushReceiver.currentNews!!.newsId
            val moved = { TTSPushReceiver.currentNews?.takeIf { it.newsId != left && it.title in titles().drop(before) } }
            broadcast(action)
            idleUntil { moved()?.title.let { it != null && notificationTitle() == it } }
            return moved()!!.title
        }
        assertEquals(second, step("INTENT_KEY_PRE"))
        assertEquals(second, notificationTitle())
        assertEquals(item.title, step("INTENT_KEY_PRE"))
        assertEquals(second, step("INTENT_KEY_NEXT"))
        assertEquals(third, step("INTENT_KEY_NEXT"))

        // Another detail opened while playing shows the listen control over none of its controls.
        val other = runBlocking { repo.getNewsByNewsId(TTSPushReceiver.prevNewsIds[1])!! }
        NewsDetailNavigator.openFromNews(activity, other)
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the detail shows it half a second on
        fun screenRect(view: View) = IntArray(2).let { view.getLocationOnScreen(it); Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        idleUntil { TtsHost.host().binding?.root?.parent === detail.findViewById(android.R.id.content) && TtsHost.host().binding!!.root.height > 0 }
        val float = screenRect(TtsHost.host().binding!!.root)
        assertTrue(float.toString(), float.height() > 0)
        val controls = listOf(R.id.action_back, R.id.action_right_main_menu, R.id.action_right_vice_menu, R.id.action_write, R.id.action_comment, R.id.action_like, R.id.action_share)
            .map { detail.findViewById<View>(it) }
        for (control in controls) assertTrue("$float over ${control.resources.getResourceEntryName(control.id)}", !Rect.intersects(float, screenRect(control)))

        // Next cuts into a paragraph; as a device's, the engine tells of the stopped paragraph once the
        // app has moved on. Pause and play in the new news go on from the word it paused at.
        val leaving = TTSPushReceiver.currentNews!!.newsId
        val handed = titles().size
        val movedOn = { TTSPushReceiver.currentNews.let { it != null && it.newsId != leaving && it.title in titles().drop(handed) } }
        SpeakingTtsEngine.goOn = { id, start -> id == "title" || start < 20 || run { while (!movedOn()) Thread.sleep(1); false } }
        fun saidUpTo20() = Regex("\\S+").findAll(TTSPushReceiver.paragraphTexts[0]).map { it.range.first }.last { it < 20 }
        idleUntil { TTSPushReceiver.speakKey == TTSPushReceiver.paragraphIndexes[0].toString() && TTSPushReceiver.playCount == saidUpTo20() }
        broadcast("INTENT_KEY_NEXT")
        idleUntil { movedOn() && TTSPushReceiver.speakKey == TTSPushReceiver.paragraphIndexes[0].toString() && TTSPushReceiver.playCount == saidUpTo20() }
        val paragraph = TTSPushReceiver.paragraphTexts[0]
        fun pauseAndPlay(): String? {
            broadcast("INTENT_KEY_PAUSE")
            idleUntil { TTSPushReceiver.isPaused }
            SpeakingTtsEngine.goOn = { _, _ -> false }
            val count = titles().size
            broadcast("INTENT_KEY_PLAY")
            idleUntil { titles().size > count }
            return titles().getOrNull(count)
        }
        assertEquals(paragraph.substring(saidUpTo20()), pauseAndPlay())
        // A second pause in that paragraph goes on from its own word too.
        val word = Regex("\\S+").findAll(paragraph.substring(saidUpTo20())).map { it.range.first }.first { it >= 10 }
        SpeakingTtsEngine.goOn = { _, start -> start <= word }
        idleUntil { TTSPushReceiver.playCount == word }
        assertEquals(paragraph.substring(saidUpTo20() + word), pauseAndPlay())

        // Pause stops the engine and leaves the notification; stop removes it.
        broadcast("INTENT_KEY_PAUSE")
        idleUntil { shadowOf(tts).isStopped }
        assertTrue(shadowOf(tts).isStopped)
        broadcast("INTENT_KEY_STOP")
        idleUntil { notificationTitle() == null }
        assertNull(notificationTitle())
        assertNull(TTSPushReceiver.currentNews)
    }

    private fun shownText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theListenControlFollowsTheReaderBackHome() {
        installGoogleTts()
        // A returning user's launch: the splash goes straight home, and the user taps a For You news.
        MMKV.defaultMMKV().encode("boot_time", 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup()
        val title = "City council approves new bike lanes on Main Street"
        var row = waitFor { shownText(home.get().window.decorView, title) }!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val opened = shadowOf(home.get()).nextStartedActivity
        home.pause()
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, opened).setup()
        home.stop()

        // A related news opened from the detail and left with Back: the detail's Listen is for its own news again.
        val list = waitFor { detail.get().findViewById<RecyclerView>(R.id.list_content) }!!
        val rows = { (list.adapter as ListAdapter<*, *>).currentList }
        idleUntil { rows().any { it is ParagraphModel.NormalNews } }
        val pos = rows().indexOfFirst { it is ParagraphModel.NormalNews }
        list.scrollToPosition(pos)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(350)
        list.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        val related = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(detail.get()).nextStartedActivity).also { detail.pause() }.setup()
        idleUntil { TTSPushReceiver.nextNews?.newsId == related.get().newsId }
        related.pause(); detail.stop().restart().resume(); related.stop().destroy()

        // A moment on the detail, then its voice item: the engine reads the news, and is still reading on Back.
        val voice = detail.get().findViewById<View>(R.id.action_right_vice_menu2)
        idleUntil { voice.visibility == View.VISIBLE && TTSPushReceiver.nextNews?.newsId == opened.getLongExtra("intent_key_news_id", 0L) }
        Thread.sleep(1100) // as above, a user's pause before the play tap
        val before = TtsManager.tts // none yet; the tap makes this process's own
        voice.performClick()
        idleUntil { TtsManager.tts !== before }
        shadowOf(TtsManager.tts!!).onInitListener.onInit(TextToSpeech.SUCCESS)
        idleUntil { titles().isNotEmpty() }
        assertEquals(title, titles()[0])
        idleUntil { notificationTitle() == title }
        assertEquals(title, notificationTitle())
        fun tap() { NewsViewUtils.lastEventTime -= 1500; Thread.sleep(1100); voice.performClick(); shadowOf(Looper.getMainLooper()).idle() }

        // Pause 18 characters into the first paragraph, then play: it goes on from there, to the
        // end of the news, and then the next news begins.
        val engine = shadowOf(TtsManager.tts!!) as SpeakingTtsEngine
        val paragraphs = ArrayList(TTSPushReceiver.paragraphTexts)
        val first = TTSPushReceiver.paragraphIndexes[0].toString()
        SpeakingTtsEngine.goOn = { id, start -> id != first || start <= 18 }
        idleUntil { TTSPushReceiver.speakKey == first && TTSPushReceiver.playCount == 18 }
        tap()
        idleUntil { TTSPushReceiver.isPaused }
        SpeakingTtsEngine.goOn = { id, _ -> id != "title" }
        tap()
        val newsId = opened.getLongExtra("intent_key_news_id", 0L)
        idleUntil { TTSPushReceiver.currentNews.let { it != null && it.newsId != newsId && it.title in titles() } }
        assertEquals(listOf(titles()[0], paragraphs[0].substring(18)) + paragraphs.drop(1), engine.heard)

        // Pause and play on this detail while the next news is read, in its first paragraph: it goes on from there.
        SpeakingTtsEngine.goOn = { id, start -> id == "title" || start == 0 }
        idleUntil { engine.heard.last() == TTSPushReceiver.currentNews?.title && TTSPushReceiver.speakKey != "title" }
        val paragraph = TTSPushReceiver.paragraphTexts[0]
        tap()
        val count = titles().size
        tap()
        idleUntil { titles().size > count }
        assertEquals(paragraph, titles().getOrNull(count))
        Thread.sleep(1000) // a moment's listening; a screen that comes within 0.3 s of a tap keeps the control
        detail.get().findViewById<View>(R.id.action_back).performClick()
        detail.pause()
        home.restart().resume()
        detail.stop().destroy()

        // Home shows the listen control, its speak button offering pause.
        val content = home.get().findViewById<View>(android.R.id.content)
        idleUntil { TtsHost.host().binding?.root?.parent === content }
        val control = TtsHost.host().binding?.root
        assertSame(content, control?.parent)
        assertTrue(control!!.isShown)
        assertEquals(R.drawable.ic_suspend, shadowOf(control.findViewById<ImageView>(R.id.action_speek).drawable).createdFromResId)

        // Paused on the control, the control still follows the reader: to a news opened from home and back,
        // offering play; played from the notification, it offers pause.
        fun speakIcon() = shadowOf(TtsHost.host().binding!!.root.findViewById<ImageView>(R.id.action_speek).drawable).createdFromResId
        NewsViewUtils.lastEventTime -= 1500; Thread.sleep(1100)
        control.findViewById<View>(R.id.action_speek).performClick()
        idleUntil { speakIcon() == R.drawable.ic_play_2 }
        Thread.sleep(350)
        row.performClick()
        val next = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(home.get()).nextStartedActivity).also { home.pause() }.setup()
        home.stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(350)
        next.get().findViewById<View>(R.id.action_back).performClick()
        next.pause(); home.restart().resume(); next.stop().destroy()
        idleUntil { TtsHost.host().binding?.root?.parent === content }
        assertSame(content, TtsHost.host().binding?.root?.parent)
        assertEquals(R.drawable.ic_play_2, speakIcon())
        broadcast("INTENT_KEY_PLAY")
        idleUntil { speakIcon() == R.drawable.ic_suspend }
        assertEquals(R.drawable.ic_suspend, speakIcon())

        // Closed on Home, the control stays away until a news is listened to again; then it follows the reader home.
        NewsViewUtils.lastEventTime -= 1500; Thread.sleep(1100)
        TtsHost.host().binding!!.root.findViewById<View>(R.id.action_close).performClick()
        idleUntil { notificationTitle() == null }
        assertTrue(!TtsHost.host().binding!!.root.isShown)
        row.performClick()
        val again = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(home.get()).nextStartedActivity).also { home.pause() }.setup()
        home.stop()
        val listen = again.get().findViewById<View>(R.id.action_right_vice_menu2)
        idleUntil { listen.visibility == View.VISIBLE }
        NewsViewUtils.lastEventTime -= 1500; Thread.sleep(1100)
        listen.performClick()
        idleUntil { notificationTitle() == title }
        Thread.sleep(350)
        again.get().findViewById<View>(R.id.action_back).performClick()
        again.pause(); home.restart().resume(); again.stop().destroy()
        idleUntil { TtsHost.host().binding!!.root.isShown }
        assertTrue(TtsHost.host().binding!!.root.isShown)
        home.pause().stop().destroy()
    }
}
