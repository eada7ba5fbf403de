/*
 * Adds one to the comment count of each local news row whose news id matches the event, and
 * redraws that row with the add_comment payload.
 */
package app.home.news

import qe.LocalNewsFragment
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel

internal class AddCommentCoroutine(private val fragment: LocalNewsFragment, private val event: AddCommentEvent) {
    operator fun invoke() {
        fragment.newsAdapter?.run {
          // The counter goes up for every element, not just news rows, so it always matches the
          // row's position in the adapter.
          var i = 0
        currentList?.forEach { k ->
        val item2 = k
         if (item2 is NewsModel.LocalNewsItem) {
           var pos = i
           if (event.commentInfo.newId == item2.news.newsId) {
              val news: News = (item2).news
             news.commentCount = news.commentCount + 1
             this@run.notifyItemChanged(pos, "add_comment")
            }
                    }
         i++
        }
        }
    }
}
