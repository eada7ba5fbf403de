/*
 * Runs as a suspend function over a coroutine scope. It calls the reply-list API, marks and
 * filters the page against the database, then posts a callback to RepliesViewModel.repliesResult
 * for RepliesListActivity to run.
 */
package comment

import androidx.lifecycle.lifecycleScope
import app.comment.RepliesLoadJob
import app.comment.ReplyIdFilter
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.network.rsp.comment.CommentManger
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads one page of replies to a comment, applies the stored like/hide records and hands the
 * result to the activity through repliesResult. A failed request hands over null.
 */
class LoadRepliesCoroutine(
    private val viewModel: RepliesViewModel,
    private val newsId: Long,
    private val commentId: Long,
    private val page: Int,
    private val fromRemind: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val params = HashMap<String, String>()
        params["news_id"] = newsId.toString()
        params["comment_id"] = commentId.toString()
        params["page_no"] = page.toString()
        params["from_remind"] = if (fromRemind) "1" else "0"
        val result = NewsApiProvider.execute { getReplyList(params) }
        val response = result.data
        var replyList: ReplyList? = null
        // Only an error-free response with code 0 yields a list; anything else leaves replyList
        // null, and that null still reaches the callback.
        if (result.error == null && response != null && response.code == 0) {
            replyList = response.data
        }
        replyList?.let {
            val records = viewModel.repository.db.commentDao().getCommentsByNewsId(newsId)
            CommentManger.markCommentLikeIsShow(it.comment, records)
            // Keeps only the replies for which markCommentReplyLikeIsShow returns true, checked
            // against the same records read for the top comment.
            val replies = it.list.filter { reply -> CommentManger.markCommentReplyLikeIsShow(reply, records) }
                .toMutableList()
            // Runs after the like filter on a mutable copy, so the response's own list is replaced
            // rather than edited.
            replies.removeIf(ReplyIdFilter(viewModel))
            it.list = replies
        }
        // postValue hands the callback over to the main thread; if two loads post before it runs,
        // only the later callback is delivered.
        viewModel.repliesResult.postValue { activity ->
            activity.binding.swipeRefresh.isRefreshing = false
            activity.lifecycleScope.launch { RepliesLoadJob(replyList, activity) }
        }
    }
}
