/*
 * Saves each item of a fetched page as a headline. It then makes the headline returned by
 * getFirstHeadlines for prevNewsIds the current TTS article, marks it read, resets paragraph
 * playback state and starts speaking.
 */
package app.push2

import android.content.Context
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

/**
 * 获取最新新闻并更新 TTS 播放队列
 */
internal suspend fun TTSPushReceiver.fetchNextNews(page: PageResponse<News>, context: Context) {
    val list = page.list
    if (list.isNullOrEmpty()) return
    list.forEach {
        it.newsType = it.mediaId.toString()
        it.type = "headlines"
        newsRepository.saveNews(it)
    }
    newsRepository.insertHeadlinesNews(list.map { HeadlinesNews(it.newsId) })

    // A null result returns after the page is saved, leaving the current article unchanged.
    val next = newsRepository.getFirstHeadlines(TTSPushReceiver.prevNewsIds) ?: return

    val full = getFullContentNews(next)

    TTSPushReceiver.currentNews = full

    newsRepository.markReadNews(next.newsId)

    // Reset paragraph mode for new article
    TTSPushReceiver.isParagraphMode = false
    TTSPushReceiver.isPaused = false
    TTSPushReceiver.paragraphCharOffset = 0

    // Paragraphs load only when getFullContentNews gave a non-null article, while syncing and
    // speakCurrent run either way.
    if (TTSPushReceiver.currentNews != null) {
        loadParagraphs(context)
    }

    syncNewsLists()
    speakCurrent()
}
