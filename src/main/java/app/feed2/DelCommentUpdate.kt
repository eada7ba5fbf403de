package app.feed2

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

/**
 * 删除评论事件处理对象
 */
class DelCommentUpdate(private val fragment: FollowFragment, private val event: DelCommentEvent) {
    fun update() {
        // Every follow item with the matching id is decremented and redrawn with the "del_comment"
        // payload.
        val copyData = fragment.adapter.currentList
        copyData.forEachIndexed { index, it ->
            if (it is NewsModel.FollowNewsItem && event.newsId == it.news.newsId) {
                it.news.commentCount = it.news.commentCount.minus(1)
                fragment.adapter.notifyItemChanged(index, "del_comment")
            }
        }
    }

}
