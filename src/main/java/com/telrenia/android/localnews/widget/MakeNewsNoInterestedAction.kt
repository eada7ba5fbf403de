/*
 * Marks a news item as not interesting. It records this through the like repository when one is
 * set, then posts a NoInterestedEvent carrying the item's id, keyed by that event class's name.
 */
package com.telrenia.android.localnews.widget

import eventbus.EventBusHolder

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.News

class MakeNewsNoInterestedAction(private val news: News) {

    suspend operator fun invoke() {
        LikeShareView.likeRepository?.updateNoInterested(news)
        val event = NoInterestedEvent(news.newsId)
        EventBusHolder.get()
            ?.post(
                NoInterestedEvent::class.java.name,
                event
            )
    }
}
