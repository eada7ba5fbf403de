/*
 * Stores the comment count for the news item through the repository.
 */
package app.comment

suspend fun UpdateCommentCountJob(
    viewModel: CommentListViewModel,
    newsId: Long,
    count: Int,
) {
    viewModel.repository.updateNewsCommentCount(newsId, count)
}
