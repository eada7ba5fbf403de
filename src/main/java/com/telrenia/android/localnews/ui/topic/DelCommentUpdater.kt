/*
 * When a comment is deleted, walks the topic adapter's current list and, for every news item whose
 * id matches the event, decrements its comment count and redraws that row.
 */
package com.telrenia.android.localnews.ui.topic

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class DelCommentUpdater(private val activity: TopicActivity,
    private val event: DelCommentEvent
) {
  fun update() {
    activity.adapter?.currentList?.forEachIndexed { index, item ->

      if (item is NewsModel.TopicNewsItem && event.newsId == item.news.newsId) {
        item.news.commentCount--
        activity.adapter?.notifyItemChanged(index)
      }
    }
  }
}
