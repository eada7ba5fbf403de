/*
 * Reflects a deleted comment in the preference feed. Each PreferenceNewsItem whose newsId matches
 * has its commentCount lowered by one in place, and its row is notified with the add_comment
 * payload.
 */
package app.home.news

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class PreferenceDelCommentAction(private val fragment: PreferenceFragment, private val event: DelCommentEvent) {
    operator fun invoke() {
        // Returns with no change when there is no adapter or list.
        val adapter = fragment.adapter ?: return
        val currentList = adapter.currentList ?: return
        currentList.mapIndexed { index, model ->
            when (model) {
                is NewsModel.PreferenceNewsItem -> {
                    if (event.newsId == model.news.newsId) {
                        model.news.commentCount = model.news.commentCount - 1

                        fragment.adapter?.notifyItemChanged(index, "add_comment")
                    }
                }

                else -> {}
            }
        }
    }
}
