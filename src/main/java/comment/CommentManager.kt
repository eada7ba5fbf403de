/*
 * Both overloads send the like to the server on a new IO coroutine that the caller neither waits
 * for nor can cancel, then record it in the database and post the event. A top-level comment is
 * keyed with reply id 0, and a reply is keyed with its own id under its parent comment, so both
 * share one stored record format.
 */
package comment

import app.news.api.NewsApiProvider
import app.news.repository.DbNewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import eventbus.EventBusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Likes or unlikes a comment or a reply. After the server accepts, the like is stored locally
 * (the lists read it back) and a CommentLikeChangeEvent is posted; the screens update the shown
 * count and state from that event, so the comment object is not changed here.
 */
object CommentManager {

    /**
     * Built on the first accepted like, on the IO thread, so the database is not opened until it
     * is needed.
     */
    private val repository by lazy {
        DbNewsRepository(NewsDb.getInstance(NewsApplication.helper.getContext()))
    }

    fun toggleLike(comment: Comment, like: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            params["news_id"] = comment.newId.toString()
            params["comment_id"] = comment.id.toString()
            // The cancel flag is the inverse of like: liking sends 0 and unliking sends 1.
            params["cancel"] = if (like) "0" else "1"
            val result = NewsApiProvider.execute { likeComment(params) }
            // A transport error, a missing body or any non-zero code ends here with nothing stored
            // and no event, so the screens keep their old state.
            if (result.error != null || result.data?.code != 0) {
                return@launch
            }
            // The reply id 0 marks a like on the comment itself rather than on one of its replies.
            repository.updateCommentLikeStatus(comment.newId, comment.id, 0L, if (like) 1 else 0)
            EventBusHolder.get()?.post(
                CommentLikeChangeEvent::class.java.name,
                CommentLikeChangeEvent(comment.newId, comment.id, 0L, like)
            )
        }
    }

    fun toggleLike(reply: ReplyComment, like: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>()
            params["news_id"] = reply.newId.toString()
            params["comment_id"] = reply.commentId.toString()
            params["reply_id"] = reply.id.toString()
            params["cancel"] = if (like) "0" else "1"
            val result = NewsApiProvider.execute { likeReply(params) }
            if (result.error != null || result.data?.code != 0) {
                return@launch
            }
            repository.updateCommentLikeStatus(reply.newId, reply.commentId, reply.id, if (like) 1 else 0)
            EventBusHolder.get()?.post(
                CommentLikeChangeEvent::class.java.name,
                CommentLikeChangeEvent(reply.newId, reply.commentId, reply.id, like)
            )
        }
    }
}
