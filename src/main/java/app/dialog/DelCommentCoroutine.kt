/*
 * Deletes a comment or reply through the news API on the IO dispatcher while the dialog held in
 * store is shown. On success it lowers the cached news item's comment count, posts a
 * DelCommentEvent and closes this dialog.
 */
package app.dialog

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.en.R
import app.news.api.NewsApiProvider
import app.utils.NewsViewUtils.showIconToast
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//删除评论
internal suspend fun CommentDeleteDialog.DelCommentCoroutine() {
    store.value.showDialog(parentFragmentManager)
    val response = withContext(Dispatchers.IO) {
        val hashMap = HashMap<String, String>()
        hashMap["news_id"] = newsId.toString()
        hashMap["comment_id"] = commentId.toString()
        hashMap["reply_id"] = replyId.toString()
        NewsApiProvider.execute {
            deleteComment(hashMap)
        }
    }
    val data = response.data
    val error = response.error
    // Dismissed before either result check, so the progress dialog also closes on the failure
    // returns.
    store.value.dismiss()
    if (error != null || data == null) {
        showIconToast(R.string.App_Common_Action_Fail)
        return
    }
    // A response that arrives can still fail: a non-zero code or a missing payload counts as
    // failure, and nothing local is changed.
    if (data.code != 0 || data.data == null) {
        showIconToast(R.string.App_Common_Action_Fail)
        return
    }
    showIconToast(R.string.App_Common_Action_Success)
    withContext(Dispatchers.IO) {
        // If the news row is not in the local database, the count update is skipped.
        db.newsDao().loadNewsById(newsId)?.let {
            it.commentCount -= 1
            db.newsDao().updateNewsLevel(newsId, it.commentCount)
        }
    }

    // If get() returns null, no event is posted, but the dialog still closes.
    EventBusHolder.get()?.post<DelCommentEvent>(DelCommentEvent::class.java.name,
        DelCommentEvent(
            newsId,
            commentId,
            replyId
        )
    )
    dismiss()
}
