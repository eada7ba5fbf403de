/*
 * Reads news aloud with Android TextToSpeech when a notification or floating-control broadcast
 * arrives. onReceive makes sure the speech engine is up, then passes the intent to processAction
 * on an IO scope, which calls togglePlay, playNext or playPrevious. Each of these picks a news
 * item, loadParagraphs splits it into parallel text and position lists, syncNewsLists updates the
 * two id histories, and speakCurrent queues the speech and refreshes the notification. All
 * playback state lives in the companion object, so it is shared by every receiver instance rather
 * than held per broadcast.
 */
package com.telrenia.android.localnews.core.push.receiver

import notification.NotificationHelper
import analytics.AnalyticsTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import app.news.api.NewsApiProvider
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.tencent.mmkv.MMKV
import androidx.core.app.NotificationManagerCompat
import tts.TtsHost
import kotlinx.coroutines.launch
import app.request.RetryPolicy
import app.news.paragraph.ParagraphSplitter
import app.news.repository.DbNewsRepository
import app.request.RetryPredicate
import com.telrenia.android.localnews.network.req.NewestReq2
import kotlin.coroutines.cancellation.CancellationException
import app.utils.AppScope
import toast.ToastUtils
import app.utils.DelayedRunner
import app.utils.PermissionUtil
import app.utils.TtsInitListener
import app.utils.TtsManager
import app.push2.fetchNextNews
import app.push2.processAction

class TTSPushReceiver : BroadcastReceiver() {
    /**
     * Per-instance flag, unlike the companion state. It becomes true only after the engine's init
     * callback reports success; while it is false, onReceive rebuilds the engine before handling
     * the intent.
     */
    var ttsReady = false
    /**
     * Backed by the NewsDb singleton; used for history lookups, the headline fallback, marking
     * items as played and storing fetched full content.
     */
    val newsRepository = DbNewsRepository(
        NewsDb.getInstance(NewsApplication.INSTANCE)
    )

    companion object {
        var rotateAnimation: Animation? = null
        var isPaused = false
        var isParagraphMode = false
        var hasShownPushNotice = false
        // Built from the application context, so requests are not tied to any Activity lifecycle.
        val requestManager = Glide.with(NewsApplication.INSTANCE)
        // Either "title" or a paragraph position written as a string; when isParagraphMode is set,
        // speakCurrent calls toInt on any other value.
        var speakKey = ""
        var speakTag = ""
        var currentNews: News? = null
        var nextNews: News? = null
        var playCount = 0
        // Both histories insert at index 0, so the newest id is first().
        val prevNewsIds = arrayListOf<Long>()
        val nextNewsIds = arrayListOf<Long>()
        // Parallel to paragraphIndexes: entry i of the text list is the paragraph at position
        // paragraphIndexes[i] in paragraphs.
        var paragraphTexts = ArrayList<String>()
        var paragraphIndexes = ArrayList<Int>()
        var paragraphs = arrayListOf<ParagraphModel>()
        // Number of leading characters to skip in the paragraph that speakCurrent resumes from.
        var paragraphCharOffset = 0

        //region <INTENT>
        const val INTENT_KEY_PLAY = "INTENT_KEY_PLAY"
        const val INTENT_KEY_STOP = "INTENT_KEY_STOP"

        // Bare action intents; they only reach a receiver registered for these action strings.
        fun stopIntent() = Intent(INTENT_KEY_STOP)
        fun playIntent() = Intent(INTENT_KEY_PLAY)

        // The animation is loaded and cached once in the companion, so the interpolator and the
        // view binding are set only on the first call. Every call restarts it on the given view.
        fun startRotation(view: ImageView) {
            if (rotateAnimation == null) {
                rotateAnimation = AnimationUtils.loadAnimation(
                    NewsApplication.INSTANCE.applicationContext,
                    R.anim.rotate_anim
                )
                rotateAnimation?.interpolator = LinearInterpolator() // 平滑旋转
                view.animation = rotateAnimation
            }
            view.startAnimation(rotateAnimation)
        }

        //endregion
        fun isNextSameAsCurrent(): Boolean {
            nextNews?.let {
                currentNews?.let { current ->
                    if (it.newsId == current.newsId) {
                        return true
                    }
                    return false
                } ?: return true
            }
            // No news from a detail (or its news read to the end): a detail's tap acts on the news being read.
            return true
        }

        //region <STATIC>
        fun updateFloatView(paused: Boolean) {
            // TtsHost is updated on the main scope; showNotification calls this first, so the
            // float view changes even when notification permission is missing.
            AppScope.main().launch {
                TtsHost.instance()?.update(false, paused)
            }
        }

        //endregion
    }

