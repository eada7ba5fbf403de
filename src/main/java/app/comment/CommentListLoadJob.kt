/*
 * Loads a page of comments for one news item into CommentListViewModel. On the first call it fills
 * the view model's comments with stored records and counts the hidden ones. It then collects the
 * response flow through NewsApiProvider, and CommentListMapJob turns each page into list models.
 * Those models are posted with the next page number.
 */
package app.comment

import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.CommentManger
import kotlinx.coroutines.flow.Flow

object CommentListLoadJob {

    suspend operator fun invoke(
        viewModel: CommentListViewModel,
        newsId: Long,
        responseFlow: Flow<BaseResponse<PageResponse<Comment>>>,
    ) {
        // compareAndSet lets only the call that flips the flag from false to true reload stored
        // records, and later calls keep the list and hiddenCount already read.
        if (viewModel.loading.compareAndSet(false, true)) { // first load only: read the stored comment records
            viewModel.comments.clear()
            viewModel.comments.addAll(
                viewModel.repository.db
                    .commentDao()
                    .getCommentsByNewsId(newsId)
            )
            viewModel.hiddenCount = viewModel.comments.count { it.isHide }
        }

        NewsApiProvider.collect(responseFlow) {
            CommentListMapJob(viewModel, it)
        }
    }

    object CommentListMapJob {

        operator fun invoke(
            viewModel: CommentListViewModel,
            pageResponse: PageResponse<Comment>,
        ) {
            if (pageResponse.count > 0) {
                // Example: count 10 with 3 hidden records posts 7, and if hidden records reach
                // count, nothing is posted.
                val newMessageCount = pageResponse.count - viewModel.hiddenCount
                if (newMessageCount > 0) viewModel.newCount.postValue(newMessageCount)
            }

            val models = mutableListOf<CommentModel>() // 主评论3条折叠数据

            pageResponse.list?.forEach { comment ->
                if (CommentManger.markCommentLikeIsShow(comment, viewModel.comments)) {
                    models.add(CommentModel.CommentMain(comment))
                    var count = 0
                    for (item in comment.replyList) { // 3条折叠数据
                        if (CommentManger.markCommentReplyLikeIsShow(item, viewModel.comments)) {
                            count++
                            models.add(CommentModel.CommentSecondary(item))
                        }
                        // Checked after each reply, so the loop stops once three replies pass the
                        // filter.
                        if (count == 3) {
                            break
                        }
                    }
                    // Uses the server's replyCount, not the number shown, so the hint can appear
                    // even when filtering leaves fewer than three replies.
                    if (comment.replyCount > 3) {
                        models.add(CommentModel.CommentMoreHint(comment)) // 更多回复
                    }
                }
            }

            viewModel.commentPageLiveData.postValue(Pair(pageResponse.nextPage, models))
        }
    }
}