    /**
     * Needs notification permission and a current item. Both branches post under id 10002, so each
     * call replaces the previous notification. With a cover, the notification is built only once
     * the thumbnail callback delivers the bitmap.
     */
    fun showNotification(context: Context, paused: Boolean) {
        updateFloatView(paused)
        if (!PermissionUtil.hasPermission(context)) return

        val news = currentNews ?: return
        if (!news.hasCover()) {
            val notification = NotificationHelper.buildTtsNotification(context, news, paused, null)
            if (notification != null) {
                AppScope.main().launch {
                    try {
                        NotificationManagerCompat.from(context).notify(10002, notification)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            NotificationHelper.loadThumbnail(news) { bitmap ->
                val notification =
                    NotificationHelper.buildTtsNotification(context, news, paused, bitmap)
                if (notification != null) {
                    try {
                        NotificationManagerCompat.from(context).notify(
                            10002,
                            notification
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }
        // The flag lives in the companion, so the show event is logged at most once per process.
        if (!hasShownPushNotice) {
            hasShownPushNotice = true
            if (!TextUtils.isEmpty("Sum_ListenNewsPush_Show")) {
                AnalyticsTracker.logEvent("Sum_ListenNewsPush_Show", null)
                NewsApplication.INSTANCE
                if (!TextUtils.isEmpty("Sum_ListenNewsPush_Show")) {
                    AnalyticsTracker.logEvent(NewsApplication, "Sum_ListenNewsPush_Show", null)
                }
            }
        }
    }

    /**
     * Stepping back moves the current id to the front of nextNewsIds and loads the newest id in
     * prevNewsIds. With no history the current item is restarted.
     */
    suspend fun playPrevious(context: Context) {
        TtsManager.tts?.stop()
        paragraphTexts.clear()
        paragraphIndexes.clear()
        // Worked trace: prev=[7,5], current 7. Id 7 is removed from prev and put at the front of
        // next, then 5 is loaded. With empty history, a missing row or the same id, currentNews is
        // kept and restarted from its title.
        currentNews?.let {
            prevNewsIds.remove(it.newsId)
            //上一个的下一个，当然是当前的这条新闻
            if (!nextNewsIds.contains(it.newsId)) {
                nextNewsIds.add(0, it.newsId)
            }
            val news =
                if (prevNewsIds.size == 0) null else newsRepository.getNewsByNewsId(prevNewsIds.first())
            if (news == null || it.newsId == news.newsId) return@let
            //再添加一次
            if (!nextNewsIds.contains(it.newsId)) {
                nextNewsIds.add(0, it.newsId)
            }
            currentNews = news
            isParagraphMode = false
            isPaused =false
            paragraphCharOffset = 0
        } ?: prevNewsIds.run {
            if (prevNewsIds.isNotEmpty()) {
                newsRepository.getNewsByNewsId(prevNewsIds.first())?.let {
                    currentNews = it
                    isParagraphMode = false
                    isPaused =false
                    paragraphCharOffset = 0
                }
            }
        }

        //加载段落
        currentNews?.let {
            loadParagraphs(context)
            syncNewsLists()
            speakCurrent()
        }
    }

    /**
     * Moving forward pushes the current item onto the previous history before the next item is
     * read from nextNewsIds.first().
     */
    private suspend fun getNextHistoryNews(): News? {
        //下一个的上一个，当然是当前的这条新闻
        currentNews?.let {
            nextNewsIds.remove(it.newsId)
            if (!prevNewsIds.contains(it.newsId)) {
                prevNewsIds.add(0, it.newsId)
            }
        }
        // Null when the forward history is empty or its newest id has no row; playNext then falls
        // back to getFirstHeadlines.
        return if (nextNewsIds.size == 0) null else newsRepository.getNewsByNewsId(nextNewsIds.first())
    }

    /**
     * @param paused 表示暂停；
     */
    fun togglePlay(context: Context, paused: Boolean, previousOrNext: Boolean) {
        // Here paused=true means a play request. Unless the call comes from previous/next, a
        // differing nextNews clears currentNews so that nextNews is played instead.
        if (paused) {
            //点击播放按钮
            if (!TextUtils.isEmpty("Sum_ListenNewsApp_Play_Click")) {
                AnalyticsTracker.logEvent("Sum_ListenNewsApp_Play_Click", null)
                NewsApplication.INSTANCE
                if (!TextUtils.isEmpty("Sum_ListenNewsApp_Play_Click")) {
                    AnalyticsTracker.logEvent(NewsApplication, "Sum_ListenNewsApp_Play_Click", null)
                }
            }
            if (!previousOrNext && !isNextSameAsCurrent()) currentNews = null
        } else {
            //通知栏上的暂停按钮
            if (!TextUtils.isEmpty("Sum_ListenNewsPush_Play_Click")) {
                AnalyticsTracker.logEvent("Sum_ListenNewsPush_Play_Click", null)
                NewsApplication.INSTANCE
                if (!TextUtils.isEmpty("Sum_ListenNewsPush_Play_Click")) {
                    AnalyticsTracker.logEvent(NewsApplication, "Sum_ListenNewsPush_Play_Click", null)
                }
            }
        }

        // With no current item, nextNews is adopted. Its paragraphs are rebuilt only for a play
        // request; otherwise speakCurrent works with whatever lists remain.
        if (currentNews == null) {
            currentNews = nextNews
            if (paused) {
                paragraphTexts.clear()
                paragraphIndexes.clear()
                currentNews?.run {
                    loadParagraphs(context)
                }
            }
        } else {
            // If both lists are already filled, speaking resumes without reloading, which keeps
            // speakKey and paragraphCharOffset intact.
            if (paragraphTexts.isEmpty() || paragraphIndexes.isEmpty()) {
                currentNews?.run {
                    loadParagraphs(context)
                }
            } else {
                syncNewsLists()
                speakCurrent()
                return
            }
        }

        syncNewsLists()
        speakCurrent()
    }

    suspend fun playNext(context: Context) {
        // Any speech still queued is stopped first, because paragraph speech is added with
        // QUEUE_ADD.
        TtsManager.tts?.stop()
        paragraphTexts.clear()
        paragraphIndexes.clear()
        // Order of choice: the forward history, then getFirstHeadlines given prevNewsIds.
        val news = if (nextNewsIds.isEmpty()) {
            newsRepository.getFirstHeadlines(prevNewsIds)
        } else {
            getNextHistoryNews() ?: newsRepository.getFirstHeadlines(prevNewsIds)
        }
        if (news == null) {
            // 本地没有可播的新闻时，从网络拉取后再播
            NewsApiProvider.collect(
                NewsApiProvider.asFlow { getNewestNewsV2(NewestReq2("")) },
                RetryPolicy(true, RetryPredicate { e -> e !is CancellationException }),
                { },
                { fetchNextNews(it, context) }
            )
            return
        } else {
            // getFullContentNews can return null; currentNews then stays null and nothing is
            // spoken, although the picked id is still marked as played.
            currentNews = getFullContentNews(news)
            newsRepository.markTtsPlayed(news.newsId)
            isParagraphMode = false
            isPaused = false
            paragraphCharOffset = 0
            currentNews?.run {
                loadParagraphs(context)
            }
            syncNewsLists()
            speakCurrent()
        }
    }

    //加载分页
    fun loadParagraphs(context: Context) {
        // paragraphs is cleared first, so addAll at paragraphs.size appends at index 0, and the
        // lists hold only this item's paragraphs.
        currentNews?.let { news ->
            paragraphs.clear()
            val result = ParagraphSplitter().splitIntoParagraphs(context, news, false)
            paragraphs.addAll(paragraphs.size, result)
            generateTTSContent()
        }
    }

    /**
     * Only the three text paragraph types are kept, and other models leave gaps in the positions.
     * For example, [First, other, News, Last] gives three texts with indexes [0,2,3].
     * isParagraphMode is also reset here.
     */
    private fun generateTTSContent() {
        isParagraphMode = false
        paragraphTexts.clear()
        paragraphIndexes.clear()
        paragraphs.forEachIndexed { index, paragraphModel ->
            when (paragraphModel) {
                is ParagraphModel.FirstParagraph -> {
                    paragraphTexts.add(paragraphModel.paragraph)
                    paragraphIndexes.add(index)
                }
                is ParagraphModel.NewsParagraph -> {
                    paragraphTexts.add(paragraphModel.paragraph)
                    paragraphIndexes.add(index)
                }
                is ParagraphModel.NewsLastParagraph -> {
                    paragraphTexts.add(paragraphModel.paragraph)
                    paragraphIndexes.add(index)
                }
                else -> {}
            }
        }
    }

    fun speakCurrent() {
        when {
            // Paragraph mode resumes from speakKey; otherwise the title is spoken with QUEUE_FLUSH
            // and the pause flag and offset are reset.
            isParagraphMode -> {
                if (speakKey == "title") {
                    currentNews?.title?.let {
                        TtsManager.tts?.speak(
                            it,
                            TextToSpeech.QUEUE_FLUSH,
                            null,
                            "title"
                        )
                    }
                } else {
                    // Finds the slot of the stored position. With speakKey "2" and indexes
                    // [0,2,3], the slot is 1, so the paragraphs at positions 2 and 3 are queued.
                    var firstIndexInList = paragraphIndexes.indexOf(speakKey.toInt())

                    var modifiedParagraphIndex =
                        paragraphIndexes.subList(firstIndexInList, paragraphIndexes.size)
                    var modifiedParagraphText = ArrayList<String>()
                    modifiedParagraphText.addAll(
                        paragraphTexts.subList(
                            firstIndexInList,
                            paragraphTexts.size
                        )
                    )
                    val lastText = modifiedParagraphText.first()
                    // Drops the part already spoken: with a 100-character text and offset 40,
                    // characters 40 to 99 are spoken. An offset at or past the length keeps the
                    // whole text.
                    if (paragraphCharOffset < lastText.length) {
                        val lastParagraphText = lastText.substring(paragraphCharOffset, lastText.length)
                        modifiedParagraphText.let { it[0] = lastParagraphText }
                    }
                    paragraphTexts.size
                    modifiedParagraphIndex.toString()
                    for (j in modifiedParagraphText.indices) {
                        // Each utterance id is the paragraph position as a string, the same format
                        // speakKey uses.
                        TtsManager.tts?.speak(
                            modifiedParagraphText[j],
                            TextToSpeech.QUEUE_ADD,
                            null,
                            modifiedParagraphIndex[j].toString()
                        )
                    }
                }
            }
            else -> {
                currentNews?.title?.let {
                    isPaused = false
                    paragraphCharOffset = 0
                    if (!TextUtils.isEmpty("Sum_ListenNews")) {
                        AnalyticsTracker.logEvent("Sum_ListenNews", null)
                        NewsApplication.INSTANCE
                        if (!TextUtils.isEmpty("Sum_ListenNews")) {
                            AnalyticsTracker.logEvent(NewsApplication, "Sum_ListenNews", null)
                        }
                    }
                    TtsManager.tts?.speak(
                        it,
                        TextToSpeech.QUEUE_FLUSH,
                        null,
                        "title"
                    )
                }
            }
        }
        // Refreshes the notification and float view. Clearing isParagraphMode afterwards makes the
        // next call start with the title unless the flag is set again before it.
        showNotification(NewsApplication.INSTANCE.applicationContext, true)
        isParagraphMode = false
    }

    suspend fun getFullContentNews(news: News): News? {
        // The full text is fetched and stored with type "headlines". The row is then re-read
        // whatever the network outcome, so the result may be the stored partial copy or null.
        if (news.needLoadFullContent()) {
            val ret = NewsApiProvider.execute { getNewsInfo(FullNewsReq(news.newsId)) }
            val response = ret.data?.body() as? BaseResponse<NewsInfoRsp>
            if (ret.error == null && response != null) {
                response.data()?.news?.let {
                    it.type = "headlines"
                    it.detailNewsSetContent()
                    newsRepository.updateNewsFullContent(it)
                }
            }
            return newsRepository.getTTSPlayNews(news.newsId)
        }
        return news
    }


    /**
     * Puts the current id at the front of prevNewsIds if it is missing and drops it from
     * nextNewsIds, so the current item always counts as history.
     */
    fun syncNewsLists() {
        currentNews?.let {
            if (!prevNewsIds.contains(it.newsId)) {
                prevNewsIds.add(0, it.newsId)
            }
            if (nextNewsIds.contains(it.newsId)) {
                nextNewsIds.remove(it.newsId)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val isSpeaking = TtsManager.tts?.isSpeaking

        // When the engine is ready, the intent is handled on the IO scope without touching the
        // engine.
        if (ttsReady) {
            DelayedRunner.ioScope.launch {
                processAction(intent, this@TTSPushReceiver, context)
            }
        } else {
            // The old engine is shut down and a new one is requested from the Google TTS engine
            // package. The intent is handled only from the init callback.
            TtsManager.tts?.shutdown()
            TtsManager.tts = TextToSpeech(NewsApplication.INSTANCE.applicationContext, TtsInitListener(object : TtsManager.BooleanCallback {
                override fun onResult(aBoolean: Boolean) {
                    // Clears anything queued before the engine is used or reported as failed.
                    TtsManager.tts?.stop()
                    if (aBoolean) {
                        ttsReady = aBoolean
                        DelayedRunner.ioScope.launch {
                            processAction(intent, this@TTSPushReceiver, context)
                        }
                    } else {
                        TtsHost.instance()?.cancel()
                        try {
                            MMKV.defaultMMKV()
                                .encode("isPlayTTS", aBoolean)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        context?.run {
                            ToastUtils.show(getString(R.string.App_Incompatible_Device))
                        }
                    }
                }
            }), "com.google.android.tts")
        }
    }
}
